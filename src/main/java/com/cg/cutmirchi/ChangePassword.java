/*
 * Lets the user change their password and sends the change to the change-password web service. The
 * click handler checks the fields in a fixed order and shows a Snackbar for the first failing
 * check. Accounts flagged as social in prefs hide the old-password row and skip that check. The
 * handler stores the values in the newPassword and oldPassword fields and then calls
 * changePasswordProcess, which posts them as JSON and shows the server's notification in a Toast.
 */
package com.cg.cutmirchi;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import module.base.ActivityBase;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ChangePassword extends ActivityBase{
    LinearLayout mOldPassword;
    Button mButtonChangePassword;
    EditText input_conpassword, input_password, input_oldpassword;

    /*
    *
    * UI hold String
    * */
    String newPassword = null;
    /**
     * For social accounts this stays null, because only the non-social path assigns it and only
     * that path sends it.
     */
    String oldPassword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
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


        initProgressDialog();
        mOldPassword =(LinearLayout)findViewById(R.id.mOldPassword);
        mButtonChangePassword =(Button)findViewById(R.id.mButtonChangePassword);
        input_password =(EditText) findViewById(R.id.input_password);
        input_oldpassword =(EditText) findViewById(R.id.input_oldpassword);
        input_conpassword =(EditText) findViewById(R.id.input_conpassword);

        // typefaceBold and typeface come from ActivityBase.
        mButtonChangePassword.setTypeface(typefaceBold);
        input_oldpassword.setTypeface(typeface);
        input_password.setTypeface(typeface);
        input_conpassword.setTypeface(typeface);

        // The same prefs.isSocial() flag later decides whether the old password is validated and
        // sent, so the visibility set here matches the request.
        if(prefs.isSocial()){
            mOldPassword.setVisibility(View.GONE);
        }
        else
        {
            mOldPassword.setVisibility(View.VISIBLE);
        }

        mButtonChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyBoard();
                // The checks run in this order: new password empty, then confirmation empty, then
                // the two must match, then (non-social only) old password empty. Only the first
                // failing check shows a Snackbar.
                if (input_password.getText().toString().length() == 0) {
                    // The Snackbar's close action moves focus to the field that failed the check.
                    Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.newpass), Snackbar.LENGTH_LONG)
                            .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestFocus(input_password);
                                    hideKeyBoard();
                                }
                            })
                            .setActionTextColor(Color.RED)
                            .show();


                } else if (input_conpassword.getText().toString().length() == 0) {
                    Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.conpass), Snackbar.LENGTH_LONG)
                            .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestFocus(input_conpassword);
                                    hideKeyBoard();
                                }
                            })
                            .setActionTextColor(Color.RED)
                            .show();
                } else {
                    LogUtil.debug("Chanpass Click");
                    LogUtil.debug("Chanpass Click");
                    // The comparison uses the untrimmed text, but the stored values are trimmed.
                    // "abc " and "abc " therefore match and "abc" is sent, while "abc" and "abc "
                    // do not match.
                    if (input_password.getText().toString().equals(input_conpassword.getText().toString())) {
                        if(prefs.isSocial())
                        {
                            LogUtil.debug("Social Login true");
                            // A field of only spaces passes the length check above, because that
                            // check is made before trimming, and is then sent as an empty string.
                            newPassword = input_password.getText().toString().trim();
                            // The fields are set just before this call because
                            // changePasswordProcess reads them rather than taking parameters.
                            changePasswordProcess();
                        }
                        else {
                            if (input_oldpassword.getText().toString().length() == 0) {
                                Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.oldpass), Snackbar.LENGTH_LONG)
                                        .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestFocus(input_oldpassword);
                                                hideKeyBoard();
                                            }
                                        })
                                        .setActionTextColor(Color.RED)
                                        .show();
                            }
                            else {
                                newPassword = input_password.getText().toString().trim();
                                oldPassword= input_oldpassword.getText().toString().trim();
                                changePasswordProcess();
                            }
                        }

                    } else {
                        // On a mismatch the close action also clears the confirmation field, so
                        // the user types it again.
                        Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.notmatch), Snackbar.LENGTH_LONG)
                                .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestFocus(input_conpassword);
                                        hideKeyBoard();
                                        input_conpassword.setText("");
                                    }
                                })
                                .setActionTextColor(Color.RED)
                                .show();
                    }
                }
            }
        });
    }

    /*
    * ************* POSTING PARAMETER TO CHANGE PASSWORD ***********
    * */
    private void changePasswordProcess()
    {

        // The request body holds userid and newpassword, plus oldpassword only for non-social
        // accounts.
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("userid", prefs.getUserId());
            parameter.put("newpassword", newPassword);
            if(!prefs.isSocial())
                parameter.put("oldpassword", oldPassword);
            LogUtil.debug("URL ------------- https://www.api-host.example/services/user/changepassword/");
            // doPost from ActivityBase returns a response whose entity is read fully into a string
            // before parsing.
            String responseStr = EntityUtils.toString(doPost("https://www.api-host.example/services/user/changepassword/", parameter).getEntity());
            // The type is compared case-insensitively, so "Success" also counts. On success the
            // Toast shows the notification from the parsed user; otherwise it shows the
            // notification from the link status.
            if (Parser2.getLinkStatus(responseStr).type.equalsIgnoreCase("success")) {
                Toast.makeText(ChangePassword.this, Parser2.getUser(responseStr).notification, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ChangePassword.this, Parser2.getLinkStatus(responseStr).notification, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure, whether JSON building, the request, reading the response or parsing,
            // ends here with a log line and a generic retry Toast.
            LogUtil.debug("Update Profile :::::::::: "+e);
            Toast.makeText(ChangePassword.this, "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
