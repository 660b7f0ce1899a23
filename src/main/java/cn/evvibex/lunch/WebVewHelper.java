package cn.evvibex.lunch;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Common WebView setup: JavaScript on, UTF-8 text, and links opened inside the same view.
 */
public class WebVewHelper {

    public static void init(WebView webview) {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // With any client set, a tapped link loads in this view instead of opening a browser.
        webview.setWebViewClient(new WebViewClient());
    }
}
