/*
 * Shows the first-run guide: a ViewPager of image pages, an indicator that follows its scrolling,
 * tip text that changes per page, and a button, shown only on the last page, that moves on to
 * SplashActivity. InitProcess fills imageIds before attaching the adapter. The adapter reads
 * imageIds for both the page count and the images, so the list must be complete before setAdapter.
 */
package cn.evvibex.lunch;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.xzw.szl.IndicatorView;

import java.util.ArrayList;

public class BootLoaderActivity extends BaseActivity
{
	private ViewPager mViewPager;
	private IndicatorView pageindicator;   //pager角标
	private PagerTitleStrip mPagerTitleStrip;
	private TextView tv_goto;    //开始尝鲜
	private LinearLayout layout_tips;

	/**
	 * Drawable ids, one per page; the list's size is the page count.
	 */
	private ArrayList<Integer> imageIds = new ArrayList<Integer>();
	private ArrayList<String> titles = new ArrayList<String>();
	private Adapter adapter = new Adapter();

	@Override
	public Object InitLayout()
	{
		return R.layout.activity_boot_loader;
	}

	@Override
	public void InitView()
	{
		mViewPager = (ViewPager)findViewById(R.id.viewpager);
		pageindicator = (IndicatorView)findViewById(R.id.pageindicator);
		mPagerTitleStrip = (PagerTitleStrip)findViewById(R.id.pagertitle);
		tv_goto = (TextView)findViewById(R.id.tv_goto);
		layout_tips = (LinearLayout)findViewById(R.id.layout_tips);

		// Hidden at start; onPageSelected reveals it only on the last page.
		tv_goto.setVisibility(View.INVISIBLE);
	}

	@Override
	public void InitListener()
	{
		tv_goto.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				startActivity(new Intent(activity, SplashActivity.class));
				// Finishing removes the guide from the back stack, so pressing back from the
				// splash screen does not return here.
				BootLoaderActivity.this.finish();
			}
		});

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
				// Forwarded so the indicator follows the drag position while the page is moving.
				pageindicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position)
			{
				// With two images, position 1 is the last page: 1 + 1 == 2.
				if ((position + 1) == imageIds.size())
				{
					tv_goto.setVisibility(View.VISIBLE);
				}
				else
				{
					tv_goto.setVisibility(View.INVISIBLE);
				}

				TextView v_tips1 = (TextView)layout_tips.findViewById(R.id.v_tips1);
				TextView v_tips2 = (TextView)layout_tips.findViewById(R.id.v_tips2);

				// Only positions 0 and 1 have tip texts; any further page would keep the previous
				// text.
				if (position == 0)
				{
					v_tips1.setText("工作好更要吃的好");
					v_tips2.setText("有 温 度 的 外 卖");
				}
				else if (position == 1)
				{
					v_tips1.setText("我订外卖我自豪");
					v_tips2.setText("男友从此算个毛");
				}

				// Fades the tip block in again on every page change.
				layout_tips.startAnimation(
						AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});
	}

	@Override
	public void InitProcess()
	{
		imageIds.add(R.mipmap.img1);
		imageIds.add(R.mipmap.img2);

		mViewPager.setAdapter(adapter);
		mViewPager.setCurrentItem(0);
		pageindicator.setViewPager(mViewPager);
	}

	class Adapter extends PagerAdapter
	{
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public int getCount()
		{
			return imageIds.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View)object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// Inflated without attaching (false) because the view is added to the container
			// explicitly below.
			View layout_image = getLayoutInflater().inflate(R.layout.layout_boot_loader_pager, container, false);
			View layout_content = layout_image.findViewById(R.id.layout_content);
			ImageView iv_image = (ImageView)layout_image.findViewById(R.id.iv_image);
			TextView view = (TextView)layout_image.findViewById(R.id.v_tips1);
			iv_image.setImageResource(imageIds.get(position));

			// Background colors likewise exist only for the first two pages.
			if (position == 0)
			{
				layout_content.setBackgroundColor(getResources().getColor(R.color.title_backgroud));
			}
			else if (position == 1)
			{
				layout_content.setBackgroundColor(getResources().getColor(R.color.color_f97f7f));
			}

			// The inflated view itself is returned as the page key, which is why isViewFromObject
			// compares identities and destroyItem can cast the key back to a View.
			container.addView(layout_image, 0);
			return layout_image;
		}
	}
}
