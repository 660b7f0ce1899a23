/*
 * Animates a black line segment that sweeps along a zigzag across the view: down the left edge,
 * diagonally up to the right, down the right edge, diagonally back up to the left, and round
 * again. Each onDraw calls update, which runs the step for the current phase chosen by the boolean
 * flags, then draws the segment and schedules the next redraw 40 ms later. Endpoints are held in
 * the parent's coordinates, taken from getLeft, getTop, getRight and getBottom.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import lib.common.R;

/* 用一条线，画出外接矩形的轨迹 */
public class ViewDymic extends View {
    private static String TAG = ViewDymic.class.getSimpleName();
    private Context mContext;

    private Point point_line_start = new Point();
    private Point point_line_end = new Point();
    private Point point_line_start1 = new Point();
    private Point point_line_end1 = new Point();
    private int mColorLine = Color.BLACK; //根据不同的需求修改
    /**
     * Geometry captured on the first frame; y is also reset when the start point wraps.
     */
    int x, y, width, height, delta_y = 0;
    /**
     * Geometry is read on the first onDraw rather than in the constructor, because position and
     * size are only known after layout.
     */
    boolean bFirst = true;

    private Paint mPaintLine;
    /**
     * Pixels the moving endpoint travels per axis each frame; at one frame per 40 ms, 40 gives
     * about 1000 px per second.
     */
    int speed = 40;                       //  移动的速度，数字越大，速度越快
    /**
     * Exactly one of the four phase flags is true at a time; each phase step clears its own flag
     * and sets the next one when it reaches an edge.
     */
    boolean bZero = true;                 //  向下运动
    boolean bOne = false;                 //  向上运动
    boolean bTwo = false;                 //  向下运动
    boolean bThree = false;               //  向上运动

    public ViewDymic(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * 参数初始化：获取自定义属性和默认值
     */
    private void init(Context ctx, AttributeSet attrs, int defStyle) {
        mContext = ctx;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyCircleSurfaceView);
            if (ta != null) {
                //  释放资源
                ta.recycle();
            }
        }
        initAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        update();
        canvas.drawColor(Color.TRANSPARENT);

        //  画穿过背景颜色的线
        // The points are in the parent's coordinates (getLeft, getTop ...); the canvas is the view's own.
        canvas.translate(-getLeft(), -getTop());
        canvas.drawLine(point_line_start1.x, point_line_start1.y, point_line_end1.x, point_line_end1.y, mPaintLine);

        // Each frame schedules the next, so update runs about 25 times per second while the view
        // keeps drawing.
        postInvalidateDelayed(40); // 延迟40ms刷新一次（重绘）
    }

    /**
     * 移动的逻辑设定：按当前阶段移动线的端点，沿矩形轨迹运动
     */
    void update() {
        if (bFirst) {
            x = getLeft();
            y = getTop();
            width = getWidth();
            height = getHeight();

            point_line_start.x = x;
            point_line_start.y = y;

            point_line_end.x = x + width;
            point_line_end.y = y;

            point_line_start1.x = x;
            point_line_start1.y = y;

            point_line_end1.x = x;
            point_line_end1.y = y;
            bFirst = false;
        }

        // point_line_start and point_line_end drift down one pixel per frame and wrap to the top
        // once past the bottom; only the start1 and end1 pair is drawn.
        if (point_line_start.y > getBottom()) {
            y = getTop();
            point_line_start.y = y;
            point_line_end.y = y;
        }

        //  向下移动
        point_line_start.offset(0, 1);
        point_line_end.offset(0, 1);

        //  根据不同的位置的不同的移动方式
        if (bZero) {
            do_zero();
        } else if (bOne) {
            do_one();
        } else if (bTwo) {
            do_two();
        } else if (bThree) {
            do_three();
        }
    }

    //  调用一次重新初始化，作为在其他地方更改颜色，提供函数接口
    void initAnimation() {
        // Rebuilds the paint from mColorLine, so a call here applies a changed colour.
        mPaintLine = new Paint();
        mPaintLine.setColor(mColorLine);
        mPaintLine.setStrokeWidth(5);
    }


    void do_zero() {
        // For a view spanning y 0 to 200, end1.y goes 0, 40, up to 200 and the phase switches on
        // the sixth frame; for a height of 210 it reaches 240 before switching.
        if (point_line_end1.y >= getBottom()) {
            bZero = false;
            bOne = true;

            //  point_line_start1 为固定点，point_line_end1 为移动点
            point_line_start1.set(getLeft(), getBottom());

        } else {
            point_line_end1.offset(0, speed);
        }
    }

    void do_one() {
        if (point_line_end1.y <= getTop()) {
            bOne = false;
            bTwo = true;

            //  point_line_start1 为固定点，point_line_end1 为移动点
            point_line_start1.set(getRight() - 5, getTop());
            // Both points restart at the same corner, so the segment grows again from zero length.
            point_line_end1.set(point_line_start1.x, point_line_start1.y);

        } else {
            // Equal steps on both axes make a 45-degree diagonal.
            point_line_end1.offset(speed, -speed);
        }
    }

    void do_two() {
        if (point_line_end1.y >= getBottom()) {
            bTwo = false;
            bThree = true;

            //  point_line_start1 为固定点，point_line_end1 为移动点
            point_line_start1.set(getRight(), getBottom());
            point_line_end1.set(point_line_start1.x, point_line_start1.y);

        } else {
            point_line_end1.offset(0, speed);
        }
    }

    void do_three() {
        if (point_line_end1.y <= getTop()) {
            bZero = true;
            bThree = false;

            //  point_line_start1 为固定点，point_line_end1 为移动点 到达左上角，需要回到上面去重新走
            point_line_start1.set(getLeft(), getTop());
            point_line_end1.set(point_line_start1.x, point_line_start1.y);

        } else {
            point_line_end1.offset(-speed, -speed);
        }
    }

}
