package module.resc.listener;

/**
 * Called on a pull-down gesture and when the list is scrolled to its last item.
 */
public interface OnBothRefreshListener {
    void onPullDown();

    void onLoadMore();
}
