/*
 * Base for fragments whose subclasses supply a layout id and three setup hooks. onCreateView
 * inflates the layout. onActivityCreated then creates a Volley request queue, stores the host
 * activity and calls InitView, InitListener and InitProcess in that order. The queue is cancelled
 * and stopped when the view is destroyed. One reused Toast shows short messages, and each
 * lifecycle callback is logged under the "activity_life" tag with the subclass's full class name.
 */
package com.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.util.Utils_Log;

public abstract class BaseFragment extends Fragment {

	protected FragmentActivity activity;

	protected Toast mToast;
	/**
	 * Evaluated per instance through getClass(), so it holds the subclass's simple name, not
	 * BaseFragment.
	 */
	protected String TAG = getClass().getSimpleName();
	protected RequestQueue mRequestQueue;

	protected LayoutInflater mInflater;
	protected View mMainView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInflater = inflater;
		// Inflated with no parent, so the root's layout parameters are not resolved against the
		// container; a null InitLayout() result throws when unboxed.
		mMainView = mInflater.inflate(InitLayout(), null);

		return mMainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The queue and activity are set before the hooks run, so InitView, InitListener and
		// InitProcess may use them.
		mRequestQueue = Volley.newRequestQueue(getActivity());
		activity = getActivity();
		InitView(mMainView);
		InitListener();
		InitProcess();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mRequestQueue != null) {
			// Only requests tagged with this exact string are cancelled; stopping then ends the
			// queue's threads, and the view's next onActivityCreated makes a new queue.
			mRequestQueue.cancelAll("remark url for cancel.");
			mRequestQueue.stop();
		}
	}

	/**
	 * Must be called while attached, since getActivity() is dereferenced; null or empty text is
	 * ignored. Reusing one Toast means a new message replaces the one on screen instead of
	 * queueing behind it.
	 */
	public void ShowToast(final String text) {
		if (!TextUtils.isEmpty(text)) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mToast == null) {
						mToast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
					}
					else {
						mToast.setText(text);
					}
					mToast.show();
				}
			});
		}
	}

	public void ShowToast(final int resid) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mToast == null) {
					// Whichever overload runs first creates the shared Toast, so its context may
					// be the activity or the application.
					mToast = Toast.makeText(getActivity().getApplicationContext(), resid, Toast.LENGTH_SHORT);
				}
				else {
					mToast.setText(resid);
				}
				mToast.show();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		Utils_Log.d("activity_life", this.getClass().getName() + "----->start");
	}

	@Override
	public void onResume() {
		super.onResume();

		Utils_Log.d("activity_life", this.getClass().getName() + "----->resume");

	}

	@Override
	public void onPause() {
		super.onPause();
		Utils_Log.d("activity_life", this.getClass().getName() + "----->pause");
	}

	@Override
	public void onStop() {
		super.onStop();
		Utils_Log.d("activity_life", this.getClass().getName() + "----->stop");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Utils_Log.d("activity_life", this.getClass().getName() + "----->destroy");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Utils_Log.d("activity_life", this.getClass().getName() + "----->onAttach");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Utils_Log.d("activity_life", this.getClass().getName() + "----->onDetach");
	}

	/**
	 * init Layout
	 */
	public abstract Integer InitLayout();

	/**
	 * init the views
	 */
	public abstract void InitView(View mMainView);

	/**
	 * init listeners
	 */
	public abstract void InitListener();

	/**
	 * init processes
	 */
	public abstract void InitProcess();
}
