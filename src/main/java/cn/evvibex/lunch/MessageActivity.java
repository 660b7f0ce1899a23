/*
 * Shows one message in full: its title, its time and its HTML body. The message arrives as JSON in
 * the intent extra "data", which MessageListActivity writes when a row is tapped, and InitProcess
 * parses it. InitProcess needs the view fields already bound by ButterKnife.bind in InitView.
 * Opening the screen also posts a read request for the message. On success, that request sets
 * status 1 on the matching entry of MessageListActivity's static list, which that screen redraws
 * in onResume.
 */
package cn.evvibex.lunch;

import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.bean.Message;

import com.app.BaseActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.cb_right)
    CheckBox cbRight;
    @Bind(R.id.layout_right_checkbox)
    LinearLayout layoutRightCheckbox;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.tv_context_title)
    TextView tvContextTitle;
    @Bind(R.id.tv_content_time)
    TextView tvContentTime;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    public Object InitLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);

        UIHelper.initTitleBar(
                activity,
                "",
                "正文",
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null

        );
    }

    /**
     * Set from the intent in InitProcess, and read again in the read request's callback to find
     * the matching entry in the shared list.
     */
    Message message;

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {
        String data = getIntent().getStringExtra("data");
        message = g.parse(data, Message.class);
        // The id is turned into a String by concatenation with the empty string because the
        // request sends it as the messageIds form value; the list screen sends several
        // comma-joined ids to the same endpoint.
        requestNetData_readMessage("" + message.getId());

        WebSettings mWebSettings = webview.getSettings();
        // JavaScript is switched on so scripts inside the message body can run; SINGLE_COLUMN
        // moves the content into one column as wide as the view.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        tvContextTitle.setText(message.getTitle());
        tvContentTime.setText(message.getCreateTime());
        loadData(message.getContent());
    }

    /**
     * Wraps the stored body fragment in html and body tags and passes it to the WebView as UTF-8
     * text/html; with no base URL given, relative links in the body have nothing to resolve
     * against.
     */
    void loadData(String content) {
        StringBuilder html = new StringBuilder("<html><body>");
        html.append(content);
        html.append("</body></html>");

        String mimeType = "text/html";
        String encoding = "utf-8";

        webview.loadDataWithBaseURL(null, html.toString(), mimeType, encoding, null);
        Log.e(TAG, "url: " + html.toString());
    }

    /**
     * Posts messageIds and the current user's id to the readMessage endpoint; here messageIds
     * holds just this message's id.
     */
    void requestNetData_readMessage(final String messageIds) {
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> args) {
                args.put("messageIds", messageIds);
                args.put("fId", UserServer.getUser().getUserId());
                return ApiConfig.WEB_HOST + "/webapp/common/common-info/readMessage";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                // Only code 0 counts as success; any other code leaves the shared list unchanged.
                if (obj.getInt("code") == 0) {
                    // mark the shown message as read in the shared list
                    for (int i = 0; i < MessageListActivity.listdata.size(); i++) {
                        Message message = MessageListActivity.listdata.get(i);
                        // MessageActivity.this.message is needed because the loop's local variable
                        // of the same name shadows the field; every list entry with the same id is
                        // set to status 1.
                        if (MessageActivity.this.message.getId() == message.getId()) {
                            message.setStatus(1);
                        }
                    }
                }


            }

            @Override
            public void OnFinal() {
                super.OnFinal();
            }
        }.start_POST();

    }

}
