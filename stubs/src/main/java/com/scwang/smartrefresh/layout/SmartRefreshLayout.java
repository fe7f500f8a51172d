/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout that hosts one
 * content view (its first child from XML). Pulling the content down while it is at its top shows
 * the header and refreshes; pulling it up at its end shows the footer and loads more, when
 * load-more is on. The header and footer come from the static creators. It stays refreshing or
 * loading until finishRefresh() or finishLoadMore(). No auto load, bounce or over-scroll drag.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mRefreshContent;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = false;
    // Once load-more is switched by hand, setting a listener no longer switches it on.
    private boolean mManualLoadMore = false;
    private boolean mRefreshing;
    private boolean mLoading;

    private final int mTouchSlop;
    // The height of the header and footer, and how far the content must be pulled to trigger.
    private final int mSpinnerHeight;
    private float mTouchX;
    private float mTouchY;
    private boolean mIsBeingDragged;
    private boolean mPullingDown;
    // How far the content is moved: above 0 pulled down, below 0 pulled up.
    private int mSpinner;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSpinnerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRefreshContent = getChildAt(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When no creator is set, no header or footer is added and a pull opens an empty gap;
        // SmartRefreshLayout itself falls back to its own built-in header and footer in that case.
        if (mRefreshHeader == null && sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mRefreshHeader.getView());
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(mRefreshFooter.getView());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        if (mRefreshContent != null) {
            measureChild(mRefreshContent, widthMeasureSpec, heightMeasureSpec);
            contentHeight = mRefreshContent.getMeasuredHeight();
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int partWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int partHeight = MeasureSpec.makeMeasureSpec(mSpinnerHeight, MeasureSpec.EXACTLY);
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().measure(partWidth, partHeight);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().measure(partWidth, partHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mRefreshContent != null) {
            mRefreshContent.layout(getPaddingLeft(), top,
                    getPaddingLeft() + mRefreshContent.getMeasuredWidth(), top + mRefreshContent.getMeasuredHeight());
        }
        // The header waits just above the top and the footer just below the bottom, out of sight.
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().layout(0, top - mSpinnerHeight, getMeasuredWidth(), top);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().layout(0, bottom, getMeasuredWidth(), bottom + mSpinnerHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkPullStart(ev);
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow it here.
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkPullStart(ev);
                if (mIsBeingDragged) {
                    int spinner = (int) ((ev.getY() - mTouchY) * DRAG_RATE);
                    moveSpinner(mPullingDown ? Math.max(spinner, 0) : Math.min(spinner, 0));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    releasePull();
                }
                break;
        }
        return true;
    }

    private void startTouch(MotionEvent ev) {
        mTouchX = ev.getX();
        mTouchY = ev.getY();
        mIsBeingDragged = false;
    }

    /** A pull starts with a mainly vertical move past the touch slop that the content can't scroll. */
    private void checkPullStart(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        if (mIsBeingDragged || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(ev.getX() - mTouchX)
                || !isEnabled() || mRefreshing || mLoading || mRefreshContent == null) {
            return;
        }
        mPullingDown = dy > 0;
        boolean canPull = mPullingDown
                ? mRefreshListener != null && !mRefreshContent.canScrollVertically(-1)
                : mEnableLoadMore && mLoadMoreListener != null && !mRefreshContent.canScrollVertically(1);
        if (canPull) {
            mIsBeingDragged = true;
            // The pull is measured from where the slop was passed, so the content does not jump.
            mTouchY += mPullingDown ? mTouchSlop : -mTouchSlop;
        }
    }

    private void releasePull() {
        if (mSpinner >= mSpinnerHeight) {
            mRefreshing = true;
            moveSpinner(mSpinnerHeight);
            if (mRefreshHeader != null) {
                mRefreshHeader.onStartAnimator(this, mSpinnerHeight, mSpinnerHeight);
            }
            mRefreshListener.onRefresh(this);
        } else if (mSpinner <= -mSpinnerHeight) {
            mLoading = true;
            moveSpinner(-mSpinnerHeight);
            if (mRefreshFooter != null) {
                mRefreshFooter.onStartAnimator(this, mSpinnerHeight, mSpinnerHeight);
            }
            mLoadMoreListener.onLoadMore(this);
        } else {
            moveSpinner(0);
        }
    }

    /** Moves the content, and brings in the header above it or the footer below it. */
    private void moveSpinner(int spinner) {
        // The content and parts jump to the new offset at once, whereas SmartRefreshLayout
        // animates them back to rest or to the header height.
        mSpinner = spinner;
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(spinner);
        }
        movePart(mRefreshHeader, Math.max(spinner, 0), mSpinnerHeight);
        movePart(mRefreshFooter, Math.min(spinner, 0), 0);
    }

    private void movePart(RefreshInternal part, int offset, float pivotY) {
        if (part == null) {
            return;
        }
        View view = part.getView();
        view.setTranslationY(offset);
        if (part.getSpinnerStyle() == SpinnerStyle.Scale) {
            // Stretched to fill the gap that the pull opens, from the edge next to the content.
            view.setPivotY(pivotY);
            view.setScaleY(Math.min(1f, Math.abs(offset) / (float) mSpinnerHeight));
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** More is loaded only when the end is pulled up: there is no auto load to switch. */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // Ignored here. SmartRefreshLayout, where auto load-more is on by default, starts loading
        // without a pull once the content scrolls to its end.
        return this;
    }

    /** There is no bounce after a fling to switch. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // Ignored here. SmartRefreshLayout bounces the content at its edge after a fling.
        return this;
    }

    /** Pulling is allowed only to refresh or to load more: there is no free over-scroll to switch. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    /** Ends a refresh; does nothing when none runs. */
    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            if (mRefreshHeader != null) {
                mRefreshHeader.onFinish(this, true);
            }
            moveSpinner(0);
        }
        return this;
    }

    /** Ends a load; does nothing when none runs. */
    @Override
    public RefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            if (mRefreshFooter != null) {
                mRefreshFooter.onFinish(this, true);
            }
            moveSpinner(0);
        }
        return this;
    }
}
