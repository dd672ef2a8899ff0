/*
 * RecyclerView adapter for link group cells, using the same item_link layout as the link grid.
 * Each bind sets the group title and loads the first link's thumbnail with Glide. Each holder
 * registers itself as the click listener of its view and forwards taps, with the holder's adapter
 * position, to the listener set through setItemClickListener.
 */
package module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cg.cutmirchi.R;

import java.util.List;

import module.bean.LinkGroupListBean;

/**
 * Link group grid cells: the thumbnail of the group's first link (placeholder when empty) and the
 * group title.
 */
public class MyRecyclerLinkgroupAdapter extends RecyclerView.Adapter<MyRecyclerLinkgroupAdapter.ViewHolder> {

    private Context context;
    private List<LinkGroupListBean> groups;
    /**
     * Null until setItemClickListener is called; taps made before then are ignored.
     */
    OnItemClickListener onItemClickListener;

    public MyRecyclerLinkgroupAdapter(Context context, List<LinkGroupListBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LinkGroupListBean getSelectedItem(int position) {
        return groups.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinkGroupListBean group = groups.get(position);
        holder.mTitle.setText(group.title);
        // An empty group loads null, which leaves the cell to the bac drawable set for placeholder
        // and error.
        String thumb = group.links.isEmpty() ? null : group.links.get(0).thumb;
        Glide.with(context).load(thumb).placeholder(R.drawable.bac).error(R.drawable.bac).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Not static, so each holder can reach the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mImage;
        TextView mTitle;

        public ViewHolder(View v) {
            super(v);
            mImage = (ImageView) v.findViewById(R.id.item_link_image);
            mTitle = (TextView) v.findViewById(R.id.item_link_title);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is no
                // longer bound; that value is passed on unchanged.
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
