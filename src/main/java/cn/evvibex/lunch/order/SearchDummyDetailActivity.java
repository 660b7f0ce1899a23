/*
 * Shows a detail screen whose three static pages sit in a pager driven by the radio-button title
 * row. InitView binds the title bar and widgets, InitListener maps the checked button to a page
 * index, and InitProcess fills array_fragment, attaches the adapter and checks the first tab. The
 * adapter reads array_fragment and the listener reads viewpage, so InitView and InitProcess must
 * have run before the pager is used.
 */
package cn.evvibex.lunch.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.view.ViewPagerNoScroll;

public class SearchDummyDetailActivity extends BaseActivity {

	private RadioGroup rg_title;
	private RadioButton rb_title_a;
	private RadioButton rb_title_b;
	private RadioButton rb_title_c;
	private RadioButton rb_title_d;
	private ViewPagerNoScroll viewpage;
	private CheckBox cb_right;

	@Override
	public Object InitLayout() {
		return R.layout.activity_search_dummy_detail;
	}

	@Override
	public void InitView() {
		// The left click closes the screen. The right-hand listener is empty, and its layout is
		// hidden just below so the checkbox slot can show instead.
		UIHelper.initTitleBar(activity, "", "假冒案件详情", "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		findViewById(R.id.layout_right).setVisibility(View.GONE);
		View layout_right_checkbox = findViewById(R.id.layout_right_checkbox);
		cb_right = (CheckBox)findViewById(R.id.cb_right);
		layout_right_checkbox.setVisibility(View.VISIBLE);
		// Tapping anywhere on the slot flips the checkbox, so the whole area acts as its touch
		// target.
		layout_right_checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cb_right.setChecked(!cb_right.isChecked());
			}
		});
		
		rg_title = (RadioGroup) findViewById(R.id.rg_title);
		rb_title_a = (RadioButton) findViewById(R.id.rb_title_a);
		rb_title_b = (RadioButton) findViewById(R.id.rb_title_b);
		rb_title_c = (RadioButton) findViewById(R.id.rb_title_c);
		viewpage = (ViewPagerNoScroll) findViewById(R.id.viewpage);
	}

	@Override
	public void InitListener() {
		rg_title.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Unknown ids leave pos at 0, so any other checked button shows the first page.
				int pos = 0;
				switch (checkedId) {
				case R.id.rb_title_a:
					pos = 0;
					break;
				case R.id.rb_title_b:
					pos = 1;
					break;
				case R.id.rb_title_c:
					pos = 2;
					break;
				default:
					break;
				}
				
				viewpage.getChildCount();
				viewpage.setCurrentItem(pos);
			}
		});
	}

	/**
	 * Slot i is page i of the pager, holding the A, B and C detail fragments in that order.
	 */
	Fragment[] array_fragment = new Fragment[3];
	@Override
	public void InitProcess() {
		array_fragment[0] = new SearchDummyDetailAFragment();
		array_fragment[1] = new SearchDummyDetailBFragment();
		array_fragment[2] = new SearchDummyDetailCFragment();
		
		// Swiping follows the shared flag g.bNoScoll, while the radio group still sets the page
		// directly.
		viewpage.setNoScroll(g.bNoScoll);
		
		viewpage.setAdapter(new Adapter(getSupportFragmentManager()));
		// If InitListener's listener is registered, checking this button fires it and moves the
		// pager to page 0.
		rb_title_a.setChecked(true);
	}
	
	/**
	 * Serves the prebuilt fragments from array_fragment by position, so getCount is 3 and position
	 * must lie in 0 to 2.
	 */
	class Adapter extends FragmentPagerAdapter{

		public Adapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return array_fragment[position];
		}

		@Override
		public int getCount() {
			return array_fragment.length;
		}
		
	}
	
}
