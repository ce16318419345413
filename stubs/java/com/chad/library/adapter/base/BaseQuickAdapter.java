// A small stand-in for the BaseQuickAdapter of the BaseRecyclerViewAdapterHelper library (com.chad.library),
// written for this app with only the members the app calls: item binding, header views, an empty
// view and load more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Asked for the next page when the last item is shown. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 0x10000001;
    private static final int EMPTY_VIEW = 0x10000002;

    private final int layoutResId;
    private final List<T> mData;
    private final List<View> headerViews = new ArrayList<>();
    private View emptyView;

    private boolean loadMoreEnabled;
    private boolean loadMoreEnded;
    private boolean loadMorePending;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;

    /** The context of the RecyclerView, set when the first row is created. */
    protected Context mContext;

    /** The list is kept as given, so the caller's later changes show after a notify call. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    /** Replaces all header views with this one. */
    public void setHeaderView(View header) {
        headerViews.clear();
        headerViews.add(header);
        notifyDataSetChanged();
    }

    /** Shown as the only row after the headers while there are no items. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreRecyclerView = recyclerView;
    }

    /** The page asked for has arrived: the next one may be asked for. */
    public void loadMoreComplete() {
        loadMorePending = false;
        loadMoreEnded = false;
    }

    /** The page asked for did not come: it is asked for again when the last row is shown anew. */
    public void loadMoreFail() {
        loadMorePending = false;
    }

    /** There are no more pages: nothing is asked for until loadMoreComplete is called again. */
    public void loadMoreEnd() {
        loadMorePending = false;
        loadMoreEnded = true;
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty() && emptyView != null) {
            return headerViews.size() + 1;
        }
        return headerViews.size() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return HEADER_VIEW;
        }
        if (mData.isEmpty()) {
            return EMPTY_VIEW;
        }
        return ITEM_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == ITEM_VIEW) {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        } else {
            // Header and empty views are put into this holder when it is bound.
            view = new FrameLayout(mContext);
            int height = viewType == EMPTY_VIEW ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            showIn((FrameLayout) holder.itemView, headerViews.get(position));
        } else if (viewType == EMPTY_VIEW) {
            showIn((FrameLayout) holder.itemView, emptyView);
        } else {
            int index = position - headerViews.size();
            convert(holder, mData.get(index));
            if (index == mData.size() - 1) {
                askForNextPage();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header and empty views take a whole row of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup itemSpans = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == ITEM_VIEW ? itemSpans.getSpanSize(position) : grid.getSpanCount();
                }
            });
        }
    }

    private static void showIn(FrameLayout container, View view) {
        if (view.getParent() == container) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }

    private void askForNextPage() {
        if (!loadMoreEnabled || loadMoreEnded || loadMorePending
                || loadMoreListener == null || loadMoreRecyclerView == null) {
            return;
        }
        loadMorePending = true;
        // Posted, since the listener changes the list and the RecyclerView is still binding.
        loadMoreRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }
}
