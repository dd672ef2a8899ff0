/*
 * Signs a user in by e-mail and password. The button listener hides the keyboard and checks the
 * fields in order, then checks the connection before calling loginProcess. loginProcess posts the
 * two values as JSON and parses the reply into a User, then toasts the server's notification. When
 * the reply's type is "success", it stores the user through storeUser and closes the screen.
 * RegisterActivity reuses storeUser after a sign-up.
 */
package com.cg.cutmirchi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import module.base.ActivityBase;
import module.base.ApplicationPrefs;
import module.bean.User;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * E-mail sign in. On success the user is stored in the prefs and the screen closes.
 */
public class LoginActivity extends ActivityBase {

    EditText input_email, input_password;
    Button mSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.signin));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        input_email = (EditText) findViewById(R.id.input_email);
        input_password = (EditText) findViewById(R.id.input_password);
        mSignIn = (Button) findViewById(R.id.mSignIn);

        input_email.setTypeface(typeface);
        input_password.setTypeface(typeface);
        mSignIn.setTypeface(typefaceBold);

        mSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                // The e-mail is trimmed before the empty check and before sending. The password is
                // neither trimmed nor checked for blanks, so a password of spaces passes.
                if (input_email.getText().toString().trim().length() == 0) {
                    showMessage(R.string.enteremail, input_email);
                } else if (input_password.getText().toString().length() == 0) {
                    showMessage(R.string.enterpassword, input_password);
                } else if (cd.isConnectingToInternet()) {
                    loginProcess(input_email.getText().toString().trim(), input_password.getText().toString());
                } else {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.intenetnotcon), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Runs inside the click handler, so the post and the reading of the reply happen right there.
     * Any failure in building, sending or parsing, including a null field in the User, lands in
     * the catch, which shows a generic retry toast.
     */
    private void loginProcess(String email, String password) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("email", email);
            parameters.put("password", password);
            LogUtil.debug("URL ------------- http://www.api-host.example/services/user/login/");
            String responseStr = EntityUtils.toString(doPost("http://www.api-host.example/services/user/login/", parameters).getEntity());
            User user = Parser2.getUser(responseStr);
            // The notification is shown for both success and failure replies; only the type
            // decides what follows.
            Toast.makeText(LoginActivity.this, user.notification, Toast.LENGTH_SHORT).show();
            // The check ignores case, so "Success" also logs in. If type is null this throws and
            // the catch shows the retry toast.
            if (user.type.equalsIgnoreCase("success")) {
                storeUser(prefs, user);
                finishActivity();
            }
        } catch (Exception e) {
            LogUtil.debug("RESPONCE :::::::::::: Exception " + e);
            Toast.makeText(LoginActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    /** Logs the user in, the way UpdateProfile stores a User answer; RegisterActivity uses it too. */
    static void storeUser(ApplicationPrefs prefs, User user) {
        // Copies each field of the reply into the prefs and marks the login first. No field is
        // checked, so nulls from the reply are stored as given.
        prefs.setLogin(true);
        prefs.setUserId(user.user_id);
        prefs.setUserName(user.username);
        prefs.setUserEmail(user.email);
        prefs.setUserImage(user.imageurl);
        prefs.setUserContact(user.contact_no);
        prefs.setUserWeb(user.website);
        prefs.setUserAbout(user.about);
        prefs.setIsShowEmail(user.show_email);
    }
}
