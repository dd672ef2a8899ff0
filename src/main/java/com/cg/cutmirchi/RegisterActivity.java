/*
 * Creates an account from a user name, e-mail and password. The button listener validates the
 * fields in order and checks the connection, then calls registerProcess. That method posts the
 * values as JSON, parses the reply into a User and toasts its notification. When the reply's type
 * is "success", LoginActivity.storeUser logs the new user in and the screen closes.
 */
package com.cg.cutmirchi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import module.base.ActivityBase;
import module.bean.User;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Creates an account; on success the new user is logged in and the screen closes.
 */
public class RegisterActivity extends ActivityBase {

    EditText input_username, input_email, input_password;
    Button mSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.signup));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // "reg" when opened from the drawer
        LogUtil.debug("Register from " + getIntent().getStringExtra("log"));

        input_username = (EditText) findViewById(R.id.input_username);
        input_email = (EditText) findViewById(R.id.input_email);
        input_password = (EditText) findViewById(R.id.input_password);
        mSignUp = (Button) findViewById(R.id.mSignUp);

        input_username.setTypeface(typeface);
        input_email.setTypeface(typeface);
        input_password.setTypeface(typeface);
        mSignUp.setTypeface(typefaceBold);

        mSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                // The checks stop at the first empty field, in screen order. The name and e-mail
                // are trimmed, but the password is only tested for zero length.
                if (input_username.getText().toString().trim().length() == 0) {
                    showMessage(R.string.enterusername, input_username);
                } else if (input_email.getText().toString().trim().length() == 0) {
                    showMessage(R.string.enteremail, input_email);
                } else if (input_password.getText().toString().length() == 0) {
                    showMessage(R.string.enterpassword, input_password);
                } else if (cd.isConnectingToInternet()) {
                    // The request is sent only after all three fields pass and a connection is
                    // present. Otherwise only the toast appears.
                    registerProcess(input_username.getText().toString().trim(), input_email.getText().toString().trim(), input_password.getText().toString());
                } else {
                    Toast.makeText(RegisterActivity.this, getResources().getString(R.string.intenetnotcon), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Runs inside the click handler. Any exception, from JSON building, the post, reading the
     * entity or a null field in the parsed User, ends in the catch and a retry toast.
     */
    private void registerProcess(String username, String email, String password) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("username", username);
            parameters.put("email", email);
            parameters.put("password", password);
            LogUtil.debug("URL ------------- http://www.api-host.example/services/user/register/");
            String responseStr = EntityUtils.toString(doPost("http://www.api-host.example/services/user/register/", parameters).getEntity());
            User user = Parser2.getUser(responseStr);
            Toast.makeText(RegisterActivity.this, user.notification, Toast.LENGTH_SHORT).show();
            // The type is compared without regard to case. A null type throws and is handled by
            // the catch.
            if (user.type.equalsIgnoreCase("success")) {
                // Same storage as a sign-in, so a successful sign-up leaves the user logged in.
                LoginActivity.storeUser(prefs, user);
                finishActivity();
            }
        } catch (Exception e) {
            LogUtil.debug("RESPONCE :::::::::::: Exception " + e);
            Toast.makeText(RegisterActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
