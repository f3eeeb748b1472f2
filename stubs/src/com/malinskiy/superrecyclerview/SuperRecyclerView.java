// Stand-in for the fork of malinskiy's SuperRecyclerView the app was built with: an
// ObservableRecyclerView inside a SwipeRefreshLayout, with a progress view, a load-more progress
// at the bottom, and the empty view a layout gives through app:layout_empty. Views are built in code.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.valtarel.ido.R;

public class SuperRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout ptrLayout;
    private final ObservableRecyclerView recycler;
    private final ProgressBar progress;
    private final ProgressBar moreProgress;
    private View emptyView;
    private OnMoreListener onMoreListener;
    private int itemLeftMoreToLoad;
    private boolean isLoadingMore;
    private boolean canLoadMore = true;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ptrLayout = new SwipeRefreshLayout(context);
        ptrLayout.setEnabled(false);
        recycler = new ObservableRecyclerView(context);
        ptrLayout.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(ptrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperRecyclerView);
        int emptyId = a.getResourceId(R.styleable.SuperRecyclerView_layout_empty, 0);
        a.recycle();
        if (emptyId != 0) {
            emptyView = LayoutInflater.from(context).inflate(emptyId, this, false);
            emptyView.setVisibility(GONE);
            addView(emptyView);
        }

        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        moreProgress = new ProgressBar(context);
        moreProgress.setVisibility(GONE);
        addView(moreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = recycler.getLayoutManager();
                if (lm == null || onMoreListener == null || !canLoadMore || isLoadingMore) {
                    return;
                }
                int total = lm.getItemCount();
                int last = lastVisiblePosition(lm);
                if (total > 0 && last >= 0 && total - 1 - last <= itemLeftMoreToLoad) {
                    isLoadingMore = true;
                    moreProgress.setVisibility(VISIBLE);
                    onMoreListener.onMoreAsked(total, itemLeftMoreToLoad, last);
                }
            }
        });
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int max = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    /** The loading is over; the empty view shows when the adapter has no item. */
    private void update() {
        progress.setVisibility(GONE);
        moreProgress.setVisibility(GONE);
        isLoadingMore = false;
        ptrLayout.setRefreshing(false);
        if (emptyView != null) {
            RecyclerView.Adapter adapter = recycler.getAdapter();
            emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        recycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        recycler.setVisibility(VISIBLE);
        update();
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recycler.addOnItemTouchListener(listener);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        ptrLayout.setEnabled(true);
        ptrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshingColorResources(int colRes1, int colRes2, int colRes3, int colRes4) {
        ptrLayout.setColorSchemeResources(colRes1, colRes2, colRes3, colRes4);
    }

    public void setupMoreListener(OnMoreListener listener, int max) {
        onMoreListener = listener;
        itemLeftMoreToLoad = max;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (!canLoadMore) {
            moreProgress.setVisibility(GONE);
        }
    }

    /** Hides the list and the empty view behind a progress spinner. */
    public void showProgress() {
        recycler.setVisibility(INVISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        progress.setVisibility(VISIBLE);
    }

    /** Shows the list again: the loading is over. */
    public void showRecycler() {
        recycler.setVisibility(VISIBLE);
        update();
    }

    public ObservableRecyclerView getRecyclerView() {
        return recycler;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return ptrLayout;
    }
}
