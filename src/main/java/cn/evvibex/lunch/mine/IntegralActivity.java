/*
 * Shows the user's integral records fetched from the server, with three radio tabs that reload the
 * list under a different status filter. InitView binds the views, sets up the title bar and a
 * header view, and sends the first request. InitListener maps each tab to a status value, and
 * InitProcess checks the first tab and colors all three. Each request resets rowsBeans and removes
 * the header. On a reply with code 0 it builds a new Adapter over the returned rows and adds the
 * header back when there are none. The Adapter signs and colors each amount by the row's status.
 */
package cn.evvibex.lunch.mine;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.IntegralRecord;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralActivity extends BaseActivity {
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
    @Bind(R.id.rb_title_a)
    RadioButton rbTitleA;
    @Bind(R.id.rb_title_b)
    RadioButton rbTitleB;
    @Bind(R.id.rb_title_c)
    RadioButton rbTitleC;
    @Bind(R.id.rg_title)
    RadioGroup rgTitle;
    @Bind(R.id.list_integral)
    ListView listIntegral;

    /**
     * Header view shown above the list when a reply has no rows. It is inflated once in InitView
     * and then removed or added as results change.
     */
    View listviewheader;
    private Adapter adapter;
    /**
     * Rows of the latest reply. It is replaced with a fresh empty list at the start of every
     * request and with the parsed rows after a successful one.
     */
    List<IntegralRecord.DataBean.RowsBean> rowsBeans;
    @Override
    public Object InitLayout() {
        return R.layout.activity_integral;
    }

    @Override
    public void InitView() {
        // Binding must come before any field below is used, including listIntegral in the request
        // sent at the end of this method.
        ButterKnife.bind(this);
        // The passed click listener finishes this activity. The last listener argument is null.
        UIHelper.initTitleBar(activity, "", "\u79ef\u5206\u660e\u7ec6", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntegralActivity.this.finish();
            }
        }, null);

        // Inflated without a parent so it can later go in through addHeaderView. It has to exist
        // before the first request, which removes it and may add it.
        listviewheader=getLayoutInflater().inflate(R.layout.layout_listview_header,null);

        // The first load sends an empty status, the same value tab A sends.
        requestNetData_getUserIntegrals(UserServer.getUser().getUserId(),"");
    }

    @Override
    public void InitListener() {
        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab recolors the buttons first so the newly checked one stands out, then
                // reloads with its own status: tab A sends "", tab B sends "1" and tab C sends
                // "2".
                switch (checkedId) {
                    case R.id.rb_title_a:
                        setRbcolor(rbTitleA, rbTitleB, rbTitleC);
                        requestNetData_getUserIntegrals(UserServer.getUser().getUserId(),"");
                        break;
                    case R.id.rb_title_b:
                        setRbcolor(rbTitleA, rbTitleB, rbTitleC);
                        listIntegral.removeHeaderView(listviewheader);
                        if(rowsBeans.size()==0){
                            listIntegral.addHeaderView(listviewheader);
                        }
                        requestNetData_getUserIntegrals(UserServer.getUser().getUserId(),"1");
                        break;
                    case R.id.rb_title_c:
                        setRbcolor(rbTitleA, rbTitleB, rbTitleC);
                        listIntegral.removeHeaderView(listviewheader);
                        if(rowsBeans.size()==0){
                            listIntegral.addHeaderView(listviewheader);
                        }
                        requestNetData_getUserIntegrals(UserServer.getUser().getUserId(),"2");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void InitProcess() {
        // Starts with tab A checked and its color applied.
        rbTitleA.setChecked(true);
        setRbcolor(rbTitleA, rbTitleB, rbTitleC);
    }

    /**
     * POSTs one request for the user's records under the given status. It always asks for page 1
     * with 1000 rows, so the list has no paging. The loading dialog shown here is dismissed in
     * OnFinal.
     */
    void requestNetData_getUserIntegrals(final String userId, final String status) {
        Utils.showLoadingDialog(activity, R.string.common_wait, false);
        // Rows and header are reset before the reply arrives, so each request starts with no rows
        // and no header.
        rowsBeans=new LinkedList<>();
        listIntegral.removeHeaderView(listviewheader);
        new NetHelper3(requestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("userId", userId);
                params.put("status", status);
                params.put("page", "1");
                params.put("rows", "1000");
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/getUserIntegrals";

            }

            @Override
            public void OnComplete(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("code") == 0) {
                    IntegralRecord integralRecord = g.parse(response, IntegralRecord.class);
                    rowsBeans = integralRecord.getData().getRows();
                    // An empty result adds the header in place of rows. The header was removed
                    // when the request started, so it is added at most once per request.
                    if(rowsBeans.size()==0){
                        listIntegral.addHeaderView(listviewheader);
                    }
                    // A new Adapter is set for every successful reply instead of updating the old
                    // one.
                    adapter = new Adapter(activity, rowsBeans, R.layout.layout_integral_record_item);
                    listIntegral.setAdapter(adapter);
                } else {
                    Utils.showToastShort(activity, jsonObject.getString("msg"));
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Closes the loading dialog opened at the start of the request.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Gives the checked button one text color and every other button another, so after any tab
     * change only the checked tab looks selected.
     */
    private void setRbcolor(RadioButton... radioButtons) {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.isChecked())
                radioButton.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            else
                radioButton.setTextColor(ContextCompat.getColor(this, R.color.color_000000));
        }
    }

    class Adapter extends CommonAdapter<IntegralRecord.DataBean.RowsBean> {

        public Adapter(Context context, List<IntegralRecord.DataBean.RowsBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, IntegralRecord.DataBean.RowsBean rowsBean) {
            // Status "1" shows the amount with a plus sign in red_price, and status "2" with a
            // minus sign in colorPrimary. For example, integral 20 with status "2" reads "-20".
            // Any other status sets neither the amount's text nor its color here.
            switch (rowsBean.getStatus()) {
                case "1":
                    holder.setTextColor(R.id.tv_integral_amount, R.color.red_price);
                    holder.setText(R.id.tv_integral_amount, "+" +rowsBean.getIntegral());
                    break;
                case "2":
                    holder.setTextColor(R.id.tv_integral_amount, R.color.colorPrimary);
                    holder.setText(R.id.tv_integral_amount, "-" + rowsBean.getIntegral());
                    break;
            }
            // The order number and creation time are filled in for every row, whatever its status.
            holder.setText(R.id.tv_integral_way,  rowsBean.getOrderNo());
            holder.setText(R.id.tv_time, rowsBean.getCreateTime());
        }
    }
}
