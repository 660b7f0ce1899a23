/*
 * Shows a full-width popup near the bottom of the screen that holds a cart list above a bar view,
 * with one bar button to close the popup and another to go on to order creation. The constructor
 * inflates the layout, fills the list from the given adapter, moves the bar into the popup and
 * wires its two buttons. Show toggles the popup, and the dismiss listener undoes the background
 * dimming that Show applies.
 */
package cn.evvibex.lunch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evvibex.lunch.adapter.AdapterCartBar;
import cn.evvibex.lunch.bean.CartModel;
import com.handmark.pulltorefresh.library.internal.Utils;

import java.util.List;

public class MyOrderPopup {
	private static int index_check = 0;
	PopupWindow popupwindow ;
	Activity activity;
	ListView listview;
	public MyOrderPopup(final Activity activity,AdapterCartBar adapter_bar,View bar,final List<CartModel> listdata_bar,final String machineId){
		this.activity = activity;
		View view = activity.getLayoutInflater().inflate(R.layout.layout_cart_bar_listview, null);
		listview = (ListView)view.findViewById(R.id.listview_bar);
		listview.setAdapter(adapter_bar);	
		FrameLayout layout_content = (FrameLayout)view.findViewById(R.id.layout_content);
		// The bar view is added into this popup's content frame, so it must not already have a
		// parent, or addView throws.
		layout_content.addView(bar);		
		
		popupwindow = new PopupWindow(activity);
		popupwindow.setContentView(view);
		// A background drawable is set so that, together with outside-touchable, a tap outside the
		// popup can dismiss it.
		popupwindow.setBackgroundDrawable(new ColorDrawable(0));
		int h=activity.getWindowManager().getDefaultDisplay().getHeight();
		int w=activity.getWindowManager().getDefaultDisplay().getWidth();
		popupwindow.setWidth(w);
		popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		popupwindow.setFocusable(true);
		popupwindow.setOutsideTouchable(true);
		
        TextView rbToCart = (TextView)bar.findViewById(R.id.b_to_cart);
        TextView tBarBuy = (TextView) bar.findViewById(R.id.t_bar_buy);
        
        rbToCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupwindow.dismiss();
			}
		});
        tBarBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens for an empty list; otherwise the list is passed through
				// g.parse2String and sent with machineId as extras.
				if(listdata_bar.size()>0){
					String data = g.parse2String(listdata_bar);
					Intent intent = new Intent(activity, OrderGenraterActivity.class);
					intent.putExtra("machineId",machineId);
					intent.putExtra("data", data);
					activity.startActivity(intent);
				}
			}
		});
        
		popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
 // 在dismiss中恢复透明度
			@Override
			
           public void onDismiss() {
				g.backgroundAlpha(activity, 1f);
			}
        });
	}

	public void Show(View parent){
		// The dimming runs on both branches; when this call dismisses, onDismiss then sets the
		// alpha back to 1.
		g.backgroundAlpha(activity, 0.9f); // 透明度
		if(popupwindow.isShowing()){
			popupwindow.dismiss();
		}
		else {
			// The popup sits 50dp above the bottom edge of the parent's window.
			int h=Utils.dp2px(activity, 50);
			popupwindow.showAtLocation(parent, Gravity.BOTTOM, 0, h);
		}
	}
}
