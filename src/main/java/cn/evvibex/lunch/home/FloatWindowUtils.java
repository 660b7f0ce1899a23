/*
 * Inflates a floating layout into its own window, lets the user drag its image by finger, and
 * treats a touch released exactly where it began as a click on the supplied listener. The layout
 * params are built on the first createFloatView call and then changed by each drag, so a later
 * window reopens at the last dragged spot. onDestroy removes the layout and isWindowShowing
 * reports whether it is attached.
 */
package cn.evvibex.lunch.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evvibex.lunch.R;
import com.handmark.pulltorefresh.library.internal.Utils;

import com.app.util.Utils_Hardware;

public class FloatWindowUtils
{
    WindowManager.LayoutParams wmParams;    //布局参数
    WindowManager mWindowManager;   //窗体管理
    ImageView mFloatView;   //在外面添加一个ImageView
    LinearLayout mFloatLayout;

    /**
     * 创建悬浮窗
     *
     * @param context
     * @param windowLocation 浮窗位置
     * @param l 浮窗点击监听
     * @return mFloatView
     */
    public ImageView createFloatView(final Activity context, Point windowLocation, final View.OnClickListener l)
    {
        if (wmParams == null)
        {
            wmParams = new WindowManager.LayoutParams();
            wmParams.format = PixelFormat.RGBA_8888; // 背景透明

            // Only not-focusable is set, so the window never takes key input and the keyboard
            // stays with the activity.
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            wmParams.gravity = Gravity.TOP | Gravity.LEFT; // 悬浮窗口以左上角定位
            // 以屏幕左上角为原点，设置x、y初始值
            wmParams.x = windowLocation.x;
            wmParams.y = windowLocation.y;
            // 设置悬浮窗口长宽数据
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            { // 4.4及以上
                wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else
            {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; its size and position come only from wmParams passed to
        // addView.
        mFloatLayout = (LinearLayout) inflater.inflate(R.layout.layout_float_window, null);

        //添加mFloatLayout,布局参数初始化
        mWindowManager.addView(mFloatLayout, wmParams);

        mFloatView = (ImageView) mFloatLayout.findViewById(R.id.img_float_window);

        /*
         * 监听事件
         */
        mFloatView.setOnTouchListener(new View.OnTouchListener()
        {
            int startX;
            int startY;

            int endX;
            int endY;

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                int x = (int) event.getRawX();
                int y = (int) event.getRawY() - 25; // 25是系统状态栏的高度

                int w = mFloatView.getMeasuredWidth();
                int h = mFloatView.getMeasuredHeight();
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Centres the view under the finger: with raw x 300 and width 100, x
                        // becomes 250; y was already shifted up by 25.
                        wmParams.x = x - w / 2;
                        wmParams.y = y - h / 2;

                        // Lowest allowed top edge: the second value of getScreenSize minus dp2px
                        // of 55, the view height and 100; with 1920, 165 and 150 that is 1505.
                        // Only the bottom is clamped; x and the top edge are not.
                        int max_y= Utils_Hardware.getScreenSize(context)[1]- Utils.dp2px(context,55)-h-100;
                        if(wmParams.y>max_y)
                        {
                            wmParams.y=max_y;
                        }

                        // 刷新
                        mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                        break;
                    case MotionEvent.ACTION_UP:

                        endX = (int) event.getRawX();
                        endY = (int) event.getRawY();

                        // Down and up both use raw coordinates without the 25 offset, so they
                        // compare alike; a move of even one pixel cancels the click.
                        if ((startX == endX) && (startY == endY))
                        {
                            l.onClick(mFloatView);
                        }
                        break;
                }
                // Consuming every event keeps the whole gesture on this listener.
                return true;
            }
        });
        return mFloatView;
    }


    public void onDestroy()
    {
        if (mFloatLayout != null)
        {
            // 移除悬浮窗口
            mWindowManager.removeView(mFloatLayout);
            // Nulled so repeated onDestroy calls do nothing and isWindowShowing turns false.
            mFloatLayout=null;
        }
    }

    public boolean isWindowShowing()
    {
        return mFloatLayout != null;
    }
}
