/*
 * Lists the links of the group that an earlier screen stored in the session, and opens a link's
 * detail screen when its row is tapped. onCreate reads the group once and uses its title for the
 * toolbar. Its link list goes straight into GroupLinkAdapter, which inflates rows and loads
 * thumbnails with Glide. A tap looks the bean up by position and passes only its lnkid onward.
 */
package com.cg.cutmirchi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import module.base.ActivityBase;
import module.bean.LinkGroupListBean;

/**
 * The links of the group LinkGroup put in the session; a tap opens the link.
 */
public class LinkGroupDetail extends ActivityBase {

    ListView list_view;
    GroupLinkAdapter groupLinkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_group_detail);
        // The group must be in the session before this screen starts; a null group fails at the
        // title line.
        LinkGroupListBean group = session.getLinkGroupBean();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(group.title);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        list_view = (ListView) findViewById(R.id.list_view);
        // The adapter keeps the group's own list, not a copy, so changes to that list show only
        // after the list view is refreshed.
        groupLinkAdapter = new GroupLinkAdapter(group.links);
        list_view.setAdapter(groupLinkAdapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The bean is named in full because the unqualified LinkDetail on the next line is
                // the activity class in this package.
                module.bean.LinkDetail link = (module.bean.LinkDetail) groupLinkAdapter.getItem(position);
                intent = new Intent(LinkGroupDetail.this, LinkDetail.class);
                intent.putExtra("lnkid", link.lnkid);
                startActivity(intent);
                // Runs after startActivity so the slide animations apply to this change of screen.
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /** Rows with the link's thumbnail and title. */
    class GroupLinkAdapter extends BaseAdapter {
        List<module.bean.LinkDetail> links;

        /**
         * The list must not be null, since getCount and getView read it directly.
         */
        GroupLinkAdapter(List<module.bean.LinkDetail> links) {
            this.links = links;
        }

        @Override
        public int getCount() {
            return links.size();
        }

        @Override
        public Object getItem(int position) {
            return links.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable across changes to the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its title and image are reset. The bold typeface
            // is set again on every bind.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_group_link, parent, false);
            }
            module.bean.LinkDetail link = links.get(position);
            TextView mLinkTitle = (TextView) convertView.findViewById(R.id.mLinkTitle);
            mLinkTitle.setTypeface(typefaceBold);
            mLinkTitle.setText(link.title);
            // The bac drawable shows while loading and if the load fails.
            Glide.with(LinkGroupDetail.this).load(link.thumb).placeholder(R.drawable.bac).error(R.drawable.bac)
                    .into((ImageView) convertView.findViewById(R.id.mLinkImage));
            return convertView;
        }
    }
}
