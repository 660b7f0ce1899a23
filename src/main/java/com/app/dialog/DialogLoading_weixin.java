/*
 * Wraps a ProgressDialog in one static shared instance that shows a loading layout, optionally
 * with a title, over an undimmed window. Each show method first goes through createProgressDialog,
 * which reuses or builds the instance and shows it, then swaps in the custom layout. Dismiss,
 * cancel and an allowed back press all clear the static field, so the next show builds a new
 * dialog.
 */
package com.app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import lib.common.R;

/**
 * 加载提示
 */
public class DialogLoading_weixin extends ProgressDialog {

	private static DialogLoading_weixin progressdialog = null;
	private Context mContext;
	private static int mTheme = R.style.Theme_HalfTranslucent;

	/**
	 * Set only by Show and kept afterwards, so the other show methods inherit the back-key rule of
	 * the last Show call.
	 */
	private static boolean bCanCancled = true;

	private DialogLoading_weixin(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	public static void ShowTitleDialog(Context context, String title) {
		createProgressDialog(context);
		Window window = progressdialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// A dim amount of zero leaves the screen behind the dialog undimmed.
		lp.dimAmount = 0f;
		window.setAttributes(lp);
		progressdialog.setContentView(R.layout.dialog_loading_weixin);

		TextView tv_progress_title = (TextView) window.findViewById(R.id.tv_progress_title);
		tv_progress_title.setVisibility(View.VISIBLE);
		if (title != null) {
			tv_progress_title.setText(title);
		}
	}

	public static void Show(Context context, String title, boolean bCancle) {
		bCanCancled = bCancle;
		createProgressDialog(context);
		Window window = progressdialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0f;
		window.setAttributes(lp);
		// Runs after createProgressDialog, which set touch-outside cancel to false, so the
		// caller's choice wins here.
		progressdialog.setCanceledOnTouchOutside(bCancle);
		progressdialog.setContentView(R.layout.dialog_loading_weixin);

		TextView tv_progress_title = (TextView) window.findViewById(R.id.tv_progress_title);
		tv_progress_title.setVisibility(View.VISIBLE);
		if (title != null) {
			tv_progress_title.setText(title);
		}
	}

	public static void ShowNoTitleDialog(Context context) {
		createProgressDialog(context);
		Window window = progressdialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0f;
		window.setAttributes(lp);
		progressdialog.setContentView(R.layout.dialog_loading_weixin);
	}

	public static void DismissProgressDialog() {
		if (progressdialog != null) {
			progressdialog.dismiss();
			progressdialog = null;
		}
	}

	public static void Dismiss() {
		if (progressdialog != null) {
			progressdialog.dismiss();
			progressdialog = null;
		}
	}

	private static void createProgressDialog(Context context) {
		if (progressdialog == null) {
			progressdialog = new DialogLoading_weixin(context, mTheme);
		}
		progressdialog.setIndeterminate(true);
		progressdialog.setCanceledOnTouchOutside(false);
		progressdialog.show();
	}

	@Override
	public void cancel() {
		// A tap outside cancels without DismissProgressDialog, so the shared instance is cleared here.
		super.cancel();
		DismissProgressDialog();
	}

	@Override
	public void onBackPressed() {
		// When cancelling is off, the back key is swallowed and the dialog stays up.
		if (bCanCancled) {
			super.onBackPressed();
			DismissProgressDialog();
		}

	}
}
