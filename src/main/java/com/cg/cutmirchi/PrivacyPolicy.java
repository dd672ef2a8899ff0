/*
 * Shows a static privacy policy screen under a toolbar whose back icon calls finishActivity.
 * Beyond wiring the toolbar, onCreate only looks up the text views and sets their typefaces. The
 * five section headings get typefaceBold, and each numbered sub-paragraph gets the regular
 * typeface. The typefaces and finishActivity are inherited from ActivityBaseSeco.
 */
package com.cg.cutmirchi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import module.base.ActivityBaseSeco;

public class PrivacyPolicy extends ActivityBaseSeco {
    /**
     * These are the five section headings; their numbered fields below hold each section's
     * paragraphs, so mPrivacyText21 belongs under mPrivacyText2.
     */
    TextView mPrivacyText1, mPrivacyText2, mPrivacyText3, mPrivacyText4, mPrivacyText5;
    TextView mPrivacyText11, mPrivacyText12, mPrivacyText21, mPrivacyText22, mPrivacyText23, mPrivacyText31;
    TextView mPrivacyText41, mPrivacyText51, mPrivacyText52, mPrivacyText53;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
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
        // Each field is bound to the view with the same name in activity_privacy_policy, and all
        // must exist there before the typefaces are set.
        mPrivacyText1 = (TextView) findViewById(R.id.mPrivacyText1);
        mPrivacyText11 = (TextView) findViewById(R.id.mPrivacyText11);
        mPrivacyText12 = (TextView) findViewById(R.id.mPrivacyText12);
        mPrivacyText2 = (TextView) findViewById(R.id.mPrivacyText2);
        mPrivacyText21 = (TextView) findViewById(R.id.mPrivacyText21);
        mPrivacyText22 = (TextView) findViewById(R.id.mPrivacyText22);
        mPrivacyText23 = (TextView) findViewById(R.id.mPrivacyText23);
        mPrivacyText3 = (TextView) findViewById(R.id.mPrivacyText3);
        mPrivacyText31 = (TextView) findViewById(R.id.mPrivacyText31);
        mPrivacyText4 = (TextView) findViewById(R.id.mPrivacyText4);
        mPrivacyText41 = (TextView) findViewById(R.id.mPrivacyText41);
        mPrivacyText5 = (TextView) findViewById(R.id.mPrivacyText5);
        mPrivacyText51 = (TextView) findViewById(R.id.mPrivacyText51);
        mPrivacyText52 = (TextView) findViewById(R.id.mPrivacyText52);
        mPrivacyText53 = (TextView) findViewById(R.id.mPrivacyText53);

        // Headings take the bold face, and paragraphs take the regular one.
        mPrivacyText1.setTypeface(typefaceBold);
        mPrivacyText11.setTypeface(typeface);
        mPrivacyText12.setTypeface(typeface);
        mPrivacyText2.setTypeface(typefaceBold);
        mPrivacyText21.setTypeface(typeface);
        mPrivacyText22.setTypeface(typeface);
        mPrivacyText23.setTypeface(typeface);
        mPrivacyText3.setTypeface(typefaceBold);
        mPrivacyText31.setTypeface(typeface);
        mPrivacyText4.setTypeface(typefaceBold);
        mPrivacyText41.setTypeface(typeface);
        mPrivacyText5.setTypeface(typefaceBold);
        mPrivacyText51.setTypeface(typeface);
        mPrivacyText52.setTypeface(typeface);
        mPrivacyText53.setTypeface(typeface);
    }
}
