/*
 * Sets up the contact screen: a toolbar titled from resources whose back arrow calls the inherited
 * finishActivity, then three text views styled with the typefaces inherited from ActivityBaseSeco.
 * No text is set in code.
 */
package com.cg.cutmirchi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import module.base.ActivityBaseSeco;

/**
 * Static text with the contact address.
 */
public class Contact extends ActivityBaseSeco {

    TextView mContactText1, mContactText11, mContactText12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_contact));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        mContactText1 = (TextView) findViewById(R.id.mContactText1);
        mContactText11 = (TextView) findViewById(R.id.mContactText11);
        mContactText12 = (TextView) findViewById(R.id.mContactText12);

        // Unlike About, the first and third lines are bold and only the middle one is regular.
        // Each view must exist in activity_contact, or findViewById gives null and these calls
        // fail.
        mContactText1.setTypeface(typefaceBold);
        mContactText11.setTypeface(typeface);
        mContactText12.setTypeface(typefaceBold);
    }
}
