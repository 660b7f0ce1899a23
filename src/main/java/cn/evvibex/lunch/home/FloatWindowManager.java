/*
 * Shows one FloatWindowView in its own window through the system WindowManager, and removes it
 * again. The WindowManager and the layout params are cached in fields, so the first
 * createFloatWindow call fixes the window type, flags, size and start position for later calls.
 * The view field tracks the view from the latest call, and removeFloatWindow and isWindowShowing
 * both act on it.
 */
package cn.evvibex.lunch.home;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FloatWindowManager
{
    private FloatWindowView floatWindowView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;

    /**
     * 获取WindowManager
     *
     * @param context
     * @return windowManager
     */
    private WindowManager getWindowManager(Context context)
    {
        // Fetched on first use and reused, so removal goes through the same manager that added the
        // view.
        if (windowManager == null)
        {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * 创建悬浮窗
     *
     * @param context
     * @param windowLocation 浮窗位置
     * @param mOnClickLisener 浮窗点击监听
     * @return floatWindowView
     */
    public FloatWindowView createFloatWindow(Context context, Point windowLocation, final View.OnClickListener mOnClickLisener)
    {
        WindowManager windowManager= getWindowManager(context);
        floatWindowView = new FloatWindowView(context);
        // Params are built only once: windowLocation is read on the first call and ignored
        // afterwards.
        if(params== null)
        {
            params = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0及以上：应用不能再用TYPE_TOAST，浮窗随本界面显示
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4及以上
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.format = PixelFormat.RGBA_8888;
            // Not focusable, so key input stays with the window behind; not touch modal, so
            // touches outside the view reach other windows.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // Top-left gravity makes x and y offsets from the screen's top-left corner.
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.width = FloatWindowView.viewWidth;
            params.height = FloatWindowView.viewHeight;
            params.x = windowLocation.x;
            params.y = windowLocation.y;
        }
        floatWindowView.setParams(params);
        windowManager.addView(floatWindowView, params);
        floatWindowView.setOnClickListener(mOnClickLisener);
        return floatWindowView;
    }

    /**
     * 销毁浮动窗口
     * @param context
     * @return void
     */
    public void removeFloatWindow(Context context)
    {
        if (floatWindowView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(floatWindowView);
            // Clearing the field makes isWindowShowing false and a second call a no-op.
            floatWindowView = null;
        }
    }

    /**
     * 是否存在浮动窗口
     * @return boolean
     */
    public boolean isWindowShowing()
    {
        return floatWindowView != null;
    }
}
