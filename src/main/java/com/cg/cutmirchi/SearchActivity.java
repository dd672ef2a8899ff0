/*
 * Shows search results for text typed into the toolbar field as a pull-to-refresh list of links,
 * which it fetches page by page from a JSON service. Pressing the keyboard's search action stores
 * the text in searchText and calls reloadData. reloadData clears linkList, resets the page index
 * to 0 and calls searchDetailProcess, which posts the page number, the text and, when logged in,
 * the user id. It then appends the parsed links to linkList, the list the adapter shows. Pull-down
 * and load-more gestures post delayed messages to mHandler, which reloads or advances one page,
 * then stops the refresh animation and redraws the list.
 */
package com.cg.cutmirchi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import module.adapter.MyRecyclerAdapter;
import module.base.ActivityBase;
import module.bean.Link;
import module.pars.Parser2;
import module.resc.RefreshRecyclerView;
import module.resc.adapter.RefreshRecyclerViewAdapter;
import module.resc.listener.OnBothRefreshListener;
import module.resc.manager.RecyclerMode;
import module.resc.manager.RecyclerViewManager;
import module.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class SearchActivity extends ActivityBase {

    /**
     * Message codes for mHandler: PULL_DOWN reloads from page 0, and LOAD_MORE fetches the next
     * page.
     */
    private static final int PULL_DOWN = 1;
    private static final int LOAD_MORE = 2;
    /**
     * Set to true after a response whose type is not success, so onLoadMore only shows a toast
     * instead of fetching. The next successful response resets it to false.
     */
    private boolean mHasRequestedMore;
    MyRecyclerAdapter myRecyclerAdapter;
    private RefreshRecyclerView recyclerView;
    Toolbar toolbar;
    String searchText;
    TextView mStatusText;

    LinearLayout searchContainer;
    EditText toolbarSearchView;
    ImageView searchClearButton;

    /**
     * Backing list shared with myRecyclerAdapter. searchDetailProcess appends each fetched page to
     * it, and reloadData clears it when a new search starts.
     */
    List<Link> linkList = new ArrayList<Link>();
    /**
     * Zero-based page number sent as pageno. refreshContentMore increments it, reloadData resets
     * it to 0, and a request that throws decrements it. For example, at page 2 a load-more asks
     * for page 3; if that fails, the index goes back to 2, so the next load-more asks for page 3
     * again.
     */
    private int startingPageIndex = 0;
    /**
     * Created during activity construction on the main thread, so the delayed gesture messages run
     * the search request there. After either code, the refresh indicator is stopped and the
     * adapter redrawn.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN:
                    reloadData(searchText);
                    break;
                case LOAD_MORE:
                    refreshContentMore();
                    break;
            }

            // Reached for both message codes, so the spinner stops even when the request failed
            // and only showed a toast.
            recyclerView.onRefreshCompleted();
            myRecyclerAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchContainer = (LinearLayout) findViewById(R.id.search_container);
        toolbarSearchView = (EditText) findViewById(R.id.search_view);
        searchClearButton = (ImageView) findViewById(R.id.search_clear);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.mipmap.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        setUpListUi();

        // linkList is still empty in a fresh activity, so this branch shows the status text and
        // hides the list until results arrive.
        if (linkList.size() != 0) {
            mStatusText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            mStatusText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // White cursor for the search field, set through the hidden TextView field
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(toolbarSearchView, R.drawable.edittext_whitecursor);
        } catch (Exception ignored) {
        }

        // All three callbacks are empty, so typing alone never starts a search; only the keyboard
        // search action does.
        toolbarSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        toolbarSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is consumed; other actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    hideKeyBoard();

                    // When offline, only a toast is shown and the previous results stay. When
                    // online, an empty field hides the keyboard but sends no request.
                    if (cd.isConnectingToInternet()) {
                        searchText = toolbarSearchView.getText().toString();
                        if (searchText.length() != 0) {
                            reloadData(searchText);
                        }
                    } else {
                        Toast.makeText(SearchActivity.this, getResources().getString(R.string.intenetnotcon), Toast.LENGTH_LONG).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        searchClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the typed text; linkList and the results on screen are left as they
                // were.
                toolbarSearchView.setText("");
            }
        });

        searchContainer.setVisibility(View.VISIBLE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });


    }

    /**
     * Binds the status text and the refresh list, and creates a new adapter over linkList. It
     * registers the gesture and item-click listeners through RecyclerViewManager in BOTH mode, so
     * both pull-down and load-more fire.
     */
    private void setUpListUi() {
        mStatusText = (TextView) findViewById(R.id.mStatusText);
        mStatusText.setTypeface(typeface);
        recyclerView = (RefreshRecyclerView) findViewById(R.id.recyclerViewDetailList);
        myRecyclerAdapter = new MyRecyclerAdapter(this, linkList);
        RecyclerViewManager.with(myRecyclerAdapter, new LinearLayoutManager(this))
                .setMode(RecyclerMode.BOTH)
                .setOnBothRefreshListener(new OnBothRefreshListener() {
                    @Override
                    public void onPullDown() {
                        Message msg = new Message();
                        msg.what = PULL_DOWN;
                        // The message carries no data: after 2000 ms the handler reloads using the
                        // current searchText.
                        mHandler.sendMessageDelayed(msg, 2000);
                    }

                    @Override
                    public void onLoadMore() {
                        // No handler message is sent on this branch, so the spinner must be ended
                        // here directly.
                        if (mHasRequestedMore) {
                            Toast.makeText(SearchActivity.this, "No more Links!", Toast.LENGTH_SHORT).show();
                            recyclerView.onRefreshCompleted();
                        } else {
                            Message msg = new Message();
                            msg.what = LOAD_MORE;
                            mHandler.sendMessageDelayed(msg, 2000);
                        }
                    }
                })
                .setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                        // Opens LinkDetail for the tapped link, passing only its lnkid under the
                        // key lnkid.
                        final Link link = myRecyclerAdapter.getSelectedItem(position);

                        Intent intent = new Intent(SearchActivity.this, LinkDetail.class);
                        intent.putExtra("lnkid", link.lnkid);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                })
                .into(recyclerView, this);

        // Lays the list out as two vertical staggered columns.
        RecyclerViewManager.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * Advances the page before fetching, so while page 0 is shown the request asks for pageno 1.
     */
    private void refreshContentMore() {
        startingPageIndex = startingPageIndex + 1;
        searchDetailProcess(searchText);
    }


    /**
     * Starts a new search. It drops the current results and redraws the empty list before
     * requesting page 0 for the given text.
     */
    public void reloadData(String searchText) {
        LogUtil.debug("Reload Function Call ");

        if (linkList.size() != 0) {

            LogUtil.debug("MMMMMM Clear Main Data Function Call ");

            linkList.clear();

            LogUtil.debug("MMMMMM Main List Clear ");

        }

        startingPageIndex = 0;

        myRecyclerAdapter.notifyDataSetChanged();

        searchDetailProcess(searchText);
    }

    /**
     * Builds the JSON body and posts it synchronously. On a success type it appends the parsed
     * page to linkList. In both outcomes the status text is shown only while linkList is empty.
     */
    private void searchDetailProcess(String searchText) {
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("pageno", startingPageIndex);
            parameters.put("searchtext", searchText);
            if (prefs.isLogin()) {
                parameters.put("userid", prefs.getUserId());
            }

            LogUtil.debug("URL ------------- http://www.api-host.example/services/home/getsearcheditems " + parameters);

            HttpResponse response = doPost("http://www.api-host.example/services/home/getsearcheditems", parameters);
            String responseStr = EntityUtils.toString(response.getEntity());
            LogUtil.debug("RESPONCE :::::::::::: PPPPPPPPPPPPPPPPP " + responseStr);

            // The response is parsed a second time on the next line to get the list. Any type
            // other than success marks the end of the results.
            if (Parser2.getLinkList(responseStr).type.equalsIgnoreCase("success")) {

                List<Link> list = Parser2.getLinkList(responseStr).linkList;
                linkList.addAll(list);

                mHasRequestedMore = false;

                if (linkList.size() != 0) {
                    mStatusText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    mStatusText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            } else {
                if (linkList.size() != 0) {
                    mStatusText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    mStatusText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // Blocks further load-more requests until a later search or reload gets a success
                // reply.
                mHasRequestedMore = true;
            }

        } catch (Exception e) {
            // Any exception, whether from building the body, the request or parsing, lands here.
            // It shows a retry toast and undoes the page step taken by refreshContentMore;
            // linkList is left unchanged.
            LogUtil.debug("Search Detail ::::::: " + e);
            Toast.makeText(SearchActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            startingPageIndex -= 1;
        }
    }


}
