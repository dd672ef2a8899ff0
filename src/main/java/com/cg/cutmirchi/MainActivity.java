/*
 * Home screen that shows a paged list of links, filtered by a category spinner, an optional
 * sub-category spinner and a Latest/Popular radio choice. Each filter change calls loadData, which
 * empties the shared latestLink list, resets the page index to 0 and fetches page 0 through
 * loadLatestLink. Pull-down and load-more gestures are posted to mHandler with a 2000 ms delay:
 * pull-down reloads from page 0, and load-more advances the index and appends the next page.
 * Because MyRecyclerAdapter is built on the same latestLink list, every change to that list is
 * followed by notifyDataSetChanged. Drawer items, the toolbar and the floating button open other
 * screens, most of them only when a connection is reported.
 */
package com.cg.cutmirchi;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import module.adapter.MyRecyclerAdapter;
import module.adapter.SpinnerAdapterMain;
import module.base.ActivityBase;
import module.bean.Category;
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

public class MainActivity extends ActivityBase implements RadioGroup.OnCheckedChangeListener {

    /**
     * "lat" sends requests to the latest-items service and any other value to the popular-items
     * service; onCheckedChanged switches it between "lat" and "pop".
     */
    String selectedTab = "lat";
    /**
     * Page number sent as "pageno". loadData resets it to 0, refreshContentMoreSerch moves it
     * forward, and loadLatestLink moves it back by one when a fetch throws.
     */
    int startLatestIndex = 0;

    /**
     * Message codes read by mHandler: PULL_DOWN reloads from page 0 and LOAD_MORE appends the next
     * page.
     */
    private static final int PULL_DOWN = 0x01;
    private static final int LOAD_MORE = 0x02;

    private DrawerLayout mDrawerLayout;
    RadioGroup radioUserDetail;
    Spinner spinner_nav,spinner_nav_sub;
    NavigationView navigationView;
    SpinnerAdapterMain stringAdapter,stringAdapterSub;
    List<Category> categoryList = new ArrayList<>();
    List<Category> subCategoryList = new ArrayList<>();

    private RefreshRecyclerView recyclerView;
    private StaggeredGridLayoutManager mLayoutManager;
    /**
     * Set to true after a response whose type is not "success", and back to false after a
     * successful one. While it is true, onLoadMore shows a toast and sends no request. An
     * exception leaves it unchanged.
     */
    private boolean mHasRequestedMore;
    MyRecyclerAdapter myRecyclerAdapter;
    /**
     * The same list object is given to MyRecyclerAdapter in setupui, so it is only cleared and
     * appended to, never replaced.
     */
    List<Link> latestLink = new ArrayList<>();
    /**
     * Written by setcat and after each successful fetch with the category just used; the code
     * shown here never reads it.
     */
    String oldCatId = null;
    /**
     * Category id sent as "category". The value "0" stands for the "All" entry, and no category
     * parameter is sent for it.
     */
    String selectedCat = "0";

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setCategoryui finds radioUserDetail and mDrawerLayout, which
        // setupheader and the drawer listener use later. setupui creates myRecyclerAdapter, which
        // every loadData call needs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setuptoolbar();
        initProgressDialog();
        // Start with no category filter, before the spinners and the list exist.
        selectedCat = "0";
        setHeaderFooter();
        setCategoryui();
        setupui();
        setupheader();
        setactionbutton();
    }

    /**
     * Creates two banner ads with the same ad unit id, one in mLinearAdd and one in mLinearAdd2.
     * Each banner is built, added to its container and then sent its own AdRequest.
     */
    private void setHeaderFooter()
    {
        AdView adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getResources().getString(R.string.admobeid));
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout) findViewById(R.id.mLinearAdd);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        AdView adView1 = new AdView(getApplicationContext());
        adView1.setAdUnitId(getResources().getString(R.string.admobeid));
        adView1.setAdSize(AdSize.BANNER);
        LinearLayout mLinearAdd2 = (LinearLayout) findViewById(R.id.mLinearAdd2);
        mLinearAdd2.addView(adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);
    }
    /**
     * Full reload for the current tab and category: the list is emptied, page 0 is fetched and
     * appended, and the adapter is told about the change. For example, choosing "Popular" with
     * category "15" ends up requesting pageno 0 with category "15" from the popular service.
     */
    private void loadData()
    {
        latestLink.clear();
        startLatestIndex = 0;
        loadLatestLink(startLatestIndex);
        // The list is changed in place, so the adapter only redraws after this notification.
        myRecyclerAdapter.notifyDataSetChanged();
    }
    /**
     * The floating button opens AddLink only when cd reports a connection; otherwise it shows a
     * long toast and stays on this screen.
     */
    private void setactionbutton()
    {
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cd.isConnectingToInternet()) {
                    Intent intent = new Intent(MainActivity.this, AddLink.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else
                {
                    Toast.makeText(MainActivity.this, " ~ Not Connected ~", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The toolbar becomes the action bar with a menu icon as its home button and no title.
     * Pressing that button reaches onOptionsItemSelected as android.R.id.home, which opens the
     * drawer.
     */
    private void setuptoolbar()
    {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.mipmap.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Drawer item handler: it marks the item checked, closes the drawer, then opens a screen. The
     * sign-in, sign-up, follower, popular, link-group and archive entries do nothing at all when
     * cd reports no connection. About, privacy, terms and contact always open.
     */
    private void setupheader()
    {
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.setChecked(true);
                mDrawerLayout.closeDrawers();

                switch (menuItem.getItemId()) {
                    case R.id.mSignInPage:
                        if (cd.isConnectingToInternet()) {
                            // A logged-in user gets MyProfile, filled with the stored profile
                            // fields as extras; otherwise LoginActivity opens.
                            if (prefs.isLogin()) {
                                prefs.setOther(false);
                                Intent intent = new Intent(MainActivity.this, MyProfile.class);
                                intent.putExtra("email", prefs.getUserEmail());
                                intent.putExtra("userId", prefs.getUserId());
                                intent.putExtra("username", prefs.getUserName());
                                intent.putExtra("web", prefs.getUserWeb());
                                intent.putExtra("about", prefs.getUserAbout());
                                intent.putExtra("image", prefs.getUserImage());
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            } else {
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            }
                        }
                        break;
                    case R.id.mSignUpPage:
                        if (cd.isConnectingToInternet()) {
                            // The same entry opens ChangePassword when logged in, or
                            // RegisterActivity with "log" set to "reg" when not.
                            if (prefs.isLogin()) {
                                Intent intent = new Intent(MainActivity.this, ChangePassword.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            } else {
                                Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                                intent.putExtra("log", "reg");
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            }
                        }
                        break;
                    case R.id.mFollowerList:
                        if (cd.isConnectingToInternet()) {
                            // The follower list opens only when logged in; for a logged-out user
                            // this item does nothing.
                            if (prefs.isLogin()) {
                                Intent intent = new Intent(MainActivity.this, FollowerList.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            }
                        }
                        break;
                    case R.id.mPopularPage:
                        if (cd.isConnectingToInternet()) {
                            Intent intent = new Intent(MainActivity.this, PopularLink.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                        break;
                    case R.id.mLinkGroupPage:
                        if (cd.isConnectingToInternet()) {
                            Intent intent = new Intent(MainActivity.this, LinkGroup.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                        break;
                    case R.id.mArchivePage:
                        if (cd.isConnectingToInternet()) {
                            Intent intent = new Intent(MainActivity.this, Archive.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                        break;
                    case R.id.mAbout:
                    {
                        Intent intent = new Intent(MainActivity.this, About.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                        break;
                    case R.id.mPrivacyPolicy:
                    {
                        Intent intent = new Intent(MainActivity.this, PrivacyPolicy.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                        break;
                    case R.id.mTermsAndConditions:{
                        Intent intent = new Intent(MainActivity.this, TermsAndConditions.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                        break;
                    case R.id.mContact:
                    {
                        Intent intent = new Intent(MainActivity.this, Contact.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                        break;
                }


                // Returning true keeps the tapped item shown as the selected one.
                return true;
            }

        });
        // radioUserDetail is assigned in setCategoryui, so this registration depends on that
        // method running first.
        radioUserDetail.setOnCheckedChangeListener(this);
    }

    /**
     * Looks up the drawer, radio group and both spinners, and hides the sub-category spinner until
     * a movies category is picked. It fills the spinners from the session through setcat and
     * attaches the category listener.
     */
    private void setCategoryui()
    {
        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        radioUserDetail = (RadioGroup)findViewById(R.id.radioUserDetail);

        spinner_nav = (Spinner) findViewById(R.id.spinner_nav);
        spinner_nav_sub = (Spinner) findViewById(R.id.spinner_nav_sub);
        spinner_nav_sub.setVisibility(View.GONE);

        // Fall back to fetching the categories when the cached ones are unavailable
        try {
            setcat();
        }catch (Exception e)
        {
            getcategory();
            getSubcategory();
        }

        spinner_nav.setPrompt("Select Category");
        // Each category choice sets selectedCat and calls loadData. A category named "Movies" (any
        // case) or with id "15" also shows the sub-category spinner and attaches its listener
        // again.
        spinner_nav.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id){
                Category category = (Category) stringAdapter.getItem(position);

                String catname = category.categoryName;

                // The movies category has its own sub-category spinner
                if (catname.equalsIgnoreCase("Movies") || category.category_id.equalsIgnoreCase("15")) {
                    spinner_nav_sub.setVisibility(View.VISIBLE);
                    selectedCat = category.category_id;
                    loadData();
                    spinner_nav_sub.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // For example, with "Movies" (id "15") selected above, sub-category
                            // position 0 gives "15", while any other position gives that
                            // sub-category's own id.
                            Category category = (Category) stringAdapterSub.getItem(position);
                            // Its "All" entry keeps every link of the category picked above.
                            selectedCat = position == 0 ? ((Category) spinner_nav.getSelectedItem()).category_id : category.category_id;
                            loadData();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    // Any other category hides the sub-category spinner. Picking "All" sets
                    // selectedCat to "0", so the next request carries no category parameter.
                    spinner_nav_sub.setVisibility(View.GONE);
                    selectedCat = category.category_id;
                    loadData();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Only shows a long toast with fixed text; the filter and list stay unchanged.
                Toast.makeText(MainActivity.this, "herf", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds both spinner lists with an "All" entry (id "0") placed first. When categories exist,
     * selectedCat goes back to "0". onResume builds them when onCreate could not.
     */
    private void setcat()
    {
        // With no cached categories, nothing here changes: the category adapter stays null, and
        // onResume then calls setcat again.
        if (session.getCategory().size() != 0)
        {
            List<Category> tempc = new ArrayList<>();

            Category region = new Category();
            region.category_id = String.valueOf(0);
            region.categoryName = "All";

            if (session.getCategory().size() > 0 && session.getCategory() != null) {
                tempc.clear();
                tempc.add(0,region);
                tempc.addAll(session.getCategory());
                categoryList = tempc;

                // The "All" entry sits at index 0, so this resets the filter to "0".
                selectedCat =  categoryList.get(0).category_id;
                oldCatId = categoryList.get(0).category_id;

                stringAdapter = new SpinnerAdapterMain(MainActivity.this, categoryList);
                spinner_nav.setAdapter(stringAdapter);

            }
        }

        if (session.getSubCategory().size() != 0)
        {
            List<Category> tempc = new ArrayList<>();

            Category region = new Category();
            region.category_id = String.valueOf(0);
            region.categoryName = "All";

            if (session.getSubCategory().size() > 0 && session.getSubCategory() != null) {
                tempc.clear();
                tempc.add(0,region);
                tempc.addAll(session.getSubCategory());
                subCategoryList = tempc;

                // When the session has no sub-categories, stringAdapterSub is left unassigned
                // here.
                stringAdapterSub = new SpinnerAdapterMain(MainActivity.this, subCategoryList);
                spinner_nav_sub.setAdapter(stringAdapterSub);

            }
        }
    }
    /**
     * Builds the adapter over latestLink and sets up pull-down and load-more on the refresh view
     * through RecyclerViewManager. An item tap opens LinkDetail, passing the tapped link's lnkid.
     */
    private void setupui()
    {
        recyclerView = (RefreshRecyclerView)findViewById(R.id.recyclerViewAround);

        myRecyclerAdapter = new MyRecyclerAdapter(MainActivity.this, latestLink);
        RecyclerViewManager.with(myRecyclerAdapter, new LinearLayoutManager(MainActivity.this))
                .setMode(RecyclerMode.BOTH)
                .setOnBothRefreshListener(new OnBothRefreshListener() {
                    @Override
                    public void onPullDown() {
                        Message msg = new Message();
                        msg.what = PULL_DOWN;
                        // The refresh work is not done here but delivered to mHandler after 2000
                        // ms; mHandler then ends the refresh indicator.
                        mHandler.sendMessageDelayed(msg, 2000);
                    }

                    @Override
                    public void onLoadMore() {
                        // After a non-success response, load-more ends the indicator at once
                        // instead of asking the server again.
                        if (mHasRequestedMore) {
                            Toast.makeText(MainActivity.this, "No more Links!", Toast.LENGTH_SHORT).show();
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
                    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        Link link = myRecyclerAdapter.getSelectedItem(position);
                        Intent intent = new Intent(MainActivity.this, LinkDetail.class);
                        intent.putExtra("lnkid", link.lnkid);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                })
                .into(recyclerView,this);
        // The list is shown as a two-column vertical staggered grid.
        RecyclerViewManager.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }


    /**
     * Builds a JSON body with "pageno", plus "userid" when logged in and "category" unless
     * selectedCat is "0". It posts the body to the latest or popular service depending on
     * selectedTab and reads the whole response with EntityUtils. A "success" type appends the
     * parsed links and clears mHasRequestedMore; any other type sets it. For example, a logged-out
     * user on Popular with category "15" at page 2 sends {"pageno":2,"category":"15"}.
     */
    private void loadLatestLink(int startLatestIndex) {
        LogUtil.debug(" Lat asdsfsdfsd " + startLatestIndex);
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("pageno", startLatestIndex);
            if (prefs.isLogin()) {
                parameters.put("userid", prefs.getUserId());
            }
            if (!selectedCat.equalsIgnoreCase("0")) {
                parameters.put("category", selectedCat);
            }
            if(selectedTab.equalsIgnoreCase("lat"))
            {
                LogUtil.debug("URL :::::::::::::: http://www.shared-links.example/services/home/getlatestitems/ " + parameters);
                String responseStr = EntityUtils.toString(doPost("http://www.shared-links.example/services/home/getlatestitems/",
                        parameters).getEntity());
                // The list is only appended to here; loadData does the clearing, so load-more
                // pages add to what is already shown.
                if(Parser2.getLinkList(responseStr).type.equalsIgnoreCase("success")) {
                    List<Link> list = Parser2.getLinkList(responseStr).linkList;
                    LogUtil.debug(" List Size " + list.size());
                    latestLink.addAll(list);

                    oldCatId = selectedCat;
                    mHasRequestedMore = false;
                }else
                {
                    mHasRequestedMore = true;
                }
            }else
            {
                LogUtil.debug("URL :::::::::::::: http://www.shared-links.example/services/home/getpopularitems/ " + parameters);
                String responseStr = EntityUtils.toString(doPost("http://www.shared-links.example/services/home/getpopularitems/",
                        parameters).getEntity());
                if(Parser2.getLinkList(responseStr).type.equalsIgnoreCase("success")) {
                    List<Link> list = Parser2.getLinkList(responseStr).linkList;
                    latestLink.addAll(list);

                    oldCatId = selectedCat;
                    mHasRequestedMore = false;
                }else
                {
                    mHasRequestedMore = true;
                }
            }
        } catch (Exception e) {
            LogUtil.debug("RESPONCE :::::::::::: Exception " + e);
            Toast.makeText(MainActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            // the page was not loaded: the next load-more asks for it again
            this.startLatestIndex = startLatestIndex - 1;
        }
    }

    /**
     * Handler created without a looper, so it runs on the thread that builds the activity, the
     * main thread. It runs both delayed refresh kinds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN:
                    loadData();
                    break;
                case LOAD_MORE:
                    refreshContentMoreSerch();
                    break;
            }
            // Called for both message kinds, so the refresh indicator always stops and the adapter
            // redraws whatever the fetch appended.
            recyclerView.onRefreshCompleted();
            myRecyclerAdapter.notifyDataSetChanged();
        }
    };

    /**
     * The index moves forward before the fetch, and back when the fetch fails. Pages go 0 (from
     * loadData), then 1, 2 and so on.
     */
    private void refreshContentMoreSerch() {
        ++startLatestIndex;
        // No notification here; mHandler calls notifyDataSetChanged after this returns.
        loadLatestLink(startLatestIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list on each return to this screen, with no new fetch.
        myRecyclerAdapter.notifyDataSetChanged();
        // The first three drawer menu entries are taken by position, so their titles and
        // visibility follow the order of the menu layout.
        MenuItem menuItem0 = navigationView.getMenu().getItem(0),
                menuItem1 = navigationView.getMenu().getItem(1),
                menuItem2 = navigationView.getMenu().getItem(2);
        if (prefs.isLogin()) {
            menuItem0.setTitle(getResources().getString(R.string.title_activity_my_profile));
            menuItem1.setTitle(getResources().getString(R.string.title_activity_change_password));
            menuItem1.setIcon(R.mipmap.ic_ch_pass);
            // The third entry is shown only to logged-in users and hidden otherwise.
            menuItem2.setVisible(true);
        } else {
            menuItem0.setTitle(getResources().getString(R.string.signin));
            menuItem1.setTitle(getResources().getString(R.string.signup));
            menuItem1.setIcon(R.mipmap.ic_profile);
            menuItem2.setVisible(false);
        }
        // Builds the category lists from the ones fetched since onCreate, when onCreate could not.
        // Lists already built stay, with the user's choice. Errors are ignored here.
        try {
            // A null adapter means setcat found no cached categories earlier; once one exists, the
            // user's current choice is kept.
            if (stringAdapter == null) {
                setcat();
            }
        }catch (Exception e)
        {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * The home button opens the drawer from the start edge, search opens SearchActivity, and any
     * other item goes to the base class, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean mReturn = true;

        switch (item.getItemId())
        {
            case android.R.id.home:
                mDrawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.action_search:
                {
                    Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
            default:
                mReturn = super.onOptionsItemSelected(item);

        }

        return mReturn;
    }
    /**
     * Switching between Latest and Popular reloads from page 0 and keeps the current category. Any
     * other checked id changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioButtonLatest:
                selectedTab = "lat";
                loadData();
                break;

            case R.id.radioButtonPopular:
                selectedTab = "pop";
                loadData();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base class's own teardown, callGC from ActivityBase is called.
        callGC();
    }
}
