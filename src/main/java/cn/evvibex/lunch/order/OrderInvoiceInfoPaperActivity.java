/*
 * Shows the invoice details of one order. The order arrives as JSON in the "data" intent extra,
 * and InitProcess parses it and puts its invoice title and type into the top views. When the order
 * carries an address id, a POST fetches the user's saved addresses and the matching one fills the
 * name, phone, address and postcode views. Without an id, the address section is hidden. The
 * courier section is shown for every invoice type except the electronic one, and all views come
 * from ButterKnife.bind in InitView, which must run before InitProcess touches them.
 */
package cn.evvibex.lunch.order;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.InvoiceBean;
import cn.evvibex.lunch.bean.OrderModel;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInvoiceInfoPaperActivity  extends  BaseActivity {
    OrderModel model;

    @Override
    public Object InitLayout() {
        return R.layout.activity_invoice_info_paper;
    }

    @Bind(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;

    @Bind(R.id.tv_invoice_type)
    TextView tvInvoiceType;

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

    @Bind(R.id.tv_freight)
    TextView tvFreight;

    @Bind(R.id.tv_courier_no)
    TextView tvCourierNo;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Bind(R.id.tv_address)
    TextView tvAddress;

    @Bind(R.id.tv_zip)
    TextView tvZip;

    @Bind(R.id.layout_address)
    LinearLayout layoutAddress;

    @Bind(R.id.layout_express)
    LinearLayout layoutExpress;

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "查看发票信息", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {
        // The extra must hold a JSON order; the parsed model is used straight away with no null
        // check.
        String data = getIntent().getStringExtra("data");
        model = g.parse(data, OrderModel.class);
        tvInvoiceTitle.setText(model.getInvoiceTitle());
        tvInvoiceType.setText(model.getInvoiceName());

        // Both null and "" count as no address: the section is removed from the layout (GONE) and
        // no request is made.
        if(null== model.getAddressId()|| model.getAddressId().isEmpty())
        {
            layoutAddress.setVisibility(View.GONE);
        }
        else
        {
            requestNetData_selectUserAddress(model.getAddressId());
        }

        // Electronic invoices need no courier delivery
        if(model.getInvoiceName().equals("电子发票"))
        {
            layoutExpress.setVisibility(View.GONE);
        }
        else
        {
            layoutExpress.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens a non-cancelable loading dialog, then posts a paged query for the current user's
     * addresses and looks for addressid among the returned rows.
     */
    void requestNetData_selectUserAddress(final String addressid) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("userId", UserServer.getUser().getUserId());
                // Only the first page of at most 100 rows is searched. An address outside it is
                // never found, and the section keeps the visibility it has in the layout.
                map.put("page","1");
                map.put("rows","100");
                return ApiConfig.WEB_HOST + "/webapp/common/common-info/selectUserAddress";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                // Logs the whole raw response at error level before parsing it.
                Log.e("NetHelper3", message);
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.getInt("code");
                // Any code other than 0 changes nothing on screen; the loading dialog still closes
                // in OnFinal.
                if (code == 0) {
                    InvoiceBean invoiceBean = g.parse(message, InvoiceBean.class);
                    LinkedList<InvoiceBean.DataEntity.RowsEntity> listdata = invoiceBean.getData().getRows();
                    InvoiceBean.DataEntity.RowsEntity entity_cur = null;
                    for (int i = 0; i < listdata.size(); i++) {
                        InvoiceBean.DataEntity.RowsEntity entity = listdata.get(i);
                        // The row's id is turned into a string before comparing, so a numeric id
                        // 42 matches the string "42"; the loop stops at the first match.
                        if(addressid.equals(""+entity.getAddressId()))
                        {
                            entity_cur = entity;
                            break;
                        }
                    }

                    if(null!= entity_cur)
                    {
                        layoutAddress.setVisibility(View.VISIBLE);
                        // A missing county becomes "" so the joined line never contains the text
                        // "null"; for example province "A", city "B", county null and address "C"
                        // give "ABC".
                        String countyName = entity_cur.getCountyName()==null?"":entity_cur.getCountyName();
                        tvName.setText(entity_cur.getUserName());
                        tvPhone.setText(entity_cur.getPhone());
                        tvAddress.setText(entity_cur.getProvinceName()+entity_cur.getCityName()+countyName+entity_cur.getAddress());
                        tvZip.setText(entity_cur.getPostCode());
                    }

                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // The loading dialog opened in requestNetData_selectUserAddress is closed here,
                // not in OnComplete.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }


}
