/*
 * Bridges a list of RelatedLinks items to a RecyclerView through the IRecyclerViewIntermediary
 * interface. It reports the count and items, makes one holder type and binds each item's title,
 * date and thumbnail. Tapping a thumbnail opens LinkDetail with that item's lnkid. The context
 * passed in is used for image loading and for starting the activity.
 */
package com.cg.cutmirchi;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import module.adapter.IRecyclerViewIntermediary;
import module.bean.RelatedLinks;

public class ExampleIntermediary implements IRecyclerViewIntermediary {
    private List<RelatedLinks> mItems;
    private Context context;

    public ExampleIntermediary(Context con, List<RelatedLinks> items) {
        mItems = items;
        context=con;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mItems.get(position);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        View v;

        // Every branch inflates the same related_item layout, so the view type changes only which
        // recycled views are reused, not what is shown.
        switch (viewType) {
            case 1:
                v = View.inflate(viewGroup.getContext(), R.layout.related_item, null);
                break;
            case 2:
                v = View.inflate(viewGroup.getContext(),R.layout.related_item, null);
                break;
            case 3:
                v = View.inflate(viewGroup.getContext(),R.layout.related_item, null);
                break;
            default:
                v = View.inflate(viewGroup.getContext(),R.layout.related_item, null);
                break;
        }

        return new TestViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // This returns types 0 to 3 in turn; for example, position 6 gives 6 % 4 = 2. Type 0 falls
        // to the default branch.
        return position % 4;
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ((TestViewHolder) viewHolder).link_title.setText(mItems.get(position).title);
        ((TestViewHolder) viewHolder).link_date.setText(mItems.get(position).date);
        // Picasso shows the bac drawable while the image loads and keeps it if loading fails.
        Picasso.with(context).load(mItems.get(position).image).placeholder(R.drawable.bac).error(R.drawable.bac).into(((TestViewHolder) viewHolder).img_thumbnail);

        ((TestViewHolder) viewHolder).img_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's position, and each bind replaces the previous
                // listener, so a recycled view opens the item it currently shows.
                Intent i=new Intent(context,LinkDetail.class);
                i.putExtra("lnkid",mItems.get(position).lnkid);
                context.startActivity(i);
            }
        });

    }

    /**
     * The cast in populateViewHolder always holds, because getViewHolder only ever returns this
     * type.
     */
    private class TestViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_thumbnail;
        public TextView link_title;
        public TextView link_date;

        public TestViewHolder(View view) {
            super(view);
            img_thumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);
            link_title = (TextView) view.findViewById(R.id.link_title);
            link_date = (TextView) view.findViewById(R.id.link_date);
        }
    }

}
