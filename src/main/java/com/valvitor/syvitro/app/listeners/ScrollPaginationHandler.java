/*
 * Watches a RecyclerView's scrolling to request further pages, toggle a back-to-top button and
 * forward scroll events to optional listeners. After construction, one of init (linear layout) or
 * initWithStaggered (staggered grid) must be called to attach the scroll listener. A page is
 * requested through OnNextPageListener when scrolling down near the end. The loading flag then
 * blocks further requests until the owner calls notifyLoading(false). The to-top button, once set,
 * scrolls to position 0 and notifies OnGoTopButtonClickListener.
 */
package com.valvitor.syvitro.app.listeners;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valvitor.syvitro.app.screens.company.interfaces.CompanyInterface;
import com.valvitor.syvitro.app.utils.Utils;

import org.jetbrains.annotations.Nullable;

public class ScrollPaginationHandler {

    private AppCompatImageView mToTopBtn;
    private OnGoTopButtonClickListener mOnGoTopButtonClickListener;
    /**
     * Tracks whether the button is shown, so the reveal animation runs only when that state
     * changes.
     */
    private boolean toTopVisible;
    private int mScrollPosition;
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    private boolean loading;
    private OnNextPageListener mNextPageCallback;
    private RecyclerView mRecyclerView;
    private OnScrollingListener mOnScrollingCallback;
    private CompanyInterface mActivityCallback;

    public ScrollPaginationHandler(OnNextPageListener mCallback, RecyclerView mRecyclerView) {
        this.mNextPageCallback = mCallback;
        this.mRecyclerView = mRecyclerView;
    }

    public void notifyLoading(boolean loading) {
        this.loading = loading;
    }

    public void init(){
        // The cast throws ClassCastException unless the layout manager is a LinearLayoutManager or
        // subclass. The manager is captured once here, so a layout manager set later is not seen
        // by the listener.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // setOnScrollListener replaces any listener set earlier, including one attached by the
        // other init method.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mOnScrollingCallback != null) {
                    mOnScrollingCallback.recyclerScrolling(dy, isRecyclerViewAtTop());
                }
                if (mActivityCallback != null){
                    mActivityCallback.onViewScroll(recyclerView, dx, dy);
                }
                mScrollPosition = dy;
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                if (dy > 0) { // check for scroll down
                    if (!loading) {
                        // Example: 30 items, first visible 17 and 4 children gives 21 >= 20, so
                        // the next page is requested. With 10 or fewer items the threshold is 0 or
                        // below, so any downward scroll qualifies.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount - 10) {
                            loading = true;
                            if (mNextPageCallback != null) {
                                mNextPageCallback.onNextPage();
                            }
                        }
                    }
                }
                // Shown once more than 10 items have scrolled past; only the linear mode toggles
                // the button.
                if (pastVisibleItems > 10)
                    showToTop(true);
                else
                    showToTop(false);
            }
        });
    }

    public void initWithStaggered(){
        final StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mOnScrollingCallback != null) {
                    // At-top is reported only when not scrolling down, so a downward scroll always
                    // reports false here.
                    mOnScrollingCallback.recyclerScrolling(dy, (dy<=0) && isRecyclerViewAtTop());
                }
                if (mActivityCallback != null){
                    mActivityCallback.onViewScroll(recyclerView, dx, dy);
                }
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                int[] firstVisibleItems = null;
                // Passing null lets the manager allocate an array with one first-visible position
                // per span. The first span's value is used, and the previous value is kept if none
                // is returned.
                firstVisibleItems = manager.findFirstVisibleItemPositions(firstVisibleItems);
                if(firstVisibleItems != null && firstVisibleItems.length > 0) {
                    pastVisibleItems = firstVisibleItems[0];
                }
                // Asks for a page only on a downward scroll, while not loading and within 10 items
                // of the end.
                if (dy > 0 && !loading && (visibleItemCount + pastVisibleItems) >= totalItemCount - 10) {
                    loading = true;
                    if (mNextPageCallback != null) {
                        mNextPageCallback.onNextPage();
                    }
                }

            }
        });
    }

    /**
     * Accepts null to stop forwarding scroll events to the screen callback.
     */
    public void addCallback(@Nullable CompanyInterface mListener) {
        this.mActivityCallback = mListener;
    }

    public void setToTopButton(AppCompatImageView btn){
        this.mToTopBtn = btn;
        // The lambda reads the go-top listener at click time, so a listener set after this call
        // still receives clicks.
        this.mToTopBtn.setOnClickListener(v -> {
            this.mRecyclerView.scrollToPosition(0);
            if (mOnGoTopButtonClickListener != null) {
                mOnGoTopButtonClickListener.onGoTopClicked();
            }
        });
    }

    public void setToTopButton(AppCompatImageView btn, OnGoTopButtonClickListener listener) {
        setToTopButton(btn);
        mOnGoTopButtonClickListener = listener;
    }

    /**
     * Does nothing until a button is set with setToTopButton.
     */
    public void showToTop(boolean show) {
        if (mToTopBtn != null) {
            if (show) {
                if(!toTopVisible) {
                    Utils.revealAnimateView(mToTopBtn, true);
                }
                toTopVisible = true;
            } else {
                if(toTopVisible) {
                    Utils.revealAnimateView(mToTopBtn, false);
                }
                toTopVisible = false;
            }
        }
    }

    public void setOnScrollingListener(OnScrollingListener listener) {
        mOnScrollingCallback = listener;
    }

    public void setOnGotOpButtonClickListener(OnGoTopButtonClickListener listener) {
        mOnGoTopButtonClickListener = listener;
    }

    /**
     * A linear manager counts as at top when item 0 is the first fully visible item. Other
     * managers count as at top when there are no children or the first attached child's top is at
     * 0.
     */
    private boolean isRecyclerViewAtTop() {
        boolean atTop;

        RecyclerView.LayoutManager lManager = mRecyclerView.getLayoutManager();
        if (lManager instanceof LinearLayoutManager) {
            int firstCompleteItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
            if (firstCompleteItem == 0)
                atTop = true;
            else
                atTop = false;
        } else {
            if (mRecyclerView.getChildCount() == 0 || mRecyclerView.getChildAt(0).getTop() == 0)
                atTop = true;
            else
                atTop = false;
        }

        return atTop;
    }

    public interface OnNextPageListener {
        void onNextPage();
    }

    public interface OnScrollingListener {
        /**
         * scrollY is the vertical delta of the last scroll event, positive when scrolling down.
         */
        void recyclerScrolling(int scrollY, boolean isAtTop);
    }

    public interface OnGoTopButtonClickListener {
        void onGoTopClicked();
    }

}
