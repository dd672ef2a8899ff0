/*
 * RecyclerView adapter for link cells. Each cell shows a link's title and its thumbnail, which
 * Glide loads into it, with the bac drawable used while loading and on error. It does no click
 * handling of its own; a wrapper uses getSelectedItem to look up the link at a position.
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

import module.bean.Link;

/**
 * Link grid cells: the link's thumbnail and title. Taps are handled by the wrapping
 * RefreshRecyclerViewAdapter.
 */
public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<Link> linkList;

    public MyRecyclerAdapter(Context context, List<Link> linkList) {
        this.context = context;
        this.linkList = linkList;
    }

    /**
     * Returns the list element at the position, so the position must be in range.
     */
    public Link getSelectedItem(int position) {
        return linkList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell uses item_link, whatever the view type.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Link link = linkList.get(position);
        holder.mTitle.setText(link.title);
        // Glide is tied to the context given at construction, not to the parent view.
        Glide.with(context).load(link.thumb).placeholder(R.drawable.bac).error(R.drawable.bac).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        return linkList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mTitle;

        /**
         * The views are looked up once per holder and reused on each bind.
         */
        public ViewHolder(View v) {
            super(v);
            mImage = (ImageView) v.findViewById(R.id.item_link_image);
            mTitle = (TextView) v.findViewById(R.id.item_link_title);
        }
    }
}
