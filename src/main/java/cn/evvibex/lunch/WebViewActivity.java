package cn.evvibex.lunch;

import android.view.View;
import android.webkit.WebView;

import com.app.BaseActivity;

/**
 * Shows one web page: the extra "title" goes in the title bar and the page at "url" is loaded.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webview;

    @Override
    public Object InitLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void InitView() {
        UIHelper.initTitleBar(activity, "", getIntent().getStringExtra("title"), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        webview = (WebView) findViewById(R.id.webview);
        WebVewHelper.init(webview);
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
