package com.cg.cutmirchi;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import module.adapter.MyRecyclerLinkgroupAdapter;
import module.base.ActivityBase;
import module.bean.GroupBean;
import module.bean.LinkGroupListBean;
import module.pars.Parser2;
import module.util.LogUtil;

import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Shows all available link groups in a grid.
 */
public class LinkGroup extends ActivityBase implements MyRecyclerLinkgroupAdapter.OnItemClickListener{

	// SAVE TO THe VARIABLE
	GroupBean popularList;
	// LINKGROUPS ADAPTER
	MyRecyclerLinkgroupAdapter elementsAdapter;
	private GridLayoutManager gridLayoutManager;
	RecyclerView mGroupRecyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// LAYOUT
		setContentView(R.layout.activity_linkgroup);
		// toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Set the icon of Navigation
		toolbar.setNavigationIcon(R.mipmap.ic_back);
		getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_link_group));
		// Set the onClick Listener for Navigation
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();// go to previous activity
			}
		});
		mGroupRecyclerView = (RecyclerView) findViewById(R.id.mGroupRecyclerView);
		// set adapter and layoutmanager
		mGroupRecyclerView.setHasFixedSize(true);
		// Use this setting to improve performance if you know that changes in content do not change the layout size of the RecyclerView
		gridLayoutManager = new GridLayoutManager(this, 2);
		mGroupRecyclerView.setLayoutManager(gridLayoutManager);
		// load the values
		getLinkDetailProcess();
	}

	/** POST */
	private void getLinkDetailProcess() {
		String responceStr;
		JSONObject parameters = new JSONObject();
		try {
			LogUtil.debug(" Detail :::::::: http://www.linkapp.example/services/home/getlinkgroups " + parameters);
			responceStr = EntityUtils.toString(doPost("http://www.linkapp.example/services/home/getlinkgroups", parameters).getEntity());
			popularList = Parser2.getLinkGroupList(responceStr);
			// set values
			elementsAdapter = new MyRecyclerLinkgroupAdapter(this, popularList.grouplinks);

			// set adapter
			mGroupRecyclerView.setAdapter(elementsAdapter);
			LogUtil.debug(" Detail :::::::: " + Parser2.getLinkDetail(responceStr));

			elementsAdapter.setItemClickListener(this);// for on clcik listener
		} catch (Exception e) {
			LogUtil.debug(" Exception " + e);
			Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show();
		}
	}

	// implementation of item onclick listeners
	@Override
	public void onItemClick(View v, int position) {
		LinkGroupListBean link =elementsAdapter.getSelectedItem(position);
		if (link.links.size() != 0) {
			Intent intent = new Intent(this, LinkGroupDetail.class);
			// Session value
			session.setLinkGroupBean(link);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		} else {
			Snackbar.make(v, link.title + " Group Empty", Snackbar.LENGTH_SHORT).show();
		}
	}
}
