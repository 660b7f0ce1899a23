/*
 * Shows a single full-screen transparent loading dialog with a frame animation, and keeps it in
 * one static field so any caller can later dismiss it. Both show methods build the same dialog,
 * and both dismiss methods hide it. A show call made while the dialog is visible does nothing.
 */
package com.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import lib.common.R;

/**
 * 加载提示
 */
public class DialogLoading_sina {

	/**
	 * Kept after dismissal; the show methods test isShowing, so a dismissed dialog is replaced by
	 * a fresh one on the next call.
	 */
	private static Dialog progress = null;

	public static void showLoadingDialog(Activity activity) {
		if (progress == null || !progress.isShowing()) {
			progress = new Dialog(activity, R.style.Theme_FullTransparentStyle);
			progress.setContentView(R.layout.dialog_loading_sina);
			progress.setCanceledOnTouchOutside(true);
			TextView tv_animation = (TextView) progress.findViewById(R.id.tv_animation);
			// The background is set from the animation resource before it is read back as an
			// AnimationDrawable, which start() then runs frame by frame.
			tv_animation.setBackgroundResource(R.anim.loading);
			AnimationDrawable frameAnimation = (AnimationDrawable) tv_animation.getBackground();
			frameAnimation.start();
			progress.show();
			progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
		}
	}

	public static void dismissLoadingDialog() {
		if (progress != null) {
			progress.dismiss();
		}
	}
	
	public static void show(Context context) {
		if (progress == null || !progress.isShowing()) {
			progress = new Dialog(context,R.style.Theme_FullTransparentStyle);
			progress.setContentView(R.layout.dialog_loading_sina);
			progress.setCanceledOnTouchOutside(true);
			TextView tv_animation = (TextView) progress.findViewById(R.id.tv_animation);
			tv_animation.setBackgroundResource(R.anim.loading);
			AnimationDrawable frameAnimation = (AnimationDrawable) tv_animation.getBackground();
			frameAnimation.start();
			progress.show();
			progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
		}
	}
	
	public static void dismiss() {
		if (progress != null) {
			progress.dismiss();
		}
	}
}
