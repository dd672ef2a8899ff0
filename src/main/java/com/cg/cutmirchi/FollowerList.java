/*
 * Shows the current user's followers. During onCreate it posts the user id to the follower-list
 * service and fills the list, or shows an empty-state text when the parsed list is empty. Tapping
 * a follower stores that follower as the "other" user in prefs and opens MyProfile with the
 * follower's details as extras.
 */
package com.cg.cutmirchi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import module.adapter.FollowerListAdapter;
import module.base.ActivityBase;
import module.bean.Follower;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FollowerList extends ActivityBase {
    ListView listView;
    FollowerListAdapter followerListAdapter;
    TextView mNoLinkFound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower_list);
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

        initProgressDialog();
        listView =(ListView)findViewById(R.id.list_view);
        mNoLinkFound =(TextView)findViewById(R.id.mNoLinkFound);
        // The request runs inside onCreate, so the list or the empty text is set before the first
        // frame is drawn.
        getFollowerList();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The adapter is set only when followers were found, so a tap can only reach this
                // line after a successful load.
                Follower mFollower =(Follower)followerListAdapter.getItem(position);
                // These two prefs writes mark the next profile as another user's profile and give
                // its user id.
                prefs.setOther(true);
                prefs.setOtherUserId(mFollower.userid);
                // This assigns the intent field inherited from ActivityBase; "follow" is always
                // sent as "1".
                intent = new Intent(FollowerList.this, MyProfile.class);
                intent.putExtra("follow", "1");
                intent.putExtra("email",mFollower.emailid);
                intent.putExtra("username", mFollower.username);
                intent.putExtra("web", mFollower.website);
                intent.putExtra("about", mFollower.about);
                intent.putExtra("image", mFollower.imageurl);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    private void getFollowerList() {
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("userid",prefs.getUserId());
            String responseStr = EntityUtils.toString(doPost("http://www.api-host.example/services/user/followerslist/", parameter).getEntity());
            // The response string is parsed twice, once for the size check and again to build the
            // adapter's list.
            if (Parser2.getFollowerList(responseStr).size() != 0) {
                listView.setVisibility(View.VISIBLE);
                mNoLinkFound.setVisibility(View.GONE);
                dissmissProgress();
                followerListAdapter = new FollowerListAdapter(this, Parser2.getFollowerList(responseStr));
                listView.setAdapter(followerListAdapter);
            } else {
                // The empty state swaps visibility: the text is shown and the list is hidden.
                mNoLinkFound.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                dissmissProgress();
            }
        }catch (Exception e)
            {
                // Any exception from building the JSON, the request, reading the response or
                // parsing is logged, and a retry Toast is shown.
                LogUtil.debug(" Exception "+e);
                Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
    }
}
