// Stand-in (own code written from the app's callers, not the library's source) for
// com.lhh.ptrrv.library.PullToRefreshRecyclerView.
package com.lhh.ptrrv.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A pull-to-refresh list: a SwipeRefreshLayout around a RecyclerView built in code. When the list
 * is scrolled so its last item shows, paging is on and no load is running, it asks its
 * PagingableListener for more once; {@link #onFinishLoading} ends that load.
 */
public class PullToRefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private PagingableListener pagingableListener;
    private boolean hasMoreItems = true;
    private boolean loading;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (pagingableListener == null || !hasMoreItems || loading
                        || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                if (count > 0 && last == count - 1) {
                    loading = true;
                    pagingableListener.onLoadMoreItems();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /** Turns pull-to-refresh on or off. */
    public void setSwipeEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setPagingableListener(PagingableListener listener) {
        pagingableListener = listener;
    }

    /** Stops the refresh spinner. */
    public void setOnRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * Ends a load. With hasMoreItems false no more pages are asked for until this is called again
     * with true. needSetSelection is not used.
     */
    public void onFinishLoading(boolean hasMoreItems, boolean needSetSelection) {
        this.hasMoreItems = hasMoreItems;
        loading = false;
    }

    public interface PagingableListener {
        void onLoadMoreItems();
    }
}
