/*
 * Stand-in for PullToRefreshBase of the Android-PullToRefresh library. It is a vertical
 * LinearLayout around one scrollable view, made by the subclass, and it turns a vertical drag into a
 * refresh. A drag down of at least PULL_THRESHOLD_DP while the inner view is at its top calls
 * onPullDownToRefresh, and a drag up of as much while it is at its bottom calls onPullUpToRefresh,
 * each only if the Mode allows that end. The callback runs when the finger is lifted. An inner view
 * that has not been laid out yet counts as being at both ends. The view then stays refreshing until
 * onRefreshComplete(): a small text row says so, and further pulls and setRefreshing() are ignored.
 * setRefreshing() starts a pull-down refresh from code and calls onPullDownToRefresh at once.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.Utils;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        BOTH, PULL_FROM_START, PULL_FROM_END;

        boolean allowsStart() {
            return this == BOTH || this == PULL_FROM_START;
        }

        boolean allowsEnd() {
            return this == BOTH || this == PULL_FROM_END;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Finger travel, in dp, that a pull needs before release starts a refresh. */
    public static final int PULL_THRESHOLD_DP = 60;

    private final T mRefreshableView;
    private final TextView mHeaderIndicator;
    private final TextView mFooterIndicator;
    private final int mTouchSlop;
    private final int mThreshold;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private boolean mPullingDown;
    private float mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = Utils.dp2px(context, PULL_THRESHOLD_DP);
        mHeaderIndicator = newIndicator(context);
        mFooterIndicator = newIndicator(context);
        mRefreshableView = createRefreshableView(context);
        addViews(mHeaderIndicator, mRefreshableView, mFooterIndicator);
    }

    /** Makes the inner view. Called once, from the constructor. */
    protected abstract T createRefreshableView(Context context);

    /**
     * Places the two indicator rows and the inner view. By default the rows sit above and below
     * the inner view in this layout.
     */
    protected void addViews(View header, T refreshableView, View footer) {
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** True for the two indicator rows and the inner view, the views this class adds itself. */
    boolean isOwnView(View child) {
        return child == mHeaderIndicator || child == mFooterIndicator || child == mRefreshableView;
    }

    private static TextView newIndicator(Context context) {
        TextView tv = new TextView(context);
        int pad = Utils.dp2px(context, 10);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setTextColor(Color.GRAY);
        tv.setVisibility(View.GONE);
        return tv;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final void setRefreshing() {
        if (!mRefreshing) {
            startRefresh(true);
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        hideIndicators();
    }

    private void startRefresh(boolean pullDown) {
        mRefreshing = true;
        showIndicator(pullDown, pullDown ? "正在刷新…" : "正在加载…");
        if (mListener != null) {
            if (pullDown) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }

    private void showIndicator(boolean top, String text) {
        TextView shown = top ? mHeaderIndicator : mFooterIndicator;
        TextView hidden = top ? mFooterIndicator : mHeaderIndicator;
        shown.setText(text);
        shown.setVisibility(View.VISIBLE);
        hidden.setVisibility(View.GONE);
    }

    private void hideIndicators() {
        mHeaderIndicator.setVisibility(View.GONE);
        mFooterIndicator.setVisibility(View.GONE);
    }

    private boolean isReadyForPullStart() {
        return mRefreshableView.getHeight() == 0 || !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        return mRefreshableView.getHeight() == 0 || !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !isEnabled()) {
            return false;
        }
        trackDrag(ev);
        return true;
    }

    /** Follows one gesture; returns true while it is a pull this view handles. */
    private boolean trackDrag(MotionEvent ev) {
        float dy = ev.getY() - mInitialY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && !mRefreshing && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode.allowsStart() && isReadyForPullStart()) {
                        mBeingDragged = true;
                        mPullingDown = true;
                    } else if (dy < 0 && mMode.allowsEnd() && isReadyForPullEnd()) {
                        mBeingDragged = true;
                        mPullingDown = false;
                    }
                }
                if (mBeingDragged) {
                    boolean far = (mPullingDown ? dy : -dy) >= mThreshold;
                    if (mPullingDown) {
                        showIndicator(true, far ? "松开刷新" : "下拉刷新");
                    } else {
                        showIndicator(false, far ? "松开加载" : "上拉加载");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if ((mPullingDown ? dy : -dy) >= mThreshold) {
                        startRefresh(mPullingDown);
                    } else {
                        hideIndicators();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    hideIndicators();
                }
                break;
        }
        return mBeingDragged;
    }
}
