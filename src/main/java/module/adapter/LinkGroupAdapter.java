/*
 * Adapter for a plain list with one text row per link group, showing the group's title. The rows
 * are backed directly by the given list.
 */
package module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cg.cutmirchi.R;

import java.util.List;

import module.bean.LinkGroupBean;

/**
 * List rows with the titles of a user's link groups.
 */
public class LinkGroupAdapter extends BaseAdapter {

    Context context;
    List<LinkGroupBean> groups;

    public LinkGroupAdapter(Context context, List<LinkGroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused once inflated; only the title text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_link_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_link_group_title)).setText(groups.get(position).title);
        return convertView;
    }
}
