/*
 * Expandable list adapter over header strings and a map from each header to its child strings.
 * Group views and child views each come from their own layout and show their string. Both groups
 * and children use positions as ids, and every child is selectable.
 */
package module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cg.cutmirchi.R;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable list of header strings, each with the child strings mapped to it. Ids are the
 * positions.
 */
public class PopularListCustomAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> headers;
    private HashMap<String, List<String>> children;

    public PopularListCustomAdapter(Context context, List<String> headers, HashMap<String, List<String>> children) {
        this.context = context;
        this.headers = headers;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each header must have a list in the map, or this throws NullPointerException. Equal
        // header strings share one list.
        return children.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The header at the group position is looked up in the map, then the child is taken by
        // index from that list.
        return children.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Position ids match hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since each group starts again at 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popular_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_popular_group_text)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popular_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_popular_child_text)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True lets the list report clicks on child rows.
        return true;
    }
}
