/*
 * Collects an adapter, layout manager, mode and listeners, then applies them all to a view in
 * into. The adapter is wrapped in a RefreshRecyclerViewAdapter so item taps can be reported. into
 * also stores the view in a static field, which the static setLayoutManager later changes.
 */
package module.resc.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import module.resc.RefreshRecyclerView;
import module.resc.adapter.RefreshRecyclerViewAdapter;
import module.resc.listener.OnBothRefreshListener;

/**
 * Sets up a RefreshRecyclerView: with(..).setMode(..).set..Listener(..).into(view, context).
 * setLayoutManager then applies to the view most recently set up.
 */
public class RecyclerViewManager {

    /**
     * Shared by every manager, so only the view most recently passed to into is kept.
     */
    private static RefreshRecyclerView current;

    private final RefreshRecyclerViewAdapter adapter;
    private final RecyclerView.LayoutManager layoutManager;
    private RecyclerMode mode;
    private OnBothRefreshListener listener;

    private RecyclerViewManager(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = new RefreshRecyclerViewAdapter(adapter);
        this.layoutManager = layoutManager;
    }

    public static RecyclerViewManager with(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new RecyclerViewManager(adapter, layoutManager);
    }

    public RecyclerViewManager setMode(RecyclerMode mode) {
        this.mode = mode;
        return this;
    }

    public RecyclerViewManager setOnBothRefreshListener(OnBothRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public RecyclerViewManager setOnItemClickListener(RefreshRecyclerViewAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
        return this;
    }

    public void into(RefreshRecyclerView view, Context context) {
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
        // If setMode was never called, the mode is null, which leaves pull-down and load-more off.
        view.setMode(mode);
        view.setOnBothRefreshListener(listener);
        current = view;
    }

    public static void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Throws a NullPointerException if into has not run yet.
        current.setLayoutManager(layoutManager);
    }
}
