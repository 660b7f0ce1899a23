/*
 * Stand-in for PullToRefreshScrollView of the Android-PullToRefresh library: PullToRefreshBase
 * around a plain ScrollView, with the pull indicator rows above and below it. The child declared
 * inside this view in XML is moved into the inner ScrollView when inflation finishes; like any
 * ScrollView it takes exactly one child.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> declared = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            if (!isOwnView(getChildAt(i))) {
                declared.add(getChildAt(i));
            }
        }
        for (View child : declared) {
            removeView(child);
            getRefreshableView().addView(child);
        }
    }
}
