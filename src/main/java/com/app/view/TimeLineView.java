/*
 * Draws a vertical timeline: one large disc framed by concentric rings and a square, then a line,
 * then for each further node a small dot followed by another line of the same length. The
 * constructor reads the styled attributes into the public fields and the paints, then initSize
 * walks the same layout once to record the content width and height that onMeasure reports. onDraw
 * repeats that walk on every draw, reusing point_start and point_end as a cursor that it resets
 * first. onDraw reads the public fields afresh, but the measured size and the paint colours are
 * fixed in the constructor, so later changes to those fields need initSize, or new paint settings,
 * to take effect.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import lib.common.R;

public class TimeLineView extends View {
    /**
     * Content size in pixels computed by initSize, without padding; measureWidth and measureHeight
     * add the padding.
     */
    private int width_measure, height_measure;
    private String TAG = TimeLineView.class.getSimpleName();
    /**
     * Ring spacing in pixels: ring j is drawn at the big radius plus j times this value, and it is
     * also the ring stroke width.
     */
    public int mCircleRadiusExtendsWidth = 1; //画笔放大的宽度
    /**
     * Origin of both layout walks; the height is measured from POINT_START_Y to the last line end.
     */
    private int POINT_START_X = 0;
    private int POINT_START_Y = 0;
    private Paint paint_black = new Paint();
    private Paint paint_gray = new Paint();
    private Paint paint_orange = new Paint();
    /**
     * Cursor shared by initSize and onDraw; each pass moves it down and then copies point_end into
     * it, so both methods reset it before walking.
     */
    private Point point_start = new Point(POINT_START_X, POINT_START_Y);
    private Point point_end = new Point();
    private Paint paint_line = new Paint();
    private Paint paint_circle = new Paint();
    private Paint paint_circle_header = new Paint();
    private Paint paint_circle_header_stroke = new Paint();  //大圆的外边界，设置放大的宽度

    public int ColorGroupCircle;
    public int ColorChildCircle;
    public int ColorLine;
    public float mLineWidth;
    public float mLineHeight;
    /**
     * Number of nodes: the first is the ringed disc and the rest are small dots; zero or less
     * draws and measures nothing.
     */
    public int mNum;
    public float mCircleRadiusBig;
    /**
     * Count of outline rings around the big disc; with zero rings the ring loops do not run and
     * the extra offset stays 0.
     */
    public int mCircleRadiusExtendsNum;
    public float mCircleRadius;


    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without attributes every field stays 0, colours included, so mNum is 0 and the view
        // measures only its padding.
        if (attrs != null) {
            //获取自定义属性和默认值,得到自定义属性的值
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.timeline);
            if (ta != null) {
                ColorGroupCircle = ta.getColor(R.styleable.timeline_ColorRadiusBig, getResources().getColor(android.R.color.holo_green_light));
                ColorChildCircle = ta.getColor(R.styleable.timeline_ColorRadiusSmall, getResources().getColor(android.R.color.darker_gray));
                ColorLine = ta.getColor(R.styleable.timeline_ColorLine, getResources().getColor(android.R.color.darker_gray));

                // getDimension converts the attribute to pixels, but the fallback values are taken
                // as pixels directly.
                mLineWidth = ta.getDimension(R.styleable.timeline_LineWidth, 5);
                mLineHeight = ta.getDimension(R.styleable.timeline_LineHeight, 250);
                mNum = ta.getInteger(R.styleable.timeline_Num, 2);

                mCircleRadiusBig = ta.getDimension(R.styleable.timeline_RadiusBig, 80);
                mCircleRadiusExtendsNum = ta.getInt(R.styleable.timeline_RadiusBigExtendsStorkeNum, 10);

                mCircleRadius = ta.getDimension(R.styleable.timeline_RadiusSmall, 10);
                // Recycled only after the last read, since every value has been copied into a
                // field.
                ta.recycle();
            }
        }

        paint_line.setColor(ColorLine);
        paint_line.setStrokeWidth(mLineWidth);

        paint_circle_header.setColor(ColorGroupCircle);          //大圆的颜色
        paint_circle.setColor(ColorChildCircle);                 //小圆的颜色
        paint_circle_header_stroke.setStyle(Paint.Style.STROKE); //大圆的外边界 空心的
        paint_circle_header_stroke.setStrokeWidth(mCircleRadiusExtendsWidth);
        paint_circle_header_stroke.setAntiAlias(true);

        // Must run after the fields above are set, because it sizes the view from them.
        initSize();
    }

    void initSize() {
        //  设定开始点为0,0
        this.point_start.x = POINT_START_X;
        this.point_start.y = POINT_START_Y;

        //  设定结束点为从0,0 的X处开始
        point_end.x = this.point_start.x;

        //  设定需要加的值
        int LineHeight = (int) (mLineHeight + 0.5F);
        int CircleRadiusBig = (int) (mCircleRadiusBig + 0.5F);

        // With the defaults (mNum 2, big radius 80, 10 rings, line 250, small radius 10), the first
        // pass ends at y 89 + 80 + 250 = 419. The second starts at 429 and ends at 679, so
        // height_measure is 679.
        for (int i = 1; i <= mNum; i++) {
            if (i == 1) {     //  第一次画大圆
                //  最外圈的半径
                int radius = CircleRadiusBig;

                //  逐渐变化的圆圈
                for (int j = 0; j < mCircleRadiusExtendsNum; j++) {
                    paint_circle_header_stroke.setColor(ColorGroupCircle / 2);
                    float tmp = mCircleRadiusExtendsWidth * j;
                    radius = (int) (CircleRadiusBig + tmp);
                }
                // Width is the outer ring's diameter; only the first node sets it, since later
                // nodes share the same centre x.
                width_measure = this.point_start.x + radius * 2;
                // onDraw moves the centre down by the outer radius first, as it does to the right.
                this.point_start.y += radius + mCircleRadiusBig;    //  线从半径开始画
                point_end.y = this.point_start.y + LineHeight;
            } else {          //  其他
                // Steps past the dot, matching onDraw, which starts each later line one small
                // radius below the previous line end.
                this.point_start.y += mCircleRadius;
                point_end.y = this.point_start.y + LineHeight;
            }
            Log.e(TAG, "point_start: " + point_start.toString());
            Log.e(TAG, "point_end: " + point_end.toString());
            Log.e(TAG, "width_measure: " + width_measure);
            Log.e(TAG, "height_measure: " + height_measure);
            // The next node starts where this line ended.
            this.point_start.x = point_end.x;
            this.point_start.y = point_end.y;
        }
        // The height runs to the last line end, so the final node ends in a line rather than a
        // dot.
        height_measure = point_end.y - POINT_START_Y;
    }

    //  获取大圆的颜色
    public int GetColorHeader() {
        // Reads the paint rather than ColorGroupCircle, so it reports the colour fixed at
        // construction.
        return paint_circle_header.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //  设定需要加的值
        final int LineHeight = (int) (mLineHeight + 0.5F);
        final int CircleRadiusBig = (int) (mCircleRadiusBig + 0.5F);

        //  初始化开始坐标
        this.point_start.x = POINT_START_X;
        this.point_start.y = POINT_START_Y;

        //  设定一个圆心坐标
        int space = 0;
        // Leaves space at the ring width times (rings minus one), the outermost ring's offset;
        // with defaults the centre lands at 89, 89.
        for (int i = 0; i < mCircleRadiusExtendsNum; i++) {
            space = mCircleRadiusExtendsWidth * i;
        }
        this.point_start.offset(CircleRadiusBig + space, CircleRadiusBig + space);

        //  设定结束点为从0,0 的X处开始
        point_end.x = this.point_start.x;

        for (int i = 1; i <= mNum; i++) {
            if (i == 1) {     //  第一次画大圆
                //  逐渐变化的圆圈
                for (int j = 0; j < mCircleRadiusExtendsNum; j++) {
                    paint_circle_header_stroke.setColor(ColorGroupCircle / 2);
                    space = mCircleRadiusExtendsWidth * j;
                    canvas.drawCircle(this.point_start.x, this.point_start.y, mCircleRadiusBig + space, paint_circle_header_stroke);
                }

                //  充实的圆圈
                canvas.drawCircle(this.point_start.x, this.point_start.y, mCircleRadiusBig - space, paint_circle_header);

                //  画外接矩形
                canvas.drawRect(this.point_start.x - mCircleRadiusBig - space, this.point_start.y - mCircleRadiusBig - 1 * space,
                        this.point_start.x + mCircleRadiusBig + 1 * space, this.point_start.y + mCircleRadiusBig + 1 * space, paint_circle_header_stroke);

                // The line starts at the disc's edge one big radius below the centre; with
                // defaults it runs from y 169 to 419.
                this.point_start.y += mCircleRadiusBig;    //  线从半径开始画
                point_end.y = this.point_start.y + LineHeight;
                canvas.drawLine(this.point_start.x, this.point_start.y, point_end.x, point_end.y, paint_line);

            } else {          //  其他
                //  小圆圈
                canvas.drawCircle(this.point_start.x, this.point_start.y, mCircleRadius, paint_circle);

                // The next line starts below the dot's bottom edge.
                this.point_start.y += mCircleRadius;
                point_end.y = this.point_start.y + LineHeight;
                canvas.drawLine(this.point_start.x, this.point_start.y, point_end.x, point_end.y, paint_line);
            }
            System.out.println("start: " + point_start.toString());
            System.out.println("end: " + point_end.toString());
            // The next node is centred where this line ended.
            this.point_start.x = point_end.x;
            this.point_start.y = point_end.y;

        }

    }

    /**
     * 测量View的大小/尺寸
     * 在onMeasure方法中使用MeasureSpec，抽取出原始布局样式和大小
     * 1. EXACTLY 父视图已经确定了一个确切的尺寸，与布局文件中的match_parent和设定的尺寸样式一致
     * 2. AT_MOST 最大不超过父视图给出的尺寸
     * 3. UNSPECIFIED 不确定模式
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 需要处理布局中使用的wrap_content属性
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }


    /**
     * EXACTLY uses the parent's size as is; otherwise the result is padding plus width_measure,
     * capped by the spec size under AT_MOST and left uncapped under UNSPECIFIED. With no padding
     * and AT_MOST 100, the default width 178 becomes 100.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result += getPaddingLeft() + getPaddingRight();
            result += width_measure;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Same rule as measureWidth, applied to height_measure and the vertical padding.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result += getPaddingTop() + getPaddingBottom();
            result += height_measure;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

}
