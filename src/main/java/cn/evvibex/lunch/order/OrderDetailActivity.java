/*
 * Shows one order, fetched by its order number, and lets the user pay for it, cancel it, pick it
 * up or review it. InitProcess reads the "id" extra and attaches the product adapter. Each
 * onResume then calls requestNetData_detail, which replaces model, refills listdata and sets the
 * texts and bottom bar according to the order status. A pay click takes one of three routes:
 * password payment through Pay and requestNetData_payPassword, a gateway payment through PayOrder
 * that hands server-signed data to one of three payment SDKs, or pay-password registration first.
 * The click handlers share model, which is null until the first successful detail response.
 */
package cn.evvibex.lunch.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.AlipayHandler;
import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.AppConfig;
import cn.evvibex.lunch.MainActivityBFragment;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.SetPayPasswordDialog;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.CartModel;
import cn.evvibex.lunch.bean.OrderModel;
import cn.evvibex.lunch.bean.PayBean;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.g;

import com.alipay.sdk.app.PayTask;
import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;
import com.app.view.ListViewInScroll;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {


    /**
     * The ButterKnife binder fills these view fields when InitView calls ButterKnife.bind. Each id
     * must exist in the content view at that moment, and the view must have the declared type.
     */
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_get_time)
    TextView tvGetTime;
    @Bind(R.id.tv_get_address)
    TextView tvGetAddress;
    @Bind(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;
    @Bind(R.id.listview_product)
    ListViewInScroll listviewProduct;
    @Bind(R.id.tv_pay_way)
    TextView tvPayWay;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_youhui)
    TextView tvYouhui;
    @Bind(R.id.tv_bar_cancel)
    TextView tvBarCancel;
    @Bind(R.id.tv_bar_buy)
    TextView tvBarBuy;
    @Bind(R.id.tv_go_to_comment)
    TextView tvGoToComment;
    @Bind(R.id.layout_get_address)
    LinearLayout layoutGetAddress;
    @Bind(R.id.layout_invoice_info)
    LinearLayout layoutInvoiceInfo;
    @Bind(R.id.layout_bar_left)
    LinearLayout layoutBarLeft;
    @Bind(R.id.layout_bar_right)
    LinearLayout layoutBarRight;
    @Bind(R.id.layout_bar_content)
    LinearLayout layoutBarContent;
    @Bind(R.id.tv_order_tips)
    TextView tvOrderTips;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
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
    @Bind(R.id.tv_total_money_raw)
    TextView tvTotalMoneyRaw;

    Adapter adapter_product;
    /**
     * Kept as a field so that requestNetData_payPassword can close the password dialog once the
     * server accepts the payment.
     */
    Dialog dialog_pay;
    /**
     * Starts as "00" and is overwritten with the server's subject each time the card-plugin branch
     * of PayOrder runs.
     */
    String mMode = "00";
    private String sign = null;
    /**
     * The adapter holds this same list instance, so clearing and refilling it, then calling
     * notifyDataSetChanged, updates the product list.
     */
    List<CartModel> listdata = new ArrayList<>();
    /**
     * The order number from the "id" extra, which InitProcess sets. It is sent as orderNo by the
     * detail, cancel and payment requests.
     */
    private String id = "";
    private OrderModel model;
    private IWXAPI iwxapi;
    /**
     * Receives the result map from PayTask.payV2 as a SDK_PAY_FLAG message posted from the payment
     * thread.
     */
    private AlipayHandler alipayHandler = new AlipayHandler(this);


    /**
     * Opens the set-password dialog. On success it marks model locally as having a pay password
     * ("1"), so later bar clicks take the password branch, and it opens the password dialog right
     * away through Pay(id). This needs model to be loaded.
     */
    void registerPayPassword() {
        SetPayPasswordDialog dialog = new SetPayPasswordDialog();
        dialog.init(this, new SetPayPasswordDialog.Action() {
            @Override
            public void onResult() {
                super.onResult();
                model.setIsPayPassword("1");
                Pay(id);
            }
        });
    }

    /**
     * Builds a new password dialog on every call. Its title copies whatever tvTotalMoney shows, so
     * a detail should have loaded first. The left button only closes the dialog. The right button
     * sends the trimmed password but leaves the dialog open; only a successful response from
     * requestNetData_payPassword closes it.
     */
    void Pay(String orderNo) {
        dialog_pay = new Dialog(activity, R.style.dialog_content);
        dialog_pay.setContentView(R.layout.dialog_pay);
        final EditText et_password = (EditText) dialog_pay.findViewById(R.id.et_password);
        final TextView t_left = (TextView) dialog_pay.findViewById(R.id.t_left);
        final TextView t_right = (TextView) dialog_pay.findViewById(R.id.t_right);
        final TextView tv_dialog_title = (TextView) dialog_pay.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(tvTotalMoney.getText());

        t_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_pay.dismiss();
            }
        });
        t_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = et_password.getText().toString().trim();
                requestNetData_payPassword(orderNo, password);
            }
        });
        dialog_pay.show();
    }


    /**
     * Asks the server to create a payment and starts the matching SDK. way picks the SDK (1, 2 or
     * 3, per the case comments), and type is the payType value sent to the server. A non-zero
     * code, or a way outside 1 to 3, does nothing and shows no message.
     */
    void PayOrder(final int way, final String orderNo, final String type, final String fee) {
        new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> map) {
                map.put("orderNo", orderNo);
                map.put("payType", type);
                map.put("subject", "Alpha 伊尹");
                map.put("totalFee", fee);
                return ApiConfig.WEB_HOST + "/webapp/pay/payment";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                PayBean payBean = g.parse(message, PayBean.class);
                if (payBean.getCode() == 0) {
                    PayBean.DataBeanX.DataBean dataBean = payBean.getData().getData();
                    switch (way) {
                        case 1://微信

                            PayReq request = new PayReq();
                            request.appId = dataBean.getAppid();
                            request.partnerId = dataBean.getPartnerid();
                            request.prepayId = dataBean.getPrepayid();
                            request.packageValue = dataBean.getPackage_();
                            request.nonceStr = dataBean.getNoncestr();
                            request.timeStamp = dataBean.getTimestamp();
                            request.sign = dataBean.getSign();

                            // The request is sent only if the client reports an API level at or
                            // above this constant. Otherwise a toast says the client is not
                            // installed, and no request is sent.
                            if (iwxapi.getWXAppSupportAPI() >= 0x22000001) {
                                iwxapi.sendReq(request);
                            } else {
                                Toast.makeText(OrderDetailActivity.this, "未安装微信客户端~", Toast.LENGTH_SHORT).show();
                            }

                            break;
                        case 2://支付宝
                            final String alisign = dataBean.getAppSign();

                            // A null or empty appSign skips the payment without telling the user.
                            if (alisign != null && !alisign.isEmpty()) {
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // payV2 blocks until the user finishes, so it runs on its
                                        // own thread. Its result goes back through alipayHandler
                                        // rather than updating views from this thread.
                                        PayTask alipay = new PayTask(OrderDetailActivity.this);
                                        Map<String, String> result = alipay.payV2(alisign, true);
                                        Message msg = new Message();
                                        msg.what = AlipayHandler.SDK_PAY_FLAG;
                                        msg.obj = result;
                                        alipayHandler.sendMessage(msg);
                                    }
                                };

                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }

                            break;
                        case 3://银联

                            // In this branch appSign carries the transaction number passed to
                            // startPay, and subject supplies the mode string.
                            String tn = dataBean.getAppSign();
                            sign = dataBean.getSign();
                            mMode = dataBean.getSubject();
                            int ret = UPPayAssistEx.startPay(OrderDetailActivity.this, null, null, tn, mMode);
                            // plugin needs an upgrade or is not installed
                            if (ret == 2 || ret == -1) {
                                Log.e("UPPayAssistEx", " plugin not found or need upgrade!!!");

                                // In this dialog the install action is on the negative button and
                                // the plain dismiss is on the positive one.
                                AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);

                                builder.setTitle("提示");
                                builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
                                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        UPPayAssistEx.installUPPayPlugin(OrderDetailActivity.this);
                                        dialog.dismiss();
                                    }
                                });

                                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }

                            break;
                    }
                }
            }
        }.start_POST();
    }

    /**
     * Shows a loading dialog and posts the user id, the order number and the password. On code 0
     * it closes the password dialog, sets the shared flag g.bUpdateOrder and reloads the detail so
     * that status and bar reflect the payment. Any other code shows the server's msg and leaves
     * the password dialog open for another try.
     */
    void requestNetData_payPassword(final String orderNo, final String payPassword) {
        Utils.showLoadingDialog(activity, "请稍等～", false);
        new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> map) {
                map.put("fId", UserServer.getUser().getUserId());
                map.put("orderNo", orderNo);
                map.put("payPassword", payPassword);
                return ApiConfig.WEB_HOST + "/webapp/order/order-info/payPassword";
            }

            @Override
            public void OnComplete(String message) throws JSONException {

                JSONObject obj = new JSONObject(message);
                if (obj.getInt("code") == 0) {
                    if (dialog_pay != null) {
                        dialog_pay.dismiss();
                    }
                    Utils.showToastShort(activity, "已完成支付~");
                    g.bUpdateOrder = true;
                    requestNetData_detail();
                } else {
                    String msg = obj.getString("msg");
                    Utils.showToastShort(activity, "" + msg);
                }
            }

            // OnFinal closes the loading dialog whatever the response was.
            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Posts a cancel request for the current id. On code 0 it sets the shared
     * MainActivityBFragment.cur_order, when present, to status "0", shows a toast and closes this
     * screen. A non-zero code only closes the loading dialog, without a message. The loading
     * dialog is closed both in OnComplete and in OnError.
     */
    void requestNetData_cancelOrder() {
        Utils.showLoadingDialog(activity, R.string.common_wait, false);
        new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> map) {
                map.put("fId", UserServer.getUser().getUserId());
                map.put("orderNo", id);
                return ApiConfig.WEB_HOST + "/webapp/order/order-info/cancelOrder";
            }

            @Override
            public void OnComplete(String message) throws JSONException {

                Utils.dismissLoadingDialog();
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.getInt("code");
                if (code == 0) {

                    if (MainActivityBFragment.cur_order != null) {
                        MainActivityBFragment.cur_order.setStatus("0");
                    }

                    Utils.ShowToastCustom(activity, "取消成功");
                    finish();
                }
            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();//取消订单

    }

    /**
     * Reloads the order each time the screen comes back, for example from a payment app, the QR
     * screen or the review list, so status and review state stay current. This relies on id and
     * adapter_product, which InitProcess sets.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestNetData_detail();
    }

    @Override
    public Object InitLayout() {
        return R.layout.activity_order_detail;
    }


    /**
     * Binding comes first because the title bar and the listeners use the bound fields. initWxPay
     * registers the app id before any payment can call sendReq.
     */
    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "订单详情", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        initWxPay();
    }

    /**
     * Sets the default click actions. requestNetData_detail may later replace layoutBarRight's
     * listener for status "2".
     */
    @Override
    public void InitListener() {
        layoutGetAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a detail has loaded there is no pickup point to show.
                if (model == null) return;
                String data = g.parseObj(model);
                Intent intent = new Intent(activity, OrderCheckMealLocActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
        layoutInvoiceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" means no invoice, and the row does nothing then, nor before a detail has
                // loaded.
                if (model == null || model.getNeedInvoice().equals("0")) return;
                String data = g.parseObj(model);
                Intent intent = new Intent(activity, OrderInvoiceInfoPaperActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);

            }
        });
        tvGoToComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the items serialized to a string, the machine id as text and the order id
                // to the review screen. The button is only shown for status "3", after a detail
                // has loaded.
                String items = g.parse2String(model.getItems());
                Intent intent = new Intent(activity, OrderProductCommentListActivity.class);
                intent.putExtra("MachineId", "" + model.getMachineId());
                intent.putExtra("items", items);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        layoutBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Yes" runs the cancel request. The empty second listener simply lets the dialog
                // close.
                Utils_Dialog.ShowTips(activity, "取消订单？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestNetData_cancelOrder();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
        });
        layoutBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a pay password ("1"), an amount whose text is exactly "0" is paid by
                // password through Pay. Any other text, "0.00" included, goes to a gateway.
                // Without a password, registration runs first and then leads into Pay.
                if (model.getIsPayPassword().equals("1")) {

                    g.bInitPaymentPassword = false;
                    if (model.getAmount().equals("0")) {

                        Pay(id);
                    } else {
                        // Maps paymentType to a payType string: 1 becomes "3", 2 becomes "4" and 3
                        // becomes "7". Any other paymentType does nothing.
                        switch (model.getPaymentType()) {
                            case 1:
                                PayOrder(model.getPaymentType(), id, "3", model.getAmount());
                                break;
                            case 2:
                                PayOrder(model.getPaymentType(), id, "4", model.getAmount());
                                break;
                            case 3:
                                PayOrder(model.getPaymentType(), id, "7", model.getAmount());
                                break;
                        }

                    }


                } else {
                    g.bInitPaymentPassword = true;
                    registerPayPassword();
                }

            }
        });

    }


    /**
     * The adapter wraps listdata, which starts empty and is filled on each detail load. id is read
     * here so that the request made in onResume carries it.
     */
    @Override
    public void InitProcess() {
        adapter_product = new Adapter(activity, listdata, R.layout.layout_order_genrater_item);
        listviewProduct.setAdapter(adapter_product);
        id = getIntent().getStringExtra("id");
    }

    /**
     * Creates the client for the configured app id and registers that id with it.
     */
    private void initWxPay() {
        iwxapi = WXAPIFactory.createWXAPI(this, AppConfig.wenxin_app_id);
        iwxapi.registerApp(AppConfig.wenxin_app_id);
    }

    /**
     * Fetches the order by user id and order number. On code 0 it replaces model, refills the
     * product list and sets every text and the bar according to status. A non-zero code changes
     * nothing, and model keeps its previous value.
     */
    void requestNetData_detail() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);
        new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> map) {
                map.put("fId", UserServer.getUser().getUserId());
                map.put("orderNo", id);
                return ApiConfig.WEB_HOST + "/webapp/order/order-info/getOrderDetail";
            }

            @Override
            public void OnComplete(String message) throws JSONException {

                JSONObject obj = new JSONObject(message);
                int code = obj.getInt("code");
                if (code == 0) {
                    String data = obj.getString("data");
                    model = g.parse(data, OrderModel.class);

                    // bisReviewed stays true only if every item has isReviewed of at least 1. For
                    // example, items with 1 and 0 give false, which shows "去评价" with the normal
                    // background. An empty item list leaves it true.
                    boolean bisReviewed = true;
                    listdata.clear();
                    for (int i = 0; i < model.getItems().size(); i++) {
                        CartModel m = model.getItems().get(i);
                        if (m.getIsReviewed() < 1) {
                            bisReviewed = false;
                        }
                        listdata.add(m);
                    }
                    adapter_product.notifyDataSetChanged();
                    String totalMoney = model.getAmount();
                    if (bisReviewed) {

                        tvGoToComment.setText("已评价");
                        tvGoToComment.setBackgroundResource(R.drawable.bg_button_gray);
                    } else {
                        tvGoToComment.setText("去评价");
                        tvGoToComment.setBackgroundResource(R.drawable.bg_button);
                    }
                    // A missing integral deduction counts as 0. Integer division by 100 gives
                    // whole yuan: 250 shows "2元" and 99 shows "0元".
                    Integer integralDed = model.getIntegralDed();
                    if (integralDed == null) {
                        integralDed = 0;
                    }
                    tvYouhui.setText("已优惠" + model.getDiscountAmount() + "元");
                    tvTotalMoney.setText(g.money_flag + totalMoney);
                    tvOrderNo.setText(model.getOrderNo());

                    tvOrderStatus.setText(model.getStatusName());
                    tvGetAddress.setText("" + model.getMealAddr());
                    tvGetTime.setText("" + model.getTakeDate());
                    tvOrderTime.setText("" + model.getAddTime());
                    tvInvoiceInfo.setText("" + model.getInvoiceName());
                    tvTotalMoneyRaw.setText(g.money_flag + model.getShouldAmount());
                    tvPayWay.setText("" + model.getPaymentName());
                    tvScore.setText((integralDed / 100) + "元");

                    // Resets the review button and the bar to hidden, then each status reveals
                    // what it needs. A status outside "1" to "4" leaves them hidden and keeps the
                    // previous tip text.
                    tvGoToComment.setVisibility(View.GONE);
                    layoutBarContent.setVisibility(View.GONE);
                    tvPayWay.setVisibility(View.VISIBLE);
                    // Status "1" shows the bar as laid out, with both halves, and a tip naming the
                    // payment deadline from getOutDate.
                    if (model.getStatus().equals("1")) {
                        layoutBarContent.setVisibility(View.VISIBLE);
                        tvOrderTips.setText("请在" + model.getOutDate() + "前完成付款，超时订单自动取消");
                    } else if (model.getStatus().equals("2")) {
                        layoutBarContent.setVisibility(View.VISIBLE);
                        layoutBarLeft.setVisibility(View.GONE);
                        layoutBarRight.setVisibility(View.VISIBLE);
                        layoutBarRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, OrderQrcodeActvity.class);
                                intent.putExtra("orderNo", id);
                                activity.startActivity(intent);
                            }
                        });
                        tvOrderTips.setText("请在" + model.getTakeDate() + "前取走货品，超时订单将会失效");
                        tvBarBuy.setText("取货");
                    } else if (model.getStatus().equals("3")) {
                        tvGoToComment.setVisibility(View.VISIBLE);
                        tvOrderTips.setText("已于" + model.getSignTime() + "完成取货");
                    } else if (model.getStatus().equals("4")) {
                        tvOrderTips.setText("取消订单");
                    }
                    // The remark is only written when it is non-empty, so otherwise the text from
                    // the layout or from an earlier load stays.
                    if (!Utils.isNullOrEmpty(model.getRemark())) {
                        tvRemark.setText(model.getRemark());
                    }
                }
            }

            // OnFinal closes the loading dialog whatever the response was.
            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }


    /**
     * Renders each CartModel row with its name, its quantity prefixed by g.count_flag and its
     * price prefixed by g.money_flag.
     */
    class Adapter extends CommonAdapter<CartModel> {
        public Adapter(Context context, List<CartModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CartModel model) {

            // A non-empty activities price replaces the normal one. For example, price "12" with
            // activities price "9.9" shows money_flag followed by "9.9".
            String price = g.money_flag + model.getPrice();
            if (model.getActivitiesPrice() != null && !model.getActivitiesPrice().isEmpty()) {
                price = g.money_flag + model.getActivitiesPrice();
            }

            holder.setText(R.id.tv_name, model.getItemName());
            holder.setText(R.id.tv_num, g.count_flag + "" + model.getQuantity());
            holder.setText(R.id.tv_price, price);
        }
    }

}
