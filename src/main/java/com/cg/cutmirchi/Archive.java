/*
 * Shows a fixed archive as an expandable list with four year groups, 2015 down to 2012, each
 * holding the twelve month names. prepareListData must fill the header list and the child map
 * before the PopularListCustomAdapter is built from them. The group indicator is placed near the
 * right screen edge, using the relative call on newer API levels. Tapping a month opens
 * PopularSearchDeatilList with the page tag "archive" and the index, month and year taken from the
 * adapter.
 */
package com.cg.cutmirchi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.adapter.PopularListCustomAdapter;
import module.base.ActivityBase;
import module.base.Session;

public class Archive extends ActivityBase {
    ExpandableListView list_view;
    PopularListCustomAdapter customPopularAdapter;
    /**
     * Both collections stay null until prepareListData runs in onCreate; the adapter receives
     * these same references.
     */
    List<String> listDataHeader = null;
    HashMap<String, List<String>> listDataChild = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive);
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

        // Assigns the session field from ActivityBase to the shared Session instance.
        session = Session.getInstance();
        list_view = (ExpandableListView) findViewById(R.id.list_view);
        // Must come before the adapter is built, or the adapter would get the two null fields.
        prepareListData();
        customPopularAdapter = new PopularListCustomAdapter(this, listDataHeader, listDataChild);
        list_view.setAdapter(customPopularAdapter);
        // The screen width in pixels feeds the indicator bounds below.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Below JELLY_BEAN_MR2 only setIndicatorBounds exists; setIndicatorBoundsRelative also
        // follows the layout direction. Both branches set the left bound to width minus
        // GetPixelFromDips(50) and the right bound to width minus GetPixelFromDips(10). For
        // example, on a 1080-pixel screen where those calls return 150 and 30, the bounds are 930
        // and 1050.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            list_view.setIndicatorBounds(width - GetPixelFromDips(50.0F), width - GetPixelFromDips(10.0F));
            list_view.setIndicatorBounds(width - GetPixelFromDips(50.0F), width - GetPixelFromDips(10.0F));
        } else {
            list_view.setIndicatorBoundsRelative(width - GetPixelFromDips(50.0F), width - GetPixelFromDips(10.0F));
            list_view.setIndicatorBoundsRelative(width - GetPixelFromDips(50.0F), width - GetPixelFromDips(10.0F));
        }

        list_view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(Archive.this, PopularSearchDeatilList.class);
                intent.putExtra("page", "archive");
                // The index extra is the adapter's child id plus one, sent as a decimal string; a
                // child id of 2 sends "3".
                intent.putExtra("index", String.valueOf(parent.getExpandableListAdapter().getChildId(groupPosition, childPosition) + 1L));
                // The month and year extras are the toString of the adapter's child and group
                // objects, such as "March" and "2014".
                intent.putExtra("month", parent.getExpandableListAdapter().getChild(groupPosition, childPosition).toString());
                intent.putExtra("year", parent.getExpandableListAdapter().getGroup(groupPosition).toString());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                // Returning false tells the list view the click was not consumed.
                return false;
            }
        });
    }


    /*
    *
    * Preparing the list data
    * */
    private void prepareListData() {
        // Headers are added newest first, so this order is the on-screen group order.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("2015");
        listDataHeader.add("2014");
        listDataHeader.add("2013");
        listDataHeader.add("2012");

        // Adding child data
        List<String> top2012 = new ArrayList<String>();
        top2012.add("January");
        top2012.add("February");
        top2012.add("March");
        top2012.add("April");
        top2012.add("May");
        top2012.add("June");
        top2012.add("July");
        top2012.add("August");
        top2012.add("September");
        top2012.add("October");
        top2012.add("November");
        top2012.add("December");

        List<String> top2013 = new ArrayList<String>();
        top2013.add("January");
        top2013.add("February");
        top2013.add("March");
        top2013.add("April");
        top2013.add("May");
        top2013.add("June");
        top2013.add("July");
        top2013.add("August");
        top2013.add("September");
        top2013.add("October");
        top2013.add("November");
        top2013.add("December");

        List<String> top2014 = new ArrayList<String>();
        top2014.add("January");
        top2014.add("February");
        top2014.add("March");
        top2014.add("April");
        top2014.add("May");
        top2014.add("June");
        top2014.add("July");
        top2014.add("August");
        top2014.add("September");
        top2014.add("October");
        top2014.add("November");
        top2014.add("December");

        List<String> top2015 = new ArrayList<String>();
        top2015.add("January");
        top2015.add("February");
        top2015.add("March");
        top2015.add("April");
        top2015.add("May");
        top2015.add("June");
        top2015.add("July");
        top2015.add("August");
        top2015.add("September");
        top2015.add("October");
        top2015.add("November");
        top2015.add("December");


        // Children are keyed by the header text, so each key must match its header string exactly:
        // index 0 is "2015" and maps to top2015, and index 3 is "2012" and maps to top2012.
        listDataChild.put(listDataHeader.get(0), top2015); // Header, Child data
        listDataChild.put(listDataHeader.get(1), top2014);
        listDataChild.put(listDataHeader.get(2), top2013);
        listDataChild.put(listDataHeader.get(3), top2012);
    }
}
