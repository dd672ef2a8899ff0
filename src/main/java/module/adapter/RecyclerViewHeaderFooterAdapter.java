/*
 * Wraps an intermediary adapter and adds header views before its items and footer views after
 * them. Positions are split three ways: headers first, then the intermediary's items shifted by
 * the header count, then footers. Each header or footer gets its own view type, so
 * onCreateViewHolder can map the type back to the stored view. Only the intermediary's items are
 * bound; header and footer views are used as given.
 */
package module.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views, then the intermediary's items, then footer views. In a staggered grid the
 * headers and footers span the whole row.
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types run upward from Integer.MIN_VALUE and footer types upward from MIN_VALUE / 2
     * (-1073741824). The intermediary's types must stay outside both ranges.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.LayoutManager mLayoutManager;
    private final IRecyclerViewIntermediary mIntermediary;
    private final List<View> mHeaders = new ArrayList<View>();
    private final List<View> mFooters = new ArrayList<View>();

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary intermediary) {
        mLayoutManager = layoutManager;
        mIntermediary = intermediary;
    }

    public void addHeader(View header) {
        mHeaders.add(header);
        // A header is always appended last among the headers, so it is inserted at index size - 1.
        notifyItemInserted(mHeaders.size() - 1);
    }

    public void addFooter(View footer) {
        mFooters.add(footer);
        // A footer goes at the very end, after all items.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mIntermediary.getItemCount() + mFooters.size();
    }

    /**
     * With 2 headers, 5 items and 1 footer, positions 0 and 1 give MIN_VALUE and MIN_VALUE + 1.
     * Positions 2 to 6 ask the intermediary for items 0 to 4, and position 7 gives TYPE_FOOTER +
     * 0.
     */
    @Override
    public int getItemViewType(int position) {
        int items = mIntermediary.getItemCount();
        if (position < mHeaders.size()) {
            return TYPE_HEADER + position;
        }
        if (position >= mHeaders.size() + items) {
            return TYPE_FOOTER + position - mHeaders.size() - items;
        }
        return mIntermediary.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Reverses getItemViewType: the offset from the range start is the index into the headers
        // or footers list.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            v = mHeaders.get(viewType - TYPE_HEADER);
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            v = mFooters.get(viewType - TYPE_FOOTER);
        } else {
            return mIntermediary.getViewHolder(parent, viewType);
        }
        // In a staggered grid, header and footer views get new layout params that span every
        // column. Other layout managers keep the view's own params.
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            v.setLayoutParams(lp);
        }
        // RecyclerView.ViewHolder is abstract, so an empty subclass wraps the stored view.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and footers fall outside this range and are never bound.
        int item = position - mHeaders.size();
        if (item >= 0 && item < mIntermediary.getItemCount()) {
            mIntermediary.populateViewHolder(holder, item);
        }
    }
}
