/*
 * Shows one article. InitView reads the article id from the launching intent, prepares the WebView
 * and requests the article by GET from selArticle. When the reply's code is 0, the data object is
 * parsed into Article, and its content is wrapped in a minimal HTML page and loaded into the
 * WebView.
 */
package cn.evvibex.lunch;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import cn.evvibex.lunch.bean.Article;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情
 */
public class ArticleActivity extends BaseActivity
{
    private WebView webview;

    @Override
    public Object InitLayout()
    {
        return R.layout.activity_article;
    }

    @Override
    public void InitView()
    {
        // Must be present: a null id makes String.replace throw inside thread_init.
        String id = getIntent().getStringExtra("id");
        UIHelper.initTitleBar(activity, "", "公告", "", new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        }, null);
        webview = (WebView)findViewById(R.id.webview);

        WebVewHelper.init(webview);

        requestNetData_selArticle(id);
    }

    @Override
    public void InitListener()
    {
    }

    @Override
    public void InitProcess()
    {
    }

    /**
     * 加载html数据
     */
    void loadData(String content)
    {
        // The content is treated as an HTML body fragment, so markup in it renders rather than
        // showing as text.
        StringBuilder html = new StringBuilder();
        html.append("<html><body>");
        html.append(content);
        html.append("</body></html>");

        String encoding = "utf-8";
        // No base URL and no history URL; the page is built from the string and decoded as UTF-8.
        webview.loadDataWithBaseURL(null, html.toString(), "text/html", encoding, null);
        Log.e(TAG, "url: " + html.toString());
    }

    /**
     * 查询文章详情
     */
    void requestNetData_selArticle(final String id)
    {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);

        NetHelper3 net = new NetHelper3(mRequestQueue)
        {
            @Override
            public String thread_init(Map<String, String> params)
            {
                String reqUrl = ApiConfig.WEB_HOST + ApiConfig.Api.selArticle;
                reqUrl = reqUrl.replace("{id}", id);
                return reqUrl;
            }

            @Override
            public void OnComplete(String res) throws JSONException
            {
                JSONObject jsonobj = new JSONObject(res);
                int code = jsonobj.getInt("code");
                // Any other code leaves the WebView empty and shows the user nothing.
                if (code == 0)
                {
                    String data = jsonobj.getString("data");
                    Article art = g.parse(data, Article.class);

                    loadData(art.getContent());
                }
            }

            @Override
            public void OnFinal()
            {
                // The loading dialog opened before start_GET is closed here rather than in
                // OnComplete, so a non-zero code needs no dismissal of its own.
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        };
        net.start_GET();
    }
}
