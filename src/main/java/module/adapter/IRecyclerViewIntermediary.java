package module.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Intermediary interface to bridge the data binding gap between the adapter and the recycler view.
 */
public interface IRecyclerViewIntermediary {

    int getItemViewType(int position);

    /**
     * viewType is the value that getItemViewType gave for the position being created.
     */
    RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    void populateViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    Object getItem(int position);

    int getItemCount();

}
