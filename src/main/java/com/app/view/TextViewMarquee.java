/*
 * Scrolls the text leftward by drawing content at x while a timer thread decrements x, with a
 * Handler triggering redraws. On the first pre-draw pass it pads a copy of the text with spaces
 * until it is at least as wide as the view, and prepends that copy, so content becomes text,
 * spaces, text. That pass also computes a vertically centred baseline, starts scrolling and
 * unregisters itself. Each scroll cycle runs until x reaches minus the view width, then schedules
 * the next cycle and resets x to 0.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class TextViewMarquee extends TextView implements ViewTreeObserver.OnPreDrawListener {
	private TextPaint paint_txt;
	TextViewMarquee view = this;
	Timer mTimer = new Timer();
	String content =""; // 要滚动的内容
	int showContent_horizontal = 0;
	private boolean haveNotice = true; // 默认是要滚动
	private int scroolTime = 50; // 滚动时间
	
	
	float x = 0, y = 0;

	public TextViewMarquee(Context context) {
		super(context);
		init();
	}
	
	public TextViewMarquee(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	
	
	void init(){
		content = getText().toString();
		paint_txt = getPaint();
		
		getViewTreeObserver().addOnPreDrawListener(this);
	}

	
	@Override
	protected void onDraw(Canvas canvas) {	
		
		// Replaces TextView's own drawing entirely, so only content at (x, y) is painted.
		canvas.drawText(content, x, y, paint_txt);
	}
	

	/**
	 * 启动水平滚动的定时任务
	 */

	public void handler_horizontal() {
		// Each cycle ends by calling this method, so clearing haveNotice on detach ends the chain
		// of cycles.
		if (haveNotice) {

			// The last cycle's Timer is ended, so only one timer thread runs.
			mTimer.cancel();
			mTimer = new Timer();
			mTimer.schedule(new TimerTaskHorizontal(), 50);
		}
	}

	/**
	 * 通过handler来滚动字幕
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The no-argument Handler is bound to the Looper of the thread that built the view, so
			// invalidate runs there rather than on the timer thread.
			invalidate();
		}
	};

	class TimerTaskHorizontal extends TimerTask {
		@Override
		public void run() {

			// Each step sleeps scroolTime ms and moves one pixel, so a 400 px wide view takes
			// about 400 × 50 = 20000 ms per cycle.
			int width = view.getWidth();

			// 正常滚动效果
			while (Math.abs(x) < width) {
				if (x <= width / 2) {
				}
				try {
					Thread.sleep(scroolTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(1);
				x--;
			}
			

			handler_horizontal();
			x = 0;
			showContent_horizontal = 0;
		}
	}


	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The running cycle ends without scheduling another.
		haveNotice = false;
		mTimer.cancel();
	}

	@Override
	public boolean onPreDraw() {
		// Measured sizes are already set by the time the pre-draw callback runs, which is why the
		// setup happens here rather than in init.
		int viewWidth = view.getMeasuredWidth() ; // 控件的宽度
	    int viewHeight = view.getMeasuredHeight(); // 控件的高度

	    StringBuilder sb = new StringBuilder();
	    float fillWidth = -1.0f;  
	    sb.append(content);
	    
	    
	    while(true) {
	        // The loop adds one space at a time until the measured width reaches viewWidth; if the
	        // text is already that wide, no spaces are added.
	        fillWidth = paint_txt.measureText(sb.toString()); // 使用measureText方法判断字符的长度
            if(fillWidth >= viewWidth) {
                break;
            }                
            sb.append(" "); // 每次要填充的新的字符串
	    }   
	    
		content = sb.toString()+content;
		Rect bounds = new Rect();
		// 返回包围整个字符串的最小的一个Rect区域
		paint_txt.getTextBounds(content, 0, content.length(), bounds);

		// The baseline is half the view height plus half the text bounds height, with integer
		// halves; a height of 100 and bounds of 40 give 50 + 20 = 70.
		y = (viewHeight / 2) + (bounds.height() / 2);
		
		
		handler_horizontal();
		
		// Removing the listener makes the setup run only once; otherwise every frame would pad
		// content again and restart the timer.
		view.getViewTreeObserver().removeOnPreDrawListener(view);
		
		return true;
	}

}
