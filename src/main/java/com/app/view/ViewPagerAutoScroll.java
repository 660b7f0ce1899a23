package com.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every interval after startAutoScroll, wrapping from the
 * last page to the first, until stopAutoScroll.
 */
public class ViewPagerAutoScroll extends ViewPager {

	private long interval = 3000;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			// Nothing to move with fewer than two pages; the timer keeps running for when the
			// adapter fills.
			if (adapter != null && adapter.getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
			}
			mHandler.postDelayed(this, interval);
		}
	};

	public ViewPagerAutoScroll(Context context) {
		super(context);
	}

	public ViewPagerAutoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param interval milliseconds between two pages; applies from the next page change
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * Calling it again restarts the wait for the next page.
	 */
	public void startAutoScroll() {
		mHandler.removeCallbacks(scrollRunnable);
		mHandler.postDelayed(scrollRunnable, interval);
	}

	public void stopAutoScroll() {
		mHandler.removeCallbacks(scrollRunnable);
	}
}
