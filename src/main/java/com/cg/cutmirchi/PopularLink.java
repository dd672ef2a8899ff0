/*
 * Lists popular tags grouped by category in an expandable list, and opens a link list for the tag
 * the user taps. When a connection exists, onCreate fetches the categories with a synchronous
 * post. prepareListData turns the parsed result into header names and a header-to-tags map, which
 * are handed to PopularListCustomAdapter. The group indicator is placed from the screen width. A
 * child tap sends the tag text as "selectPop" with page "popular" to PopularSearchDeatilList.
 */
package com.cg.cutmirchi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.adapter.PopularListCustomAdapter;
import module.base.ActivityBase;
import module.bean.PopularListBean;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PopularLink extends ActivityBase {
    ExpandableListView list_view_ex;
    /**
     * Both structures are rebuilt by prepareListData and stay null until a success response. The
     * map is keyed by header text.
     */
    List<String> listDataHeader = null;
    HashMap<String, List<String>> listDataChild = null;

    PopularListCustomAdapter customPopularAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_link);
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
        list_view_ex = (ExpandableListView) findViewById(R.id.list_view_ex);
        // The dialog must exist before getLinkListProcess calls showProgress.
        initProgressDialog();
        if (cd.isConnectingToInternet()) {
            getLinkListProcess();
        } else {
            // Without a connection only this toast appears. The list gets no adapter, but the
            // indicator bounds and the click listener are still set below.
            Toast.makeText(this, getResources().getString(R.string.intenetnotcon), Toast.LENGTH_LONG).show();
        }
        // place the group indicator at the right edge of the screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Below API 18 absolute bounds are used; from 18 on, relative bounds follow the layout
        // direction. For example, on a 1080 px wide screen where 50 dips is 150 px and 10 dips is
        // 30 px, the indicator spans 930 to 1050.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            list_view_ex.setIndicatorBounds(width - GetPixelFromDips(50), width
                    - GetPixelFromDips(10));
            list_view_ex.setIndicatorBounds(width - GetPixelFromDips(50), width
                    - GetPixelFromDips(10));
        } else {
            list_view_ex.setIndicatorBoundsRelative(width - GetPixelFromDips(50),
                    width - GetPixelFromDips(10));
            list_view_ex.setIndicatorBoundsRelative(width - GetPixelFromDips(50),
                    width - GetPixelFromDips(10));
        }

        list_view_ex.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (cd.isConnectingToInternet()) {
                    Intent intent = new Intent(PopularLink.this, PopularSearchDeatilList.class);
                    intent.putExtra("page", "popular");
                    // The child object is the tag string that prepareListData stored, so toString
                    // yields the tag itself.
                    intent.putExtra("selectPop", parent.getExpandableListAdapter().getChild(groupPosition, childPosition).toString());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(PopularLink.this, getResources().getString(R.string.intenetnotcon), Toast.LENGTH_LONG).show();
                }
                // Returning false reports the click as not consumed.
                return false;
            }

        });
    }

    private void getLinkListProcess() {
        // Every branch below, including the catch, dismisses this progress dialog.
        showProgress();
        String server_response=null;
        JSONObject parameters = new JSONObject();
        try {
            // The request body is an empty JSON object.
            server_response = EntityUtils.toString(doPost("https://www.linkshare.example/services/home/popularlist/", parameters).getEntity());

            // The adapter is set only when the type is "success".
            if (Parser2.getPopularList(server_response).type.equalsIgnoreCase("success")) {
                dissmissProgress();
                prepareListData(Parser2.getPopularList(server_response));
                customPopularAdapter = new PopularListCustomAdapter(this,
                        listDataHeader, listDataChild);
                // setting list adapter
                list_view_ex.setAdapter(customPopularAdapter);

            } else {
                dissmissProgress();
            }
        } catch (Exception e) {
            LogUtil.debug(" Exception " + e);
            dissmissProgress();
            Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds both collections from scratch. For a category "News" with tags a and b, the header
     * list gains "News" and the map gains News → [a, b]. If two categories share a name, the
     * header appears twice but the map keeps only the later tag list.
     */
    private void prepareListData(PopularListBean popularList) {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
//        dynamic adding Header and Child item in list
        for (int i = 0; i < popularList.categorylists.size(); i++) {
            // Adding header data
            listDataHeader.add(popularList.categorylists.get(i).CategoryName);

            List<String> li = new ArrayList();
            for (int j = 0; j < popularList.categorylists.get(i).list.size(); j++) {
                li.add(popularList.categorylists.get(i).list.get(j).tags);
            }
            // Header, Child data
            listDataChild.put(listDataHeader.get(i), li);
        }
    }

}
