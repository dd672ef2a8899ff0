/*
 * Sets up the about screen: a toolbar titled from resources whose back arrow calls the inherited
 * finishActivity, then three text views styled with the typefaces inherited from ActivityBaseSeco.
 * No text is set in code and nothing else runs after onCreate.
 */
package com.cg.cutmirchi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import module.base.ActivityBaseSeco;

/**
 * Static text about the app.
 */
public class About extends ActivityBaseSeco {

    TextView mAboutText1, mAboutText11, mAboutText12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_about));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        mAboutText1 = (TextView) findViewById(R.id.mAboutText1);
        mAboutText11 = (TextView) findViewById(R.id.mAboutText11);
        mAboutText12 = (TextView) findViewById(R.id.mAboutText12);

        // The first line uses the bold typeface and the other two the regular one. Each cast
        // assumes the id names a TextView in activity_about; a missing id gives null and fails on
        // these calls.
        mAboutText1.setTypeface(typefaceBold);
        mAboutText11.setTypeface(typeface);
        mAboutText12.setTypeface(typeface);
    }
}
