/*
 * Supplies only the layout for page 2 of SearchDummyDetailActivity's pager; its view, listener and
 * process hooks are empty, leaving a static page.
 */
package cn.evvibex.lunch.order;

import android.view.View;

import cn.evvibex.lunch.R;

import com.app.BaseFragment;

public class SearchDummyDetailCFragment extends BaseFragment {

	@Override
	public Integer InitLayout() {
		return R.layout.fragment_search_dummy_detail_c;
	}

	@Override
	public void InitView(View view) {

	}

	@Override
	public void InitListener() {

	}

	@Override
	public void InitProcess() {

	}

}
