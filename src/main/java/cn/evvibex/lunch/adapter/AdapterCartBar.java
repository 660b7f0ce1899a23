/*
 * Shows the cart rows for one machine, with minus and plus buttons that change an item's quantity.
 * Each change goes through requestNetData_cart_change, which writes the new count to the local
 * g.db table keyed by machineId and itemId, mirrors it in listdata_bar and then calls CartChange
 * so the registered Listener gets the updated list. requestNetData_cart reloads listdata_bar from
 * the database, and requestNetData_cancelCart deletes the machine's stored rows.
 * requestNetData_saveOrder posts listdata_bar to the server and opens OrderGenraterActivity with
 * the returned order number, so listdata_bar is the state all of these share.
 */
package cn.evvibex.lunch.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.OrderGenraterActivity;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.CartModel;
import cn.evvibex.lunch.bean.MachineGroupOrderRule;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class AdapterCartBar extends CommonAdapter<CartModel> {
	private static final String TAG = AdapterCartBar.class.getSimpleName();
	Listener listener;
	/**
	 * In-memory cart for machineId, kept apart from the adapter's own data list; it is filled by
	 * requestNetData_cart, edited by requestNetData_cart_change and sent by
	 * requestNetData_saveOrder.
	 */
	List<CartModel> listdata_bar = new ArrayList<CartModel>();
	BaseActivity activity;
	BaseActivity context;
	String machineId;
	/**
	 * Set by the caller; it is added to the order intent only when non-null.
	 */
	public MachineGroupOrderRule rule;
	public String healthTip;
	/**
	 * Overwritten with the current user's integral each time an order is saved successfully.
	 */
	public int integral;

	public AdapterCartBar(BaseActivity context, List<CartModel> datas, int layoutId, String machineId) {
		super(context, datas, layoutId);

		activity = context;
		this.context = context;

		// Every query and the order request filter by machineId, so a null value fails here
		// instead of later.
		if (machineId == null) {
			throw new NullPointerException("machineId can not be null");
		}

		this.machineId = machineId;

	}

	@Override
	public void convert(ViewHolder holder, final CartModel data) {

		// The activity price wins when present and non-empty; e.g. price 12 with activitiesPrice
		// "9" shows money_flag followed by 9.
		String price = g.money_flag + data.getPrice();

		if ((data.getActivitiesPrice() != null) && !data.getActivitiesPrice().isEmpty()) {
			price = g.money_flag + data.getActivitiesPrice();
		}

		holder.setText(R.id.tv_bar_name, data.getItemName());
		holder.setText(R.id.tv_bar_price, price);
		holder.setText(R.id.tv_bar_count, data.getQuantity() + "");

		ImageView iv_bar_sub = holder.getView(R.id.iv_bar_sub);
		ImageView iv_bar_add = holder.getView(R.id.iv_bar_add);

		iv_bar_sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int count = data.getQuantity();
				count -= 1;
				// The minus button sends counts down to 0, which removes the row.
				if (count >= 0) {
					requestNetData_cart_change(data, count);
				}
			}
		});

		iv_bar_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int count = data.getQuantity();
				count += 1;
				// The new count must not exceed getStock(). With stock 5, the highest count
				// reached here is 5.
				if (count <= data.getStock()) {
					requestNetData_cart_change(data, count);
				} else {
					Utils.showToastShort(context, "超出库存~");
				}
			}
		});
	}

	/*
	 * count 为商品的新数量，0 表示从购物车删除
	 */
	public void requestNetData_cart_change(CartModel cartModel, int count) {
		try {
			String itemId = cartModel.getItemId() + "";
			// Looks up the stored row for this machine and item; itemId is turned into a string
			// for the query.
			CartModel model = g.db.selector(CartModel.class).where("machineId", "=", machineId).and("itemId", "=", itemId).findFirst();
			if (model == null) {
				// A count of 0 with no stored row has nothing to delete, so nothing is written.
				if (count != 0) {
					model = new CartModel();
					g.copyCart(model, cartModel);
					// 查询不到就创造新的，ID自写
					model.setMachineId(Integer.valueOf(machineId));
					model.setItemId(Integer.valueOf(itemId));
					model.setQuantity(count);
					g.db.save(model);
					// 添加入购物车列表
					listdata_bar.add(model);
				}
			} else {
				// 查询到就修改，修改数量
				if (count == 0) {
					g.db.delete(model);
				} else {
					model.setQuantity(count);
					g.db.update(model);
				}
			}
			//update单个商品购物车数量
			for (CartModel cm : listdata_bar) {
				// equals compares the Integer ids by value, so matching rows get the new count
				// even when they are different objects.
				if (cm.getItemId().equals(cartModel.getItemId())) {
					cm.setQuantity(count);
				}
			}
			//update整个购物车列表
			/*
			 * 遍历中要删除元素，不能用foreach，这里用下标来for循环
			 */
			for (int i = 0; i < listdata_bar.size(); i++) {
				// Rows whose count reached 0 are dropped from the in-memory list to match the
				// deleted database row.
				if (listdata_bar.get(i).getQuantity() == 0) {
					listdata_bar.remove(listdata_bar.get(i));
				}
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
		// Runs even after a DbException, so the listener still receives the list as it stands.
		CartChange();
	}

	void CartChange() {
		if (listener != null) {
			listener.updateUI(listdata_bar);
		}
	}

	/**
	 * updateUI is empty by default, so a caller overrides only what it needs; CartChange skips the
	 * call while no listener is set.
	 */
	public static class Listener {
		public void updateUI(List<CartModel> list) {
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the stored rows for the given machine without touching listdata_bar; it returns null
	 * when the query fails.
	 */
	public List<CartModel> query_cart(String machineId) {
		List<CartModel> listdata_temp = null;
		try {
			listdata_temp = g.db.selector(CartModel.class).where("machineId", "=", machineId).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return listdata_temp;
	}

	/**
	 * Reads only the local database, with no network call, and replaces listdata_bar with the
	 * stored rows.
	 */
	public void requestNetData_cart(String machineId) {

		listdata_bar.clear();
		List<CartModel> listdata_temp;
		try {
			listdata_temp = g.db.selector(CartModel.class).where("machineId", "=", machineId).findAll();
			if (listdata_temp != null) {
				listdata_bar.addAll(listdata_temp);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		CartChange();
	}

	public void requestNetData_cancelCart(String machineId) {
		// The list is cleared before the delete, so the listener gets an empty cart even if the
		// delete fails.
		listdata_bar.clear();
		List<CartModel> listdata_temp;
		try {
			listdata_temp = g.db.selector(CartModel.class).where("machineId", "=", machineId).findAll();
			if (listdata_temp != null) {
				g.db.delete(listdata_temp);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		CartChange();
	}

	public void requestNetData_saveOrder() {
		// The dialog is closed in OnFinal.
		Utils.showLoadingDialog(activity, R.string.common_loading, false);

		new NetHelper3(activity.mRequestQueue) {

			@Override
			public String thread_init(Map<String, String> map) {
				// Builds itemId-quantity pairs joined by commas; items 3 (qty 2) and 7 (qty 1)
				// give "3-2,7-1" once the trailing comma is cut, and an empty cart sends "".
				String newItems = "";
				for (int i = 0; i < listdata_bar.size(); i++) {
					CartModel m = listdata_bar.get(i);
					newItems = newItems + m.getItemId() + "-" + m.getQuantity() + ",";
				}

				if (listdata_bar.size() > 0) {
					newItems = newItems.substring(0, newItems.length() - 1);
				}

				map.put("fId", UserServer.getUser().getUserId());
				map.put("machineId", machineId);
				map.put("source", "2");
				map.put("buyType", "1");
				map.put("newItems", newItems);
				return ApiConfig.WEB_HOST + "/webapp/order/order-info/saveOrder";
			}

			@Override
			public void OnComplete(String message) throws JSONException {
				JSONObject obj = new JSONObject(message);
				int code = obj.getInt("code");
				// Code 0 means the order was saved; any other code shows the server's msg as a
				// toast.
				if (code == 0) {
					String orderNo = obj.getJSONObject("data").getString("orderNo");

					// The cart list is serialized and passed to the next screen with the order
					// number.
					String data = g.parse2String(listdata_bar);

					Intent intent = new Intent(activity, OrderGenraterActivity.class);
					intent.putExtra("machineId", machineId);
					intent.putExtra("data", data);
					integral = UserServer.getUser().getIntegral();
					intent.putExtra("integral", integral);

					if (rule != null) {
						intent.putExtra("rule", g.parse2String(rule));
					}
					intent.putExtra("orderNo", orderNo);
					activity.startActivity(intent);
				} else {
					String msg = obj.getString("msg");
					Utils.showToastShort(activity, msg);
				}

			}

			@Override
			public void OnFinal() {
				super.OnFinal();
				Utils.dismissLoadingDialog();
			}

		}.start_POST();
	}
}
