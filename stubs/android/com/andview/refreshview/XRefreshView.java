// Stand-in for XRefreshView (com.andview.refreshview.XRefreshView): a pull on the wrapped list calls onRefresh, reaching its end calls onLoadMore;
// a load-more stays in progress, and no other starts, until the app stops it (stopLoadMore or setLoadComplete);
// stopRefresh ends only a refresh in progress;
// a load marked complete stays so, a refresh included, until the app sets it back.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class XRefreshView extends LinearLayout {

    /** Empty defaults: the app overrides what it needs. */
    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }

    private final TextView header;
    private View list;
    private SimpleXRefreshListener listener;
    private RecyclerView.OnScrollListener userScrollListener;
    private boolean pullLoadEnable = true;
    private boolean autoLoadMore = true;
    private boolean moveForHorizontal;
    private boolean releaseToLoadMore, recyclerViewPullUp, pullUpWhenLoadCompleted;
    private int pinnedTime;
    private boolean refreshing, loading, loadComplete;
    private float downY;
    private boolean pulling;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        header.setPadding(0, pad, 0, pad);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == header || list != null) {
            return;
        }
        list = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (userScrollListener != null) userScrollListener.onScrollStateChanged(recyclerView, newState);
                    checkEnd();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (userScrollListener != null) userScrollListener.onScrolled(recyclerView, dx, dy);
                    checkEnd();
                }
            });
        } else {
            child.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    checkEnd();
                }
            });
        }
    }

    private int itemCount() {
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            if (adapter == null) return 0;
            return adapter instanceof BaseRecyclerAdapter
                    ? ((BaseRecyclerAdapter) adapter).getAdapterItemCount() : adapter.getItemCount();
        }
        return 1;
    }

    private boolean atEnd() {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            if (rv.getLayoutManager() instanceof LinearLayoutManager && rv.getAdapter() != null) {
                return ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition()
                        >= rv.getAdapter().getItemCount() - 1;
            }
        }
        return list != null && !list.canScrollVertically(1);
    }

    private void checkEnd() {
        if (itemCount() > 0 && atEnd()) {
            notifyLoadMore();
        }
    }

    /** Starts a load as if the list had reached its end. */
    public void notifyLoadMore() {
        if (!pullLoadEnable || loadComplete || loading || refreshing || listener == null) {
            return;
        }
        loading = true;
        footerState();
        listener.onLoadMore(false);
    }

    /** Starts a refresh as a pull does. */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        loading = false;
        footerState();
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        header.setVisibility(GONE);
        footerState();
    }

    public void stopLoadMore(boolean hideFooter) {
        loading = false;
        XRefreshViewFooter footer = footer();
        if (footer != null) {
            footer.onStateFinish(hideFooter);
        }
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (complete) {
            loading = false;
        }
        footerState();
    }

    private XRefreshViewFooter footer() {
        if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof BaseRecyclerAdapter) {
            View v = ((BaseRecyclerAdapter) ((RecyclerView) list).getAdapter()).getCustomLoadMoreView();
            if (v instanceof XRefreshViewFooter) return (XRefreshViewFooter) v;
        }
        return null;
    }

    private void footerState() {
        XRefreshViewFooter footer = footer();
        if (footer == null) return;
        if (!pullLoadEnable) footer.setVisibility(GONE);
        else if (loadComplete) footer.onStateComplete();
        else if (loading) footer.onStateRefreshing();
        else footer.onStateReady();
    }

    private boolean canPull(MotionEvent ev) {
        return !refreshing && list != null && ev.getY() - downY > 20 * getResources().getDisplayMetrics().density
                && !list.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean far = ev.getY() - downY > 60 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pulling || canPull(ev);
                if (pulling) {
                    header.setText(far ? "释放立即刷新" : "下拉刷新");
                    header.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && far && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    pulling = false;
                    startRefresh();
                } else if (pulling) {
                    pulling = false;
                    header.setVisibility(GONE);
                }
                break;
        }
        return true;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnRecyclerViewScrollListener(RecyclerView.OnScrollListener listener) {
        userScrollListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerState();
    }

    /**
     * This setter and the five below only store their value, which this stub never reads, unlike
     * XRefreshView, where they change how loading, pulling and scrolling behave.
     */
    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void setPinnedTime(int time) {
        pinnedTime = time;
    }

    public void setMoveForHorizontal(boolean move) {
        moveForHorizontal = move;
    }

    public void enableReleaseToLoadMore(boolean enable) {
        releaseToLoadMore = enable;
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
        pullUpWhenLoadCompleted = enable;
    }

    public void enableRecyclerViewPullUp(boolean enable) {
        recyclerViewPullUp = enable;
    }
}
