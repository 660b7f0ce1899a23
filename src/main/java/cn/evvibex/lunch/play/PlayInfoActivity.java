/*
 * Hosts the three-tab activity zone and makes every list request its fragments need. InitProcess
 * stores the "type" extra and builds array_fragment. Each fragment then calls
 * requestNetData_getActiviesByType with its own index, which reads that fragment's Refresh for
 * paging, posts the form, and routes the reply to the fragment's update and refresh.OnFinal. The
 * radio group drives the pager, and swiping on the pager follows g.bNoScoll.
 */
package cn.evvibex.lunch.play;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.Refresh;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.view.ViewPagerNoScroll;

import java.util.Map;

import org.json.JSONException;

/**
 * Activity zone with three tabs; each fragment's list is loaded through
 * requestNetData_getActiviesByType using that tab's position.
 */
public class PlayInfoActivity extends BaseActivity {

	private RadioGroup rg_title;
	private RadioButton rb_title_a;
	private RadioButton rb_title_b;
	
	private RadioButton rb_title_c;
	private ViewPagerNoScroll viewpage;
	private CheckBox cb_right;
	
	@Override
	public Object InitLayout() {
		return R.layout.activity_main_search_detail;
	}

	@Override
	public void InitView() {
		// The left click finishes the activity. The right listener is empty, and layout_right is
		// hidden just after so the checkbox slot shows instead.
		UIHelper.initTitleBar(activity, "", "活动专区", null, new View.OnClickListener() {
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
		// Tapping anywhere on the slot toggles cb_right.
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
				// pos starts at 0, so an unmatched id shows the first tab.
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
				viewpage.setCurrentItem(pos);
			}
		});
	}

	/**
	 * Each slot index is the position value used by requestNetData_getActiviesByType, which casts
	 * by it: 0 is A, 1 is B, 2 is C.
	 */
	Fragment[] array_fragment = new Fragment[3];
	/**
	 * Set from the intent in InitProcess and sent as the "type" form field of every request; it
	 * stays "" until then.
	 */
	String type = "";
	@Override
	public void InitProcess() {
		type = getIntent().getStringExtra("type");
		
		array_fragment[0] = new PlayInfoAFragment();
		array_fragment[1] = new PlayInfoBFragment();
		array_fragment[2] = new PlayInfoCFragment(); 
		viewpage.setNoScroll(g.bNoScoll);
		viewpage.setAdapter(new Adapter(getSupportFragmentManager()));
		// A limit of 3 keeps all three pages alive off screen, so switching tabs does not destroy
		// and rebuild a fragment's list.
		viewpage.setOffscreenPageLimit(3);
		// If the InitListener listener is registered, checking the first tab fires it and selects
		// page 0.
		rb_title_a.setChecked(true);
	}

	/**
	 * pos must match the calling fragment's slot, because the casts below throw ClassCastException
	 * otherwise. A pos outside 0 to 2 sends no paging fields, and no fragment receives the reply.
	 */
	void requestNetData_getActiviesByType(final int pos) {
		new NetHelper3(mRequestQueue) {
			@Override
			public String thread_init(Map<String, String> map) {
				map.put("userId", UserServer.getUser().getUserId());
				map.put("type", type);
				map.put("Address", g.address);
				map.put("cityName", g.cityName);
				// Paging comes from the calling tab's own Refresh. For example, tab 1 with pageNo
				// 2 and pageSize 10 posts page "2", rows "10" and status "1", tab 2 posts status
				// "0", and tab 0 posts no status.
				if(pos == 0){
					Refresh refresh = ((PlayInfoAFragment) array_fragment[pos]).refresh; 
					map.put("page",refresh.pageNo + "");
					map.put("rows", refresh.pageSize + "");
				}else if(pos == 1){
					Refresh refresh = ((PlayInfoBFragment) array_fragment[pos]).refresh; 
					map.put("page",refresh.pageNo + "");
					map.put("rows", refresh.pageSize + "");
					map.put("status", "1");
				}else if(pos == 2){
					Refresh refresh = ((PlayInfoCFragment) array_fragment[pos]).refresh; 
					map.put("page",refresh.pageNo + "");
					map.put("rows", refresh.pageSize + "");
					map.put("status", "0");
				}
				return ApiConfig.WEB_HOST + "/webapp/common/common-info/getActiviesByType";
			}
			@Override
			public void OnComplete(String message) throws JSONException {
				// The reply goes back to the tab that asked, chosen by the final pos this
				// anonymous class captured.
				if(pos == 0){
					((PlayInfoAFragment) array_fragment[pos]).update(message);
				}else if(pos == 1){
					((PlayInfoBFragment) array_fragment[pos]).update(message);
				}else if(pos == 2){
					((PlayInfoCFragment) array_fragment[pos]).update(message);
				}
			}

			@Override
			public void OnFinal() {
				super.OnFinal();
				// Whatever the outcome, the tab's list is told the request ended.
				if(pos == 0){
					((PlayInfoAFragment) array_fragment[pos]).refresh.OnFinal();
				}else if(pos == 1){
					((PlayInfoBFragment) array_fragment[pos]).refresh.OnFinal();
				}else if(pos == 2){
					((PlayInfoCFragment) array_fragment[pos]).refresh.OnFinal();
				}
			}

		}.start_POST();
	}
	
	/**
	 * Returns the instances held in array_fragment, so the pages shown are the same objects that
	 * requestNetData_getActiviesByType casts and updates.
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
