package cn.evvibex.lunch.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.evvibex.lunch.R;

/**
 * The small floating window that FloatWindowManager adds: one image that can be dragged around the
 * screen. A touch that does not move past the touch slop counts as a click and goes to the
 * listener set with setOnClickListener.
 */
public class FloatWindowView extends LinearLayout {

    /**
     * Size of the window in pixels, known once the first view is built. FloatWindowManager reads
     * them right after the constructor.
     */
    public static int viewWidth;
    public static int viewHeight;

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;

    private int touchSlop;
    private float downRawX;
    private float downRawY;
    private int downParamX;
    private int downParamY;
    private boolean dragging;

    public FloatWindowView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater.from(context).inflate(R.layout.float_window_small, this);
        View view = findViewById(R.id.iv_float_window);
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
    }

    /**
     * The params the window was added with; drags move the window by changing their x and y.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downParamX = params.x;
                downParamY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    params.x = downParamX + (int) dx;
                    params.y = downParamY + (int) dy;
                    windowManager.updateViewLayout(this, params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                break;
        }
        return true;
    }
}
