/*
 * Displays a terms page whose text comes entirely from the layout. The activity only sets up a
 * toolbar with a back arrow and applies fonts. Tapping the navigation icon closes the page through
 * finishActivity, inherited from ActivityBaseSeco. mTermsText2 gets typefaceBold and every other
 * text view the regular typeface, both also inherited.
 */
package com.cg.cutmirchi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import module.base.ActivityBaseSeco;

public class TermsAndConditions extends ActivityBaseSeco {

    /**
     * Eleven text views, each looked up once in onCreate and used only to set its font.
     */
    TextView mTermsText1, mTermsText2, mTermsText21, mTermsText22, mTermsText23, mTermsText24, mTermsText25, mTermsText26, mTermsText27, mTermsText28, mTermsText29;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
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

        // Each ID must exist in activity_terms_and_conditions. Otherwise findViewById returns null
        // and the matching setTypeface call below throws.
        mTermsText1 = (TextView) findViewById(R.id.mTermsText1);
        mTermsText2 = (TextView) findViewById(R.id.mTermsText2);
        mTermsText21 = (TextView) findViewById(R.id.mTermsText21);
        mTermsText22 = (TextView) findViewById(R.id.mTermsText22);
        mTermsText23 = (TextView) findViewById(R.id.mTermsText23);
        mTermsText24 = (TextView) findViewById(R.id.mTermsText24);
        mTermsText25 = (TextView) findViewById(R.id.mTermsText25);
        mTermsText26 = (TextView) findViewById(R.id.mTermsText26);
        mTermsText27 = (TextView) findViewById(R.id.mTermsText27);
        mTermsText28 = (TextView) findViewById(R.id.mTermsText28);
        mTermsText29 = (TextView) findViewById(R.id.mTermsText29);

        mTermsText1.setTypeface(typeface);
        // The only view given the bold typeface; all the others use the regular one.
        mTermsText2.setTypeface(typefaceBold);
        mTermsText21.setTypeface(typeface);
        mTermsText22.setTypeface(typeface);
        mTermsText23.setTypeface(typeface);
        mTermsText24.setTypeface(typeface);
        mTermsText25.setTypeface(typeface);
        mTermsText26.setTypeface(typeface);
        mTermsText27.setTypeface(typeface);
        mTermsText28.setTypeface(typeface);
        mTermsText29.setTypeface(typeface);

    }

}
