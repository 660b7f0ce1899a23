/*
 * Shows one shared percentage-progress dialog: createProgressDialog reuses or builds the static
 * instance, makes it indeterminate and shows it, then ShowTitleDialog removes background dimming
 * and sets the custom layout. dismissProgressDialog hides it and clears the field so the next call
 * builds a new one; both steps print the current instance to standard output.
 */
package com.app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import lib.common.R;

/**
 * 进度提示
 */
public class DialogProgressPercentage extends ProgressDialog {

	public static DialogProgressPercentage progressdialog = null;
	private Context mContext;

	private DialogProgressPercentage(Context context) {
		super(context);
		this.mContext = context;
	}

	public static void ShowTitleDialog(Context context) {
		createProgressDialog(context);
		Window window = progressdialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0f;
		window.setAttributes(lp);
		progressdialog.setContentView(R.layout.dialog_progress_percentage);
	}

	public static void dismissProgressDialog() {
		System.out.println("dissProgressDialog " + progressdialog);
		if (progressdialog != null) {
			progressdialog.dismiss();
			progressdialog = null;
		}
	}

	private static void createProgressDialog(Context context) {
		System.out.println("createProgressDialog " + progressdialog);
		if (progressdialog == null) {
			progressdialog = new DialogProgressPercentage(context);
		}
		progressdialog.setIndeterminate(true);
		progressdialog.setCanceledOnTouchOutside(false);
		progressdialog.show();
	}

}
