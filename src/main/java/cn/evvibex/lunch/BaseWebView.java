/*
 * A WebView subclass with only the two platform constructors, so it can be created in code or
 * inflated from XML.
 */
package cn.evvibex.lunch;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BaseWebView extends WebView
{
    public BaseWebView(Context context)
    {
        super(context);
    }
    public BaseWebView(Context context, AttributeSet attr)
    {
        super(context, attr);
    }
}
