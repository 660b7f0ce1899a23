/*
 * Shows text in which digit runs accepted by Utils.isMobileNO or Utils.isTelNO become underlined,
 * coloured, clickable spans that open the dialer for that number. The text held in mStr, captured
 * at construction or passed to set_str, is scanned with a digit regex during the next onDraw. Each
 * accepted match gets its spans, the spannable is set back as the view's text, and
 * LinkMovementMethod is installed so that taps reach the spans.
 */
package com.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewLink extends TextView {
	private String mStr = "";
	private Rect mTextBound = new Rect();
	private boolean bShow = false;

	public TextViewLink(Context context) {
		super(context);
		init();

	}

	public TextViewLink(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Storing the text in mStr arms the span pass for the next draw; until that draw, setText
	 * shows the plain text.
	 */
	public void set_str(String text) {
		mStr = text;
		setText(mStr);
	}

	private void init() {

		// Text set in the layout is captured here so it gets linked on the first draw.
		mStr = getText().toString();
		
		System.out.println("=====init: "+mStr);
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// mStr is cleared at the end of onDraw, so spans are built only on the first draw after
		// construction or set_str. The redraw caused by setText in linkPhoneNumber then finds mStr empty.
		if (!mStr.isEmpty()) {

			// The pattern matches maximal runs of digits, so in "call 13800001111 now" the single
			// match is 13800001111, starting at index 5.
			Pattern p = Pattern.compile("[0-9]+"); // 正则表达式
			Matcher matcher = p.matcher(mStr);
			// One spannable for every match, so each number keeps its spans.
			SpannableString spanable = new SpannableString(mStr);
			
			while (matcher.find()) {
				int groupCount = matcher.groupCount();
				
				String str_sub = matcher.group();
				System.out.println("======"+str_sub);
				int start_index = matcher.start();

				linkPhoneNumber(spanable, start_index, str_sub);
			}

		}

		mStr = "";

	}

	/**
	 * Each span covers start_index up to start_index plus the match length, exclusive; a start of
	 * 5 and a length of 11 cover indices 5 to 15. Numbers that neither check accepts are left
	 * unstyled, and setText runs again after each accepted number with the same growing spannable.
	 */
	void linkPhoneNumber(SpannableString spanable, int start_index, String str_sub) {

		CharacterStyle style_underline, style_forgound_color, style_click;
		if (Utils.isMobileNO(str_sub) || Utils.isTelNO(str_sub)) {

			System.out.println("======spanable: "+str_sub);
			style_underline = new UnderlineSpan(); // 字体下划线
			style_forgound_color = new ForegroundColorSpan(Color.parseColor("#33B5E5"));
			style_click = new MyClickableSpan(new Intent(), str_sub);
			spanable.setSpan(style_underline, start_index, str_sub.length() + start_index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spanable.setSpan(style_forgound_color, start_index, str_sub.length() + start_index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			spanable.setSpan(style_click, start_index, str_sub.length() + start_index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			setText(spanable);
			setMovementMethod(LinkMovementMethod.getInstance()); // 响应点击事件
		}
	}

	class MyClickableSpan extends ClickableSpan {
		Intent intent;
		String number;

		public MyClickableSpan(Intent intent, String number) {
			this.intent = intent;
			this.number = number;
		}

		@Override
		public void onClick(View widget) {
			System.out.println("LinkTextView onClick.");
			Context context = widget.getContext();
			
			// ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without
			// placing the call.
			Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number));
			context.startActivity(i);


		}

	}
}
