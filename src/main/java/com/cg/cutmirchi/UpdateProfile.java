/*
 * Edits the signed-in user's name, website, about text and show-email flag, prefilled from prefs,
 * and sends them to a profile update service. The save button requires a non-blank name and a
 * connection, then calls chageProcess with the trimmed field values. On a success reply, every
 * stored user field in prefs is overwritten from the parsed user and the screen closes. Otherwise
 * the server's notification text is shown and the screen stays open.
 */
package com.cg.cutmirchi;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import module.base.ActivityBase;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProfile extends ActivityBase {

    EditText mUsername, mUserWeb, mUserAbout;
    TextView mUserEmail;
    Button mSaveChange;
    LinearLayout mUserEmailShow;
    CheckBox mShowEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        mUsername = (EditText) findViewById(R.id.mUsername);
        mUserWeb = (EditText) findViewById(R.id.mUserWeb);
        mUserAbout = (EditText) findViewById(R.id.mUserAbout);
        mUserEmailShow = (LinearLayout) findViewById(R.id.mUserEmailShow);
        mUserEmail = (TextView) findViewById(R.id.mUserEmail);
        mShowEmail = (CheckBox) findViewById(R.id.mShowEmail);
        mSaveChange = (Button) findViewById(R.id.mSaveChange);

        mUsername.setTypeface(typeface);
        mUserWeb.setTypeface(typeface);
        mUserAbout.setTypeface(typeface);
        mUserEmail.setTypeface(typeface);
        mShowEmail.setTypeface(typeface);
        mSaveChange.setTypeface(typefaceBold);

        mUsername.setText(prefs.getUserName());

        // A stored value equal to the literal text null counts as missing, so the field is left
        // empty.
        if (!prefs.getUserWeb().equalsIgnoreCase("null")) {
            mUserWeb.setText(prefs.getUserWeb());
        }

        if (!prefs.getUserAbout().equalsIgnoreCase("null")) {
            mUserAbout.setText(prefs.getUserAbout());
        }

        // The email row is shown only when a stored email exists. It is a TextView, so the address
        // is displayed but cannot be edited here.
        if (!prefs.getUserEmail().equalsIgnoreCase("null")) {
            mUserEmailShow.setVisibility(View.VISIBLE);
            mUserEmail.setText(prefs.getUserEmail());
        } else {
            mUserEmailShow.setVisibility(View.GONE);
        }


        // The checkbox starts from the stored flag, and its state at save time is what gets sent.
        mShowEmail.setChecked(prefs.isShowEmail());

        mSaveChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A name made only of spaces is rejected with a snackbar. Its action refocuses the
                // name field and hides the keyboard.
                if (mUsername.getText().toString().trim().length() == 0) {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.enterusername), Snackbar.LENGTH_LONG);
                    snackbar.setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestFocus(mUsername);
                            hideKeyBoard();
                        }
                    });
                    snackbar.setActionTextColor(Color.RED);
                    snackbar.show();
                } else {
                    if (cd.isConnectingToInternet()) {
                        chageProcess(mUsername.getText().toString().trim(), mUserEmail.getText().toString().trim(), mUserWeb.getText().toString().trim(), mUserAbout.getText().toString().trim(), mShowEmail.isChecked());
                    } else {
                        Toast.makeText(UpdateProfile.this, getResources().getString(R.string.intenetnotcon), Toast.LENGTH_SHORT).show();


                    }
                }

            }
        });
    }

    /**
     * Builds the request from prefs, taking the user id and image URL from there, plus the given
     * values. show_email is sent as the string true or false. Then it posts the request
     * synchronously and applies the reply.
     */
    private void chageProcess(String usename, String useremail, String userweb, String userabout, boolean showemail) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("userid", prefs.getUserId());
            parameters.put("username", usename);
            if (useremail != null || useremail.equalsIgnoreCase("")) {
                parameters.put("email", useremail);
            }
            if (userweb != null || userweb.equalsIgnoreCase("")) {
                parameters.put("website", userweb);
            }
            if (userabout != null || userabout.equalsIgnoreCase("")) {
                parameters.put("about", userabout);
            }
            parameters.put("imageurl", prefs.getUserImage());
            parameters.put("show_email", String.valueOf(showemail));

        } catch (JSONException e1) {
            // A JSONException while building only prints a trace; the request is still sent with
            // whatever was already put.
            e1.printStackTrace();
        }

        try {
            LogUtil.debug("URL ------------- http://www.api-host.example/services/user/updateprofile/" + parameters);

            HttpResponse response = doPost("http://www.api-host.example/services/user/updateprofile/", parameters);

            String responseStr = EntityUtils.toString(response.getEntity());

            // Each Parser2.getUser call parses the reply again. The returned user's fields,
            // including show_email, replace the stored profile.
            if (Parser2.getUser(responseStr).type.equalsIgnoreCase("success")) {

                LogUtil.debug("User Response " + Parser2.getUser(responseStr).toString());
                // Also marks the user as logged in and stores the user id from the reply, not the
                // one that was sent.
                prefs.setLogin(true);
                prefs.setUserId(Parser2.getUser(responseStr).user_id);
                prefs.setUserName(Parser2.getUser(responseStr).username);
                prefs.setUserEmail(Parser2.getUser(responseStr).email);
                prefs.setUserImage(Parser2.getUser(responseStr).imageurl);
                prefs.setUserContact(Parser2.getUser(responseStr).contact_no);
                prefs.setUserWeb(Parser2.getUser(responseStr).website);
                prefs.setUserAbout(Parser2.getUser(responseStr).about);
                prefs.setIsShowEmail(Parser2.getUser(responseStr).show_email);

                Toast.makeText(this, Parser2.getUser(responseStr).notification, Toast.LENGTH_SHORT).show();
                // Closes the screen only after prefs are updated, so the stored values hold the
                // new profile once this screen has closed.
                finishActivity();
            } else {
                Toast.makeText(this, Parser2.getUser(responseStr).notification, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Network, read and parse failures end here with a retry toast, leaving prefs
            // unchanged and the screen open.
            LogUtil.debug("RESPONCE :::::::::::: Exception " + e);
            Toast.makeText(UpdateProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();

        }
    }

}
