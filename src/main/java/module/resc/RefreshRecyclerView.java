/*
 * Creates its own RecyclerView child and forwards the adapter and layout manager to it. setMode
 * turns the pull gesture and load-more on together, and the view starts with both off. A load-more
 * fires when a downward scroll shows the last item and no earlier load is pending. The loadingMore
 * flag blocks repeats until the owner calls onRefreshCompleted after loading.
 */
package module.resc;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import module.resc.listener.OnBothRefreshListener;
import module.resc.manager.RecyclerMode;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down calls onPullDown, scrolling down to the
 * last item calls onLoadMore once until onRefreshCompleted().
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    private RecyclerView recyclerView;
    private OnBothRefreshListener listener;
    private boolean loadMoreEnabled;
    private boolean loadingMore;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The pull gesture stays off until setMode(BOTH), so a view that was never set up ignores
        // it.
        setEnabled(false);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onPullDown();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only scrolls toward the end (dy > 0) count, so a list too short to scroll never
                // triggers a load-more.
                if (dy > 0 && loadMoreEnabled && !loadingMore && listener != null && lastItemVisible()) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    private boolean lastItemVisible() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // With a layout manager of another type, last stays -1, which counts as the last item only
        // when the list is empty.
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last visible position per span, and the largest is
            // kept. For example, spans ending at 18 and 19 give 19.
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        // Example: in a 20-item list the last visible position must be 19 or more.
        return last >= lm.getItemCount() - 1;
    }

    public void setMode(RecyclerMode mode) {
        setEnabled(mode == RecyclerMode.BOTH);
        loadMoreEnabled = mode == RecyclerMode.BOTH;
    }

    public void setOnBothRefreshListener(OnBothRefreshListener listener) {
        this.listener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Ends the pull-down refresh and the load-more state. */
    public void onRefreshCompleted() {
        setRefreshing(false);
        loadingMore = false;
    }
}
