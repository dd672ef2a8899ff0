/*
 * Shows a paged two-column list of links for either an archive month or a search text, chosen by
 * the "page" extra. reloadData clears linkList and restarts at page 0. Load-more advances the page
 * number. Both pull-down and load-more reach these actions through a Handler after a 2000 ms
 * delay. searchDetailProcess posts synchronously and appends the parsed links to the list shared
 * with the adapter. It also sets mHasRequestedMore once a page answers non-success. A non-null
 * month selects the archive endpoint; otherwise popName is sent as search text.
 */
package com.cg.cutmirchi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import module.adapter.MyRecyclerAdapter;
import module.base.ActivityBase;
import module.base.Session;
import module.bean.Link;
import module.pars.Parser2;
import module.resc.RefreshRecyclerView;
import module.resc.adapter.RefreshRecyclerViewAdapter;
import module.resc.listener.OnBothRefreshListener;
import module.resc.manager.RecyclerMode;
import module.resc.manager.RecyclerViewManager;
import module.util.LogUtil;

import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PopularSearchDeatilList extends ActivityBase {
    TextView mStatusText;
    /**
     * This same instance is handed to MyRecyclerAdapter and is only cleared or appended in place,
     * so notifyDataSetChanged is enough to show changes.
     */
    List<Link> linkList = new ArrayList<Link>();
    MyRecyclerAdapter myRecyclerAdapter;
    private RefreshRecyclerView recyclerView;

    /**
     * In archive mode popName holds the "year" extra and month holds the "index" extra. A null
     * month means search mode, with popName as the search text.
     */
    String popName = null, month = null;
    /**
     * Zero-based page number sent as pageno.
     */
    private int startingPageIndex = 0;
    private static final int PULL_DOWN = 1;
    private static final int LOAD_MORE = 2;
    /**
     * Set when a page answers non-success and reset by the next success. While it is true,
     * load-more only toasts and stops the spinner without sending a request.
     */
    private boolean mHasRequestedMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_search_deatil_list);
        Intent intent = getIntent();
        session = Session.getInstance();
        setUpToolbar();
        // Has to run before reloadData, which notifies myRecyclerAdapter.
        setUpListUi();
        mStatusText = (TextView) findViewById(R.id.mStatusText);
        mStatusText.setTypeface(typeface);
        // The "page" extra must be present. "archive" reads year, index and month and titles the
        // screen "month,year". Any other value, such as "popular" from PopularLink, reads
        // selectPop.
        if (intent.getStringExtra("page").equals("archive")) {
            popName = intent.getStringExtra("year");
            month = intent.getStringExtra("index");
            getSupportActionBar().setTitle(intent.getStringExtra("month") + "," + popName);
        } else {
            popName = intent.getStringExtra("selectPop");
            getSupportActionBar().setTitle(popName);
        }

        if (cd.isConnectingToInternet()) {
            reloadData();
        } else {
            Toast.makeText(this, getResources().getString(R.string.intenetnotcon), Toast.LENGTH_LONG).show();
        }
    }

    private void setUpListUi() {
        recyclerView = (RefreshRecyclerView) findViewById(R.id.recyclerViewDetailList);
        myRecyclerAdapter = new MyRecyclerAdapter(this, linkList);
        RecyclerViewManager.with(myRecyclerAdapter, new LinearLayoutManager(this))
                .setMode(RecyclerMode.BOTH)
                .setOnBothRefreshListener(new OnBothRefreshListener() {

                    @Override
                    public void onPullDown() {
                        // Perform refresh ,network operations in here
                        Message msg = new Message();
                        msg.what = PULL_DOWN;
                        // The Handler runs the action after 2000 ms on the thread that owns it.
                        mHandler.sendMessageDelayed(msg, 2000);
                    }

                    @Override
                    public void onLoadMore() {
                        // Perform load more ,network operations in here
                        if (mHasRequestedMore) {
                            Toast.makeText(PopularSearchDeatilList.this, "No more Links!", Toast.LENGTH_SHORT).show();
                            recyclerView.onRefreshCompleted();
                            return;
                        }
                        Message msg = new Message();
                        msg.what = LOAD_MORE;
                        mHandler.sendMessageDelayed(msg, 2000);
                    }
                })
                .setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        Link link = myRecyclerAdapter.getSelectedItem(position);
                        Intent intent = new Intent(PopularSearchDeatilList.this, LinkDetail.class);
                        intent.putExtra("lnkid", link.lnkid);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                })

                .into(recyclerView, this);

        // Replaces the linear layout manager given above with a vertical two-column staggered
        // grid.
        RecyclerViewManager.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    private void setUpToolbar() {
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
    }


    private void refreshContentMore() {
        // The page number rises before the request. searchDetailProcess lowers it again if the
        // request throws.
        startingPageIndex += 1;
        searchDetailProcess(popName);
    }

    // For Manual Reload Data
    public void reloadData() {
        LogUtil.debug("Reload Function Call ");
        // Clearing before requesting page 0 keeps a pull-down from duplicating links already
        // shown.
        if (linkList.size() != 0) {
            LogUtil.debug("MMMMMM Clear Main Data Function Call ");
            linkList.clear();
            LogUtil.debug("MMMMMM Main List Clear ");
        }
        startingPageIndex = 0;
        // Notifies the adapter so the emptied list is shown before the synchronous request runs.
        myRecyclerAdapter.notifyDataSetChanged();
        searchDetailProcess(popName);
    }

    /**
     * Created as a field while the activity is built, so its messages run on the main thread.
     * After either action it stops the refresh spinner and refreshes the adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN:
                    reloadData();
                    break;
                case LOAD_MORE:
                    refreshContentMore();
                    break;
                default:
                    break;
            }
            recyclerView.onRefreshCompleted();
            myRecyclerAdapter.notifyDataSetChanged();
        }
    };

// Fetches one page of links for the selected archive month or search text

    private void searchDetailProcess(String selectedFromList) {
        String server_response = null;
        try {
            JSONObject parameters = new JSONObject();
            // Archive mode sends the year (passed in as selectedFromList), the month and the page.
            // Search mode sends the text and the page.
            if (month != null) {
                parameters.put("year", selectedFromList);
                parameters.put("month", month);
                parameters.put("pageno", startingPageIndex);
                LogUtil.debug("URL -------------" + " https://www.linkshare.example/services/home/getarchive/ " + parameters);
                server_response = EntityUtils.toString(doPost("https://www.linkshare.example/services/home/getarchive/", parameters).getEntity());
            } else {
                // On a fresh object, accumulate stores a single value just as put would.
                parameters.accumulate("searchtext", selectedFromList);
                parameters.put("pageno", startingPageIndex);
                LogUtil.debug("URL -------------" + " https://www.linkshare.example/services/home/search/ " + parameters);
                server_response = EntityUtils.toString(doPost("https://www.linkshare.example/services/home/search/", parameters).getEntity());
            }
            LogUtil.debug("RESPONCE :::::::::::: PPPPPPPPPPPPPPPPP " + server_response);
            // Only a success answer appends links and clears mHasRequestedMore. The response is
            // parsed again for each read.
            if (Parser2.getLinkList(server_response).type.equalsIgnoreCase("success")) {
                List<Link> list = Parser2.getLinkList(server_response).linkList;
                linkList.addAll(list);
                mHasRequestedMore = false;
                mStatusText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                mHasRequestedMore = true;
                // The empty-state text replaces the list only when the type is "error" and no
                // links are loaded yet. A failed later page keeps the links already shown.
                if (Parser2.getLinkList(server_response).type.equalsIgnoreCase("error") && linkList.size() == 0) {
                    mStatusText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            LogUtil.debug("Search Detail ::::::: " + e);
            Toast.makeText(PopularSearchDeatilList.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            // Rolls back the increment made for load-more. For example, page 2 becomes 3, the
            // request throws, and the page returns to 2 for the next try. After a failed
            // reloadData the page becomes -1, so the next load-more requests page 0.
            startingPageIndex -= 1;
        }
    }
}
