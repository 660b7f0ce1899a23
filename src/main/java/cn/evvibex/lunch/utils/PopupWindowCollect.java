/*
 * Shows a list of strings as a focusable popup that drops down under an anchor view and matches
 * its width. While the popup is open it dims the activity window. On dismissal it restores full
 * opacity and unchecks the given checkbox. init must set the activity first. The dismiss method
 * acts on the popup from the latest show call.
 */
package cn.evvibex.lunch.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.evvibex.lunch.R;
import com.handmark.pulltorefresh.library.internal.Utils;

import java.util.List;

public class PopupWindowCollect {

    private Activity mContext;
    private PopupWindow popupWindow;
    /**
     * Read on each show call, so a change affects only the next popup.
     */
    private boolean EnableBackgroudAlpha = true;


    public void init(Activity context){
       this.mContext = context;
    }

    public void showPopupWindow(View v,final CheckBox checkBox,List<String> listdata,  AdapterView.OnItemClickListener itemclick) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_window_collect, null);
        ListView listview = (ListView) contentView.findViewById(R.id.listview_collect);
        listview.setAdapter(new ArrayAdapter(mContext, R.layout.layout_popupwindow_collect_item, R.id.tv_collect_item,listdata));

        listview.setOnItemClickListener(itemclick);
        // Uses the anchor's laid-out width, which is 0 before the anchor has been measured.
        int w = v.getWidth();
        // 设置弹出窗体的宽和高
        popupWindow = new PopupWindow(contentView, w, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                Log.i("mengdd", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        // Opacity goes back to 1 even when dimming was turned off, so this also undoes any dimming
        // set elsewhere on the window.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                backgroundAlpha(1f); //0.0-1.0
                checkBox.setChecked(false);
            }
        });
        if(EnableBackgroudAlpha) {
            backgroundAlpha(0.75f); //0.0-1.0
        }

        // 点击其他地方消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        // Converts 1 dp to pixels, so the popup sits one density-independent pixel below the
        // anchor.
        int y_px = Utils.dp2px(mContext, 1);

        popupWindow.showAsDropDown(v, 0, y_px);
    }
    /**
     * Throws NullPointerException if showPopupWindow has not run yet.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setEnableBackgroudAlpha(boolean enable) {
        EnableBackgroudAlpha = enable;
    }

    /**
     * Alpha applies to the whole activity window's attributes, not only to the content behind the
     * popup.
     */
    private void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }
}
