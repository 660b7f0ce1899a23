/*
 * Animates a horizontal line that moves down the surface one pixel per frame and jumps back to the
 * top once it passes the bottom, with a fixed circle drawn at the centre. surfaceCreated records
 * the size, builds the paint and line end points, starts mHighTimer and launches a worker thread
 * that runs run(). surfaceDestroyed clears bRun so that loop ends. Each pass of the loop asks the
 * timer whether a frame is due and, if so, runs Update then Draw while holding the holder's lock.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.app.util.Utils_Log;
import com.app.util.cHighTimer;

import lib.common.R;

public class SurfaceViewDymic extends SurfaceView implements SurfaceHolder.Callback2, Runnable {
	private static String TAG = SurfaceViewDymic.class.getSimpleName();

	
	private Context mContext;
	
	private SurfaceHolder mHolder;
	private int mColorLine = Color.BLACK;
	private Paint mPaintLine;
	
	private cHighTimer mHighTimer = new cHighTimer();
	/**
	 * Set by the UI-thread surface callbacks and read by the worker loop, which keeps going only
	 * while it is true.
	 */
	private boolean bRun = false;
	private int width, height;
	
	private Point point_line_start, point_line_end;

	public SurfaceViewDymic(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		mContext = context;
		
		mHolder = getHolder();
		mHolder.addCallback(this);
		
		if (attrs != null) {// 初始化属性值
			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyCircleSurfaceView);

			if (ta != null) {
				ta.recycle();
			}
		}
		
	}
	
	/**
	 * Needs width to be set first, because the line spans from x 0 to x width at y 0; a width of
	 * 720 gives (0,0)-(720,0). It must run before the worker thread starts, since Update and Draw
	 * dereference the paint and both points.
	 */
	void initAnimation(){
		int x = 0;
		int y = 0;
		
		mPaintLine = new Paint();
		mPaintLine.setColor(mColorLine);
		mPaintLine.setStrokeWidth(5);
		
		point_line_start = new Point(x, y);
		point_line_end = new Point(x+width, y);
		
		mHighTimer.start_counter();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		width = getWidth();
		height = getHeight();
		initAnimation();
		
		bRun = true;
		// Each surfaceCreated starts a new worker, and each worker exits after surfaceDestroyed
		// sets bRun to false.
		new Thread(this).start();
		

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		bRun = false;
	}

	@Override
	public void surfaceRedrawNeeded(SurfaceHolder holder) {
		
		
	}

	@Override
	public void run() {
		
		while(bRun){
			float time_elapsed = mHighTimer.get_elapsed_time();
			// Update and Draw run only when the timer reports that a frame is due; on other passes
			// the loop goes round again without drawing.
			boolean isRefreshVision = mHighTimer.controlFPS_Return(time_elapsed, 33.0f);
			if(isRefreshVision){
				// Holding the holder's lock keeps the position change and the drawing of that
				// position together in one step.
				synchronized (mHolder) {
					Update();

					Draw();
						
				}
				
			}
		}

	}
	

	void Update(){
		
		// Both ends reset to the top before the offset below, so the first frame after wrapping
		// draws at top + 1.
		if(point_line_start.y > getHeight()){
			int top = 0;
			point_line_start.y = top;
			point_line_end.y = top;
		}
		
		point_line_start.offset(0, 1);
		point_line_end.offset(0, 1);
		
		Utils_Log.d(TAG, "point_line_start: "+point_line_start.toString());
	}
	
	int delta_y = 0;
	void Draw(){
		// lockCanvas can return null, for example before the surface is ready, so drawing and the
		// matching unlockCanvasAndPost happen only when a canvas is returned.
		Canvas canvas = mHolder.lockCanvas();
		
		
		if(canvas != null){
			// Wiping the surface to transparent each frame stops earlier line positions from
			// staying on screen.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			canvas.drawCircle(getWidth()/2, getHeight()/2, 30, mPaintLine);
			
			canvas.drawLine(point_line_start.x, point_line_start.y, 
							point_line_end.x, point_line_end.y, mPaintLine);
			
			mHolder.unlockCanvasAndPost(canvas);	
		}
		
	}
	
	

	

}
