package cn.evvibex.lunch.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.evvibex.lunch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cycles through a list of texts, each one scrolling up into view after the previous one. The
 * home screen uses it for the notices; getText() tells which one is showing when it is tapped.
 * Cycling stops when the view is detached from its window.
 */
public class VerticalScrollTextSwicher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private List<String> texts = new ArrayList<String>();
    private int index = 0;
    /**
     * How long each text stays, in ms.
     */
    private long textDuration = 3000;
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.size() > 1) {
                index = (index + 1) % texts.size();
                setText(texts.get(index));
            }
            handler.postDelayed(this, textDuration);
        }
    };

    public VerticalScrollTextSwicher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(getResources().getColor(R.color.color_666666));
        tv.setTextSize(14);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public void setTextDuration(long duration) {
        textDuration = duration;
    }

    /**
     * Replaces the texts; the next start() shows them from the first.
     */
    public void setTexts(List<String> texts) {
        this.texts = texts != null ? texts : new ArrayList<String>();
        index = 0;
    }

    /**
     * Shows the current text and (re)starts cycling. Without texts it only waits for setTexts and
     * the next start().
     */
    public void start() {
        handler.removeCallbacks(next);
        if (texts.isEmpty()) return;
        setCurrentText(texts.get(index));
        handler.postDelayed(next, textDuration);
    }

    /**
     * The text being shown, or "" before any texts were set.
     */
    public String getText() {
        if (texts.isEmpty()) return "";
        return texts.get(index);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }
}
