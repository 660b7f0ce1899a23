/*
 * A plain button, built in code only, whose background is the app's icon mipmap.
 */
package cn.evvibex.lunch.home;

import android.content.Context;
import android.widget.Button;

import cn.evvibex.lunch.R;

/**
 * 浮动窗口
 */
public class FloatView extends Button
{
    public FloatView(Context context)
    {
        super(context);
        setBackgroundResource(R.mipmap.icon);
    }

}
