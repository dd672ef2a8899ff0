/*
 * Lets the user name a new link group, choose public or private visibility, and post the title,
 * visibility and stored user id as JSON to the addlinkgroup service. onCreate sets up the toolbar,
 * typefaces and listeners. The radio group listener keeps the visiblity field in step with the
 * checked button. The create button checks the trimmed title before calling
 * createLinkGroupProcess. On a "success" status the server's notification is toasted and the
 * screen closes; otherwise the notification is toasted and the user can try again.
 */
package com.cg.cutmirchi;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import module.base.ActivityBase;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupLink extends ActivityBase {

    EditText mEditTitle;
    RadioGroup mPrivacyRadioGroup;
    RadioButton mPublickView, mPrivateView;
    Button mCreateLinkGroup;
    /**
     * Value sent as "visiblity". It starts as "public" in onCreate and only the radio group
     * listener rewrites it, so it holds either "public" or "private".
     */
    String visiblity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_link);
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

        mEditTitle = (EditText)findViewById(R.id.mEditTitle);
        mPrivacyRadioGroup = (RadioGroup)findViewById(R.id.mPrivacyRadioGroup);
        mPublickView = (RadioButton)findViewById(R.id.mPublickView);
        mPrivateView = (RadioButton)findViewById(R.id.mPrivateView);
        // The change listener is attached further down, so this setChecked does not fire it;
        // visiblity is therefore set by hand to match the checked button for a submit made without
        // touching the group.
        mPublickView.setChecked(true);
        visiblity = "public";

        mCreateLinkGroup = (Button)findViewById(R.id.mCreateLinkGroup);

        mEditTitle.setTypeface(typeface);
        mPublickView.setTypeface(typeface);
        mPrivateView.setTypeface(typeface);
        mCreateLinkGroup.setTypeface(typefaceBold);

        mPrivacyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Any checked id other than the two buttons leaves visiblity unchanged.
                switch (checkedId)
                {
                    case R.id.mPublickView:
                        visiblity = "public";
                        break;
                    case R.id.mPrivateView:
                        visiblity = "private";
                        break;
                }
            }
        });

        mCreateLinkGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A whitespace-only title counts as empty: "   " trims to length 0 and shows the
                // Snackbar instead of posting.
                if(mEditTitle.getText().toString().trim().length() != 0) {
                    createLinkGroupProcess(mEditTitle.getText().toString().trim(),visiblity);
                }
                else {
                    Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.linkbl), Snackbar.LENGTH_LONG)
                            .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The Snackbar's close action returns focus to the title field
                                    // and hides the keyboard so the user can type a title.
                                    requestFocus(mEditTitle);
                                    hideKeyBoard();
                                }
                            })
                            .setActionTextColor(Color.RED)
                            .show();
                }
            }
        });

    }

    //-----------------------------------------------------------------------------------------------
    //Reason : Group Creation Process
    //-----------------------------------------------------------------------------------------------
    private void createLinkGroupProcess(String title ,String visiblity) {

        // A JSONException while filling the object is only logged, and the request still goes out
        // with whatever keys were already put.
        JSONObject parameters = new JSONObject();

        try {

            parameters.put("userid", prefs.getUserId());
            parameters.put("title",title);
            parameters.put("visiblity",visiblity);

        } catch (JSONException e) {
            LogUtil.debug("Exception :::::::::::::::::: " + e);
        }

        try {


            LogUtil.debug("URL ------------- https://www.linkshare.example/services/user/addlinkgroup/" + parameters);
            HttpResponse responce = doPost("https://www.linkshare.example/services/user/addlinkgroup/", parameters);
            // The whole body is read into one string, and Parser2 takes both the status type and
            // the notification text from it.
            String responseStr = EntityUtils.toString(responce.getEntity());

            // The type is compared ignoring case, so "SUCCESS" also closes the screen;
            // dissmissProgress runs in both branches before the toast.
            if (Parser2.getLinkStatus(responseStr).type.equalsIgnoreCase("success")) {
                dissmissProgress();
                Toast.makeText(AddGroupLink.this, Parser2.getLinkStatus(responseStr).notification, Toast.LENGTH_SHORT).show();
                finishActivity();

            } else {
                dissmissProgress();
                Toast.makeText(AddGroupLink.this, Parser2.getLinkStatus(responseStr).notification, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any exception ends here, including a failed request or a status whose type is null;
            // the user sees a generic toast and the screen stays open.
            LogUtil.debug("RESPONCE :::::::::::: Exception " + e);
            Toast.makeText(AddGroupLink.this, "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }
    //-----------------------------------------------------------------------------------------------


}
