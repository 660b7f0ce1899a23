/*
 * Draws a countdown as six grey blocks for the tens and units of hours, minutes and seconds, with
 * a TimeSpace drawn in each gap between pairs and the remaining time drawn as white digits centred
 * in each block. Start parses an "HH:MM:SS" string into milliseconds and runs a CountDownTimer
 * that ticks once per second. Each tick stores the remaining time, triggers a redraw and reports
 * progress to an optional OnListener, which is also told when the countdown completes. initSize
 * fixes the layout once in the constructor and sets the content size that onMeasure reports when
 * the parent does not give an exact size.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.app.util.Utils_Log;

public class TimeCountDownView extends View{

	
	private String TAG = "TimeCountDownView";
	/**
	 * OnProgress receives the remaining milliseconds at each tick; OnComplete is called after the
	 * stored time has been set to zero and a redraw requested.
	 */
	public interface OnListener{
		void OnComplete();
		void OnProgress(long MillisUntilFinished);
	}
	private Context mContext;
	private Paint paint_black = new Paint();
	private Paint paint_gray = new Paint();
	private Paint paint_gray555 = new Paint();
	private Paint paint_orange = new Paint();
	private Paint paint_white = new Paint();
	private Point point_start = new Point();
	private Point point_end = new Point();
	Rect RectHourHigh = new Rect();
	Rect RectHourLow = new Rect();
	Rect RectMinuteHigh = new Rect();
	Rect RectMinuteLow = new Rect();
	Rect RectSecondHigh = new Rect();
	Rect RectSecondLow = new Rect();
	Rect RectTimeSpaceHM = new Rect();
	Rect RectTimeSpaceMS = new Rect();
	
	String mUserSetTime = "";
	
	OnListener mListener;
	/**
	 * The remaining time that onDraw renders; it stays 0 until the first tick, so the view reads
	 * 00:00:00 before Start is called.
	 */
	long mMillisUntilFinished;
	long mTotalTime;
	
	CountDownTimer mCountDownTimer;
	
	public TimeCountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// No caller has set a time yet at this point, so the real total comes from Start.
		// isInEditMode skips this step in the layout editor.
		if(!isInEditMode()){
			mTotalTime = GetDeltaTime(mUserSetTime);
			Utils_Log.i(TAG, "mUserSetTime: "+mUserSetTime);
			Utils_Log.i(TAG, "mTotalTime: "+mTotalTime);
		}
		
		point_start.x = 1;
		point_start.y = 1;
		paint_black.setColor(getResources().getColor(android.R.color.black));
		paint_gray.setColor(getResources().getColor(android.R.color.darker_gray));
		paint_gray555.setColor(Color.parseColor("#555555"));
		paint_orange.setColor(getResources().getColor(android.R.color.holo_orange_light));
		paint_white.setColor(getResources().getColor(android.R.color.white));
		initSize();
	}
	
	//time = "00:00:00"
	public static String GetSeparateTime(long TotalTime){
		// Integer division splits the milliseconds into whole hours, minutes and seconds and drops
		// the sub-second remainder: 3723500 ms gives 1 h, 2 min and 3 s, formatted as 01:02:03.
		int mss = (int) TotalTime;
        int hours = mss / (3600 * 1000);
        int minutes = (mss - hours * (3600 * 1000)) / (60 * 1000);
        int seconds = (mss - hours * (3600 * 1000) - minutes * (60 * 1000)) / 1000;
        
        String str_hours = "" + hours;
        String str_minutes = "" + minutes;
        String str_seconds = "" + seconds;
        
        // A leading zero is added to any field whose text is not exactly two characters long, so 7
        // becomes 07.
        if(str_hours.length() != 2){
        	str_hours = "0"+ hours;
        }
        if(str_minutes.length() != 2){
        	str_minutes = "0"+ minutes;
        }
        if(str_seconds.length() != 2){
        	str_seconds = "0"+ seconds;
        }
        
        return str_hours+":"+str_minutes+":"+str_seconds;
	}
	
	/**
	 * Expects at least three colon-separated integer fields: fewer returns 0, extra fields are
	 * ignored, and a non-numeric field makes Integer.valueOf throw NumberFormatException. For
	 * "01:02:03" the result is 3600000 + 120000 + 3000 = 3723000 ms.
	 */
	public static long GetDeltaTime(String str_time){
		String[] time = str_time.split(":");
		
		if(time.length < 3){
			return 0;
		}else{
			int hours = Integer.valueOf(time[0]);
			int minutes = Integer.valueOf(time[1]);
			int seconds = Integer.valueOf(time[2]);
			
			long DeltaTime = hours*60*60*1000 + minutes*60*1000 + seconds*1000;
			return DeltaTime;
		}
		
	}
			
	
	/**
	 * Lays the blocks out from left to right starting at x 1, each 50 wide and 100 high, with 5 px
	 * between the two digits of a pair and 20 px between pairs. Traced through, the hour blocks
	 * span 1-51 and 56-106, the minute blocks 126-176 and 181-231, and the second blocks 251-301
	 * and 306-356.
	 */
	void initSize(){
		int BlockWidth = 50;
		int BlockHeight = 100;
		int TimeSpace = 20;
		
		int value = 1;
		
		{
			point_start.x = value;
			point_start.y = 1;
			RectHourHigh.left = point_start.x;
			RectHourHigh.top = point_start.y;
			RectHourHigh.right = RectHourHigh.left + BlockWidth;
			RectHourHigh.bottom = RectHourHigh.top + BlockHeight;
			
			point_start.x = RectHourHigh.right + 5;
			RectHourLow.left = point_start.x;
			RectHourLow.top = point_start.y;
			RectHourLow.right = RectHourLow.left + BlockWidth;
			RectHourLow.bottom = RectHourLow.top + BlockHeight;
		}
		
		{
			// Each separator rect fills the 20 px gap from the units block of one pair to the tens
			// block of the next, for example 106 to 126 between hours and minutes.
			RectTimeSpaceHM.left = RectHourLow.right;
			RectTimeSpaceHM.top = RectHourLow.top;
			RectTimeSpaceHM.right = RectTimeSpaceHM.left + TimeSpace;
			RectTimeSpaceHM.bottom = RectHourLow.bottom;
		}
		
		{
			//Minute
			point_start.x = RectHourLow.right + TimeSpace;
			RectMinuteHigh.left = point_start.x;
			RectMinuteHigh.top = point_start.y;
			RectMinuteHigh.right = RectMinuteHigh.left + BlockWidth;
			RectMinuteHigh.bottom = RectMinuteHigh.top + BlockHeight;
			
			point_start.x = RectMinuteHigh.right + 5;
			RectMinuteLow.left = point_start.x;
			RectMinuteLow.top = point_start.y;
			RectMinuteLow.right = RectMinuteLow.left + BlockWidth;
			RectMinuteLow.bottom = RectMinuteLow.top + BlockHeight;
		}
		
		{
			RectTimeSpaceMS.left = RectMinuteLow.right;
			RectTimeSpaceMS.top = RectMinuteLow.top;
			RectTimeSpaceMS.right = RectTimeSpaceMS.left + TimeSpace;
			RectTimeSpaceMS.bottom = RectMinuteLow.bottom;
		}
		
		{
			//Second
			point_start.x = RectMinuteLow.right + TimeSpace;
			RectSecondHigh.left = point_start.x;
			RectSecondHigh.top = point_start.y;
			RectSecondHigh.right = RectSecondHigh.left + BlockWidth;
			RectSecondHigh.bottom = RectSecondHigh.top + BlockHeight;
			
			point_start.x = RectSecondHigh.right + 5;
			RectSecondLow.left = point_start.x;
			RectSecondLow.top = point_start.y;
			RectSecondLow.right = RectSecondLow.left + BlockWidth;
			RectSecondLow.bottom = RectSecondLow.top + BlockHeight;
		}
		
		// The content width is the last block's left edge plus its width plus 5, which is 306 + 50
		// + 5 = 361, and the height is one block's 100.
		width_measure = point_start.x + RectSecondLow.width() + 5;
		height_measure = RectSecondLow.height();
		
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		{
			//Hour
			canvas.drawRect(RectHourHigh, paint_gray555);
			canvas.drawRect(RectHourLow, paint_gray555);
			// A new TimeSpace is created on every draw and given the gap rect it should draw in.
			TimeSpace c_TimeSpace = new TimeSpace();
			c_TimeSpace.show(canvas, RectTimeSpaceHM);
		}
		
		
		{
			//Minute
			canvas.drawRect(RectMinuteHigh, paint_gray555);
			canvas.drawRect(RectMinuteLow, paint_gray555);
			TimeSpace c_TimeSpace = new TimeSpace();
			c_TimeSpace.show(canvas, RectTimeSpaceMS);
		}
		
		{
			//Second
			canvas.drawRect(RectSecondHigh, paint_gray555);
			canvas.drawRect(RectSecondLow, paint_gray555);
		}
		
		// The remaining time is split again into HH, MM and SS on each frame. Each two-character
		// field gives its tens digit through substring(0, 1) and its units digit through
		// substring(1).
		String str_time = GetSeparateTime(mMillisUntilFinished);
		String[] time = str_time.split(":");
		if(time.length < 3){
			Utils_Log.i(TAG, "时间数组长度不够: "+time);
		}else{
			
			paint_white.setTextSize(50);
			
			//calculate the x,y to draw text
			{
				Rect bounds  = new Rect();
				// The offsets come from the bounds of the single character "0", halved.
				// Subtracting half the width from a block's centre x, and adding half the height
				// to its centre y, roughly centres a digit, because drawText positions text by its
				// baseline.
				paint_white.getTextBounds("012345", 0, 1, bounds);
				float x = bounds.width()/2;
				float y = bounds.height()/2;
				
				String str_HourHigh = time[0].substring(0, 1);
				String str_HourLow = time[0].substring(1);

				{
					canvas.drawText(str_HourHigh, RectHourHigh.centerX()-x, RectHourHigh.centerY()+y, paint_white);
				}
				{
					canvas.drawText(str_HourLow, RectHourLow.centerX()-x, RectHourLow.centerY()+y, paint_white);
				}
				
				
				String str_MinuHigh = time[1].substring(0, 1);
				String str_MinuLow = time[1].substring(1);

				{
					canvas.drawText(str_MinuHigh, RectMinuteHigh.centerX()-x, RectMinuteHigh.centerY()+y, paint_white);
				}
				{
					canvas.drawText(str_MinuLow, RectMinuteLow.centerX()-x, RectMinuteLow.centerY()+y, paint_white);
				}
				
				
				String str_SecondHigh = time[2].substring(0, 1);
				String str_SecondLow = time[2].substring(1);

				{
					canvas.drawText(str_SecondHigh, RectSecondHigh.centerX()-x, RectSecondHigh.centerY()+y, paint_white);
				}
				{
					canvas.drawText(str_SecondLow, RectSecondLow.centerX()-x, RectSecondLow.centerY()+y, paint_white);
				}	
			}
				
			
		}
		
	
		
	}

	
	public void SetOnListener(OnListener Listener) {
		mListener = Listener;
	}
	/**
	 * Any running timer is cancelled first, so only one countdown updates this view and its
	 * listener. For "00:01:30" the new timer runs for 90000 ms with ticks about 1000 ms apart.
	 */
	public void Start(String UserSetTime){
		mUserSetTime = UserSetTime;
		mTotalTime = GetDeltaTime(mUserSetTime);
		
		if(mCountDownTimer != null){
			mCountDownTimer.cancel();
		}
		
		
		mCountDownTimer = new CountDownTimer(mTotalTime, 1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				Utils_Log.i(TAG, "onTick: "+millisUntilFinished);
				if(mListener != null){
					mListener.OnProgress(millisUntilFinished);
				}
				mMillisUntilFinished = millisUntilFinished;
				invalidate();
			}
			
			@Override
			public void onFinish() {
				Utils_Log.i(TAG, "onFinish");
				// The last onTick reports a value above zero, so zeroing here makes the final
				// frame show 00:00:00 before the listener is told.
				mMillisUntilFinished = 0;
				invalidate();
				if(mListener != null){
					mListener.OnComplete();
				}
			}
		};
		
		mCountDownTimer.start();
	}
	
	
	
	
	
	
	
	
	private int width_measure, height_measure;
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are resolved separately, each from the parent's spec and the content
        // size that initSize computed.
        setMeasuredDimension(
        		measureWidth(widthMeasureSpec),
        		measureHeight(heightMeasureSpec)
        		);
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Without an exact spec, the desired width is the padding plus the content width; with
            // no padding that is 361. Under AT_MOST 300 it is capped to 300, and under UNSPECIFIED
            // it is returned unchanged.
            result += getPaddingLeft() + getPaddingRight();
            result += width_measure;
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
        	// The height follows the same rule as measureWidth, using the 100 px block height plus
        	// the top and bottom padding.
        	result += getPaddingTop() + getPaddingBottom();
        	result += height_measure;

            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

}
