/*
 * Keeps one lazily created instance that shows a tip bar inside a given container. The play method
 * reuses the container's child tagged "layout_title_toast", or inflates and adds one, then sets
 * its text and optional click listener. It plays the enter animation on the container and, after
 * 2000 ms, runs the exit animation on the bar and hides it.
 */
package cn.evvibex.lunch.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.evvibex.lunch.R;

public class UtilsTipView {
	/**
	 * Overwritten by each play call on the shared instance.
	 */
	private View toast;

	
	private static UtilsTipView mTipView;
	private UtilsTipView(){}
	
	public static UtilsTipView getInstance(){
        if(mTipView == null) {
        	mTipView = new UtilsTipView();
        }
        return mTipView;	
		
	}
	
	public void play(final Activity activity,ViewGroup layout_content, String text, View.OnClickListener listener){
		toast = layout_content.findViewWithTag("layout_title_toast");

		if (toast==null) {
			toast = activity.getLayoutInflater().inflate(R.layout.layout_title_toast, null);
			toast.setTag("layout_title_toast");
			layout_content.addView(toast);
		}

		TextView tv_title = (TextView) toast.findViewById(R.id.tv_title);
		tv_title.setText(text);

		// A null listener leaves in place any listener an earlier call set on the reused bar.
		if(listener!=null) {
			toast.setOnClickListener(listener);
		}
		toast.setVisibility(View.VISIBLE);


		Animation animation_enter = AnimationUtils.loadAnimation(activity, R.anim.top_enter);
		// The enter animation runs on the whole container, not only on the bar.
		layout_content.startAnimation(animation_enter);

		// View.postDelayed also holds the task while layout_content is not yet attached to a
		// window. Each call schedules its own hide after 2000 ms, of the toast it showed.
		final View shown = toast;
		layout_content.postDelayed(new Runnable() {

			@Override
			public void run() {
				Animation animation_exit = AnimationUtils.loadAnimation(activity, R.anim.top_exit);
				animation_exit.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) { }

					@Override
					public void onAnimationRepeat(Animation animation) { }

					@Override
					public void onAnimationEnd(Animation animation) {
						// Setting the bar to GONE only after the exit animation ends lets it play
						// fully. The next play call sets it VISIBLE again.
						shown.setVisibility(View.GONE);
					}
				});
				shown.startAnimation(animation_exit);
			}
		}, 1*2000);

	
	}

}
