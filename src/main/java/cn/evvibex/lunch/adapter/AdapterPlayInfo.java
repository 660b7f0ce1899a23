/*
 * List adapter for ActivitiesModel items that shows two row kinds: a machine row when the type is
 * "4" and an activity row otherwise. getItemViewType picks the kind from the item's type, and
 * getView inflates a fresh layout for that kind and fills it from the bean. convertView is never
 * reused, so each call builds a new view. getViewTypeCount returns 2 to match the two values
 * getItemViewType can return.
 */
package cn.evvibex.lunch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.bean.ActivitiesModel;
import cn.evvibex.lunch.g;

import java.util.List;

public class AdapterPlayInfo extends BaseAdapter {

	Context context;
	List<ActivitiesModel> datas;
	int[] layoutId;

	public AdapterPlayInfo(Context context, List<ActivitiesModel> datas, int[] layoutId) {
		this.context = context;
		this.layoutId = layoutId;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The two local constants match the 0 and 1 returned by getItemViewType.
		int type = getItemViewType(position);
		final int LAYOUT_TYPE_PLAYINFO = 0;
		final int LAYOUT_TYPE_MACHINE = 1;

		final ActivitiesModel bean = datas.get(position);
		View view = null;

		if (type == LAYOUT_TYPE_PLAYINFO) {
			// A new view is inflated on every call because convertView is ignored.
			view = View.inflate(context, R.layout.layout_play_info_item, null);

			ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
			g.loadImage_glide(context, iv_logo, bean.getImgUri(), R.mipmap.icon_product_default);

			LinearLayout layout_flag = (LinearLayout) view.findViewById(R.id.layout_flag);

			// Old flags are cleared before g.addFlag adds the ones for this type.
			layout_flag.removeAllViews();

			String type_flag = bean.getType();

			g.addFlag(context, type_flag, layout_flag);

			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
			TextView tv_stock = (TextView) view.findViewById(R.id.tv_stock);
			TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
			TextView tv_distance = (TextView) view.findViewById(R.id.tv_distance);

			tv_name.setText(bean.getItemName());
			tv_price.setText(g.money_flag + bean.getPrice());
			// Stock is shown as "剩余N份"; a stock of 3 shows "剩余3份".
			tv_stock.setText("剩余" + bean.getStock() + "份");

			tv_address.setText(bean.getAddress());

			tv_distance.setText(g.formatDistance(bean.getDistance()));

		} else if (type == LAYOUT_TYPE_MACHINE) {
			view = View.inflate(context, R.layout.layout_search_listview_item, null);

			RelativeLayout layout_shopcart = (RelativeLayout) view.findViewById(R.id.layout_shopcart);
			// Machine rows hide the cart area, which the shared search layout contains.
			layout_shopcart.setVisibility(View.GONE);

			LinearLayout layout_flag = (LinearLayout) view.findViewById(R.id.layout_flag);

			layout_flag.removeAllViews();
			g.addFlag(context, bean.getType(), layout_flag);

			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			TextView tv_product_count = (TextView) view.findViewById(R.id.tv_product_count);
			TextView tv_distance = (TextView) view.findViewById(R.id.tv_distance);
			TextView tv_address = (TextView) view.findViewById(R.id.tv_address);

			// Rule 1 always appears, and rules 2 and 3 are appended only when non-empty; "A", ""
			// and "C" give "A,C". getRule2 and getRule3 must not be null, or isEmpty throws.
			String txt = bean.getRule1();

			if (!bean.getRule2().isEmpty()) {
				txt += "," + bean.getRule2();
			}

			if (!bean.getRule3().isEmpty()) {
				txt += "," + bean.getRule3();
			}

			// The title reads as the equipment number, a tab, and then the rules in parentheses.
			tv_title.setText(bean.getEquipmentNo() + "\t(" + txt + ")");

			tv_product_count.setText(bean.getItemCount());
			tv_address.setText(bean.getAddress());
			tv_distance.setText(g.formatDistance(bean.getDistance()));

		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * 类型为 "4" 的是机器，其余为活动
	 */
	@Override
	public int getItemViewType(int position) {

		ActivitiesModel bean = datas.get(position);

		// getType must not be null, because equals is called on it; an item of type "4" returns 1
		// (machine), and any other type returns 0.
		return (bean.getType().equals("4")) ? 1 : 0;
	}
}
