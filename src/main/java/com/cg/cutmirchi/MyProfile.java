/*
 * Shows a user's profile from intent extras: the username as toolbar title, one image address
 * loaded twice (blurred as background and plain as the avatar), the email and website text, and a
 * three-tab pager. prefs.isOther() decides whether the profile belongs to the signed-in user or to
 * someone else, and this decision shapes setData, the menu and the click handling. For another
 * user the edit item is hidden and the second menu item becomes a follow toggle driven by
 * isFollow. For the signed-in user that item logs out. onCreate must finish setData before
 * onResume reads email and web.
 */
package com.cg.cutmirchi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import module.adapter.BlurTransformation;
import module.adapter.SlidingTabLayout;
import module.adapter.ViewPagerAdapter2;
import module.base.ActivityBase;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProfile extends ActivityBase {
    CharSequence Titles[];
    /**
     * Passed to the pager adapter as the tab count, so it has to match the three titles built in
     * setData.
     */
    int Numboftabs = 3;
    String userId;
    Intent intent1;
    MenuItem action_Edit, action_Logout;
    ImageView mProfileImage;
    ImageView mUserBack;
    TextView mUserEmail, mUserWebsite;
    TextView mEmailLable, mWebLable;
    String username = null, email = null, web = null, image, about;
    /**
     * 0 means not followed and 1 means followed. It stays 0 on the user's own profile because the
     * "follow" extra is read only for another user.
     */
    int isFollow = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // setData fills every field and view that onResume and the menu callbacks read later.
        setData();
    }

    private void setData() {
        intent1 = getIntent();
        userId = intent1.getStringExtra("userid");
        username = intent1.getStringExtra("username");
        email = intent1.getStringExtra("email");
        web = intent1.getStringExtra("web");
        image = intent1.getStringExtra("image");
        about = intent1.getStringExtra("about");
        // Read only when viewing another user. The extra must be an integer string such as "0" or
        // "1", otherwise Integer.parseInt throws here.
        if (prefs.isOther())
            isFollow = Integer.parseInt(intent1.getStringExtra("follow"));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(username);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mProfileImage = (ImageView) findViewById(R.id.mProfileImage);
        mUserBack = (ImageView) findViewById(R.id.mUserBack);
        mEmailLable = (TextView) findViewById(R.id.mEmailLable);
        mUserEmail = (TextView) findViewById(R.id.mUserEmail);
        mWebLable = (TextView) findViewById(R.id.mWebLable);
        mUserWebsite = (TextView) findViewById(R.id.mUserWebsite);
        mEmailLable.setTypeface(typefaceBold);
        mWebLable.setTypeface(typefaceBold);
        mUserEmail.setTypeface(typeface);
        mUserWebsite.setTypeface(typeface);
        try {
            System.gc();
            // Picasso blurs the image through BlurTransformation and shows the bac drawable while
            // loading and on error. Glide loads the same address into the avatar with the gif3 raw
            // resource in both of those roles. Anything thrown while starting the loads is only
            // logged, so the rest of setData still runs.
            Picasso.with(context).load(image).error(R.drawable.bac).placeholder(R.drawable.bac).transform(new BlurTransformation(context)).into(mUserBack);
            Glide.with(context).load(image).placeholder(R.raw.gif3).error(R.raw.gif3).into(mProfileImage);
        } catch (Exception e) {
            LogUtil.debug(" Exception " + e);
        }

        // The order of this array sets the tab order: submitted, favorite, then group.
        Titles = new CharSequence[]{getResources().getString(R.string.submitedlink), getResources().getString(R.string.favoritelink), getResources().getString(R.string.linkgroup)};
        ViewPagerAdapter2 adapter = new ViewPagerAdapter2(getSupportFragmentManager(), Titles, Numboftabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tablayout);
        // Tabs share the width evenly, and the colorizer returns the same grey indicator for every
        // position.
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.material_grey);
            }
        });
        // Called after the pager has its adapter so the tab strip can be built from the adapter's
        // pages.
        tabs.setViewPager(viewPager);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The literal text "null" counts as absent, leaving the layout's own text in place. This
        // runs on every resume, after setData has read the extras.
        if (!email.equalsIgnoreCase("null"))
            mUserEmail.setText(email);
        if (!web.equalsIgnoreCase("null"))
            mUserWebsite.setText(web);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        action_Edit = menu.findItem(R.id.action_Edit);
        action_Logout = menu.findItem(R.id.action_Logout);
        // For another user the logout item is reused as the follow toggle. isFollow 0 gives the
        // title "Follow", and any other value gives "unFollow".
        if (prefs.isOther()) {
            action_Edit.setVisible(false);
            if (isFollow == 0)
                action_Logout.setTitle("Follow");
            else
                action_Logout.setTitle("unFollow");
        } else {
            // On the user's own profile both edit and logout are shown.
            action_Edit.setVisible(true);
            action_Logout.setVisible(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Returns true straight away, so the superclass never sees the edit item.
            case R.id.action_Edit:
                intent = new Intent(MyProfile.this, UpdateProfile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return true;
            case R.id.action_Logout:
                // There are three outcomes. Signed in and viewing another user runs the follow
                // toggle. Signed in on one's own profile clears the login flag, the social flag
                // and the user id, then closes the screen. Not signed in opens LoginActivity. The
                // first and third break out and also pass the item to the superclass.
                if (prefs.isLogin()) {
                    if (prefs.isOther()) {
                        AddFolloProcess();
                    } else {
                        prefs.setLogin(false);
                        prefs.setSocial(false);
                        prefs.setUserId("");
                        finishActivity();
                        return true;
                    }
                } else {
                    intent = new Intent(MyProfile.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts userid and followid to the follow or unfollow service depending on isFollow, then
     * flips isFollow and the menu title, and flips them back when the server does not answer success.
     */
    private void AddFolloProcess() {
        // Stays null if doPost throws. That case lands in the catch and shows the retry toast.
        String server_response = null;
        JSONObject parameters = new JSONObject();
        try {
            // Both ids come from prefs (the signed-in user and the viewed user), not from this
            // screen's intent extras.
            parameters.put("userid", prefs.getUserId());
            parameters.put("followid", prefs.getOtherUserId());
        } catch (JSONException e) {
            LogUtil.debug("Exception :::::::::::::::::: " + e);
        }
        try {
            // isFollow picks the endpoint: 0 posts to follow, and any other value posts to
            // unfollow.
            if (isFollow == 0) {
                LogUtil.debug("URL -------------" + " https://www.linkshare.example/services/user/follow/" + parameters);
                server_response = EntityUtils.toString(doPost("https://www.linkshare.example/services/user/follow/", parameters).getEntity());
                // The state flips as soon as the response body is read. A non-success answer flips
                // it back below. Both outcomes toast the server's notification.
                isFollow = 1;
                action_Logout.setTitle("UnFollow");
            } else {
                LogUtil.debug("URL -------------" + " https://www.linkshare.example/services/user/unfollow/" + parameters);
                server_response = EntityUtils.toString(doPost("https://www.linkshare.example/services/user/unfollow/", parameters).getEntity());
                isFollow = 0;
                action_Logout.setTitle("Follow");
            }
            // The response is parsed again for every read of type and notification.
            if (Parser2.getLinkStatus(server_response).type.equalsIgnoreCase("success")) {
                Toast.makeText(MyProfile.this, Parser2.getLinkStatus(server_response).notification, Toast.LENGTH_SHORT).show();
            } else {
                // Worked case: isFollow starts at 0, the follow post sets it to 1, and the server
                // answers non-success. Then 1 - 1 gives 0 and the title returns to "Follow".
                isFollow = 1 - isFollow;
                action_Logout.setTitle(isFollow == 0 ? "Follow" : "UnFollow");
                Toast.makeText(MyProfile.this, Parser2.getLinkStatus(server_response).notification, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // If doPost throws, isFollow is unchanged. If parsing throws after the flip, the
            // flipped value and title remain, and the user sees only the retry toast.
            LogUtil.debug("RESPONCE :::::::::::: Exception " + e);
            Toast.makeText(MyProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
