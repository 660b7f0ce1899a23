/*
 * Shows the cart lines passed in the launching Intent as an order summary and works out the
 * payable price from the order rule, invoice fee, coupon and points. Pay way, invoice and coupon
 * are picked in child screens whose results return through onActivityResult. InitProcess must run
 * before updateBarPrice or getTotalIntegral, because both parse total_money, which stays empty
 * until then. The buy button posts saveOrder, and its reply leads to setting a payment password,
 * to a password dialog for a zero amount, or to PayOrder. PayOrder starts the WeChat, Alipay or
 * UnionPay SDK.
 */
package cn.evvibex.lunch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.adapter.AdapterCartBar;
import cn.evvibex.lunch.adapter.TestArrayAdapter;
import cn.evvibex.lunch.bean.CartModel;
import cn.evvibex.lunch.bean.MachineGroupOrderRule;
import cn.evvibex.lunch.bean.PayBean;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.order.CouponInfoActivity;
import cn.evvibex.lunch.order.InvoiceComfirmActivity;
import cn.evvibex.lunch.utils.RSAUtil;

import com.alipay.sdk.app.PayTask;
import com.app.BaseActivity;
import com.app.util.Utils;
import com.bigkoo.pickerview.TimePickerView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGenraterActivity extends BaseActivity {

    @Bind(R.id.tvsubpricetips)
    TextView tvsubpricetips;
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
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_buy_bar_price)
    TextView tvBuyBarPrice;
    @Bind(R.id.tv_buy_bar_preferential)
    TextView tvBuyBarPreferential;
    @Bind(R.id.tv_buy_bar_buy)
    TextView tvBuyBarBuy;
    @Bind(R.id.tv_pay_way)
    TextView tvPayWay;
    @Bind(R.id.layout_pay_way)
    LinearLayout layoutPayWay;
    @Bind(R.id.tv_get_date)
    TextView tvGetDate;
    @Bind(R.id.layout_time)
    LinearLayout layoutTime;
    @Bind(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;
    @Bind(R.id.layout_invoice_info)
    LinearLayout layoutInvoiceInfo;
    @Bind(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @Bind(R.id.tv_pay_way_coupon)
    TextView tvPayWayCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.tv_score_title)
    TextView tvScoreTitle;
    @Bind(R.id.tb_score)
    ToggleButton tbScore;
    @Bind(R.id.layout_score)
    LinearLayout layoutScore;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.sp_date)
    Spinner spDate;

    /**
     * Row adapter for listview, built in InitProcess over listdata.
     */
    Adapter adapter;
    AdapterCartBar adapter_bar;
    /**
     * Cart lines parsed from the "data" extra in InitProcess. They also give the coupon screen its
     * amount and go to AdapterCartBar when the order is abandoned.
     */
    public List<CartModel> listdata = new ArrayList<>();
    public String machineId;
    /**
     * Request codes that onActivityResult uses to tell the invoice, coupon and pay-way screens
     * apart; a result with any other code is read as a payment plugin result.
     */
    private final int REQUEST_CODE = 100;
    private final int REQUEST_CODE_COUNPON = 101;
    private final int REQUEST_CODE_WAY = 103;

    /**
     * Invoice fee as text: "20" for a paper invoice, "0" for none or electronic. It stays empty
     * until the invoice screen returns, and while empty it is left out of saveOrder and counted as
     * 0 in updateBarPrice.
     */
    private String invoiceMoney = "";
    private String couponId = "";
    /**
     * Coupon deduction from the coupon screen; updateBarPrice subtracts it, and an empty value
     * counts as 0.
     */
    private String couponDed = "";
    private String userCouponId = "";
    String addressId;
    private String orderNo = "";
    String cartIds;
    private String time = "";
    private Date datefield;
    /**
     * Price after the order rule, read back from tvBuyBarPrice at the end of InitProcess (for
     * example "25.0"). It is the base for the coupon, the points and getTotalIntegral.
     */
    private String total_money = "";
    private Dialog dialog_pay;
    /**
     * Starts as the "integral" extra from the Intent and is compared against the order's point
     * cost in InitProcess. While tbScore is on it holds getTotalIntegral(), and when tbScore is
     * switched off it holds 0.
     */
    private int integral;
    /**
     * Pay way from PayWayActivity, labelled in onActivityResult: 1 WeChat Pay, 2 Alipay, 3
     * UnionPay. It stays 0 until one is chosen.
     */
    private int way = 0;
    private IWXAPI iwxapi;
    private String healthTip;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so a cancelled child screen leaves all state unchanged.
        if (resultCode == -1) {
            if (requestCode == REQUEST_CODE) {
                String invoice = data.getStringExtra("data");
                String title = data.getStringExtra("title");
                addressId = data.getStringExtra("id");

                Log.e(TAG, "invoice: " + invoice);
                Log.e(TAG, "title: " + title);
                Log.e(TAG, "addressId: " + addressId);

                // Invoice codes are "0" none, "1" paper with a fee of 20, and "2" electronic. Any
                // other value leaves the label and the fee as they were, but the title is still
                // updated.
                if (invoice.equals("0")) {
                    tvInvoiceInfo.setText("不需要");
                    invoiceMoney = "0";
                } else if (invoice.equals("1")) {
                    tvInvoiceInfo.setText("纸质发票");
                    invoiceMoney = "20";
                } else if (invoice.equals("2")) {
                    tvInvoiceInfo.setText("电子发票");
                    invoiceMoney = "0";
                }

                tvInvoiceTitle.setText(title);
                updateBarPrice();
            } else if (requestCode == REQUEST_CODE_COUNPON) {
                couponId = data.getStringExtra("couponId");
                couponDed = data.getStringExtra("couponDed");
                userCouponId = data.getStringExtra("userCouponId");

                Log.e(TAG, "couponId: " + couponId);
                Log.e(TAG, "couponDed: " + couponDed);
                Log.e(TAG, "userCouponId: " + userCouponId);
                // An empty deduction clears both labels.
                if (couponDed != null && !couponDed.isEmpty()) {
                    tvPayWayCoupon.setText(g.money_flag + couponDed);
                    tvBuyBarPreferential.setText("已优惠" + couponDed + "元");
                } else {
                    tvPayWayCoupon.setText("");
                    tvBuyBarPreferential.setText("");
                }
                updateBarPrice();
            } else if (requestCode == REQUEST_CODE_WAY) {
                way = data.getIntExtra("way", 0);
                switch (way) {
                    case 1:
                        tvPayWay.setText("微信支付");
                        break;
                    case 2:
                        tvPayWay.setText("支付宝支付");
                        break;
                    case 3:
                        tvPayWay.setText("银联支付");
                        break;
                }
            } else {
                // Any other request code is taken as the UnionPay plugin's reply to startPay in
                // PayOrder, which carries "success", "fail" or "cancel" in pay_result.
                String str = data.getExtras().getString("pay_result");
                String msg = "";
                if (str.equalsIgnoreCase("success")) {
                    msg = "支付成功！";
                    // A success that carries result_data counts only if the RSA signature over its
                    // "data" string verifies with mMode. A signature that fails or JSON that
                    // cannot be parsed turns the message into a failure.
                    if (data.hasExtra("result_data")) {
                        String result = data.getExtras().getString("result_data");
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            String sign = resultJson.getString("sign");
                            String dataOrg = resultJson.getString("data");
                            if (!RSAUtil.verify(dataOrg, sign, mMode)) {
                                msg = "支付失败！";
                            }
                        } catch (JSONException e) {
                            msg = "支付失败！";
                        }
                    }
                } else if (str.equalsIgnoreCase("fail")) {
                    msg = "支付失败！";
                } else if (str.equalsIgnoreCase("cancel")) {
                    msg = "用户取消了支付";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("支付结果通知");
                builder.setMessage(msg);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Whatever the outcome, closing the notice goes to the main screen with
                        // argument 1.
                        UIHelper.startMainActivity(OrderGenraterActivity.this,1);
                    }
                });
                builder.create().show();
            }
        }
    }

    class Adapter extends CommonAdapter<CartModel> {
        public Adapter(Context context, List<CartModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CartModel data) {
            String price = g.money_flag + data.getPrice();
            // A non-empty activities price replaces the regular price, so price 12 with activity
            // price 9 shows 9 after g.money_flag.
            if (data.getActivitiesPrice() != null && !data.getActivitiesPrice().isEmpty()) {
                price = g.money_flag + data.getActivitiesPrice();
            }
            holder.setText(R.id.tv_name, data.getItemName())
                    .setText(R.id.tv_num, g.count_flag + data.getQuantity())
                    .setText(R.id.tv_price, price);
        }
    }

    /**
     * Recomputes the bar price. It subtracts the coupon, then the points at 100 points per yuan,
     * clamps the result at 0 and adds the invoice fee. Example: total 30.0 with coupon 5 and a
     * paper invoice gives 30 - 5 + 20 = 45.00. With points on as well, integral is 3000, so 30 - 5
     * - 30 = -5, which clamps to 0, and the price shown is 20.00.
     */
    void updateBarPrice() {
        int integralMoney = 0;
        if (tbScore.isChecked()) {
            integralMoney = integral;
        }
        // Float.valueOf throws NumberFormatException while total_money is still empty, so this
        // must not run before InitProcess.
        Float totalMoneyValue = Float.valueOf(total_money);
        Float invoiceMoneyValue = Float.valueOf(!invoiceMoney.isEmpty() ? invoiceMoney : "0");
        Float coupon_money = Float.valueOf(!couponDed.isEmpty() ? couponDed : "0");
        float result = (totalMoneyValue - coupon_money - integralMoney / 100f);

        if (result < 0) {
            result = 0;
        }

        // The fee is added after the clamp, so coupon and points cannot reduce it.
        result += invoiceMoneyValue;
        NumberFormat nf = new DecimalFormat("0.00");
        tvBuyBarPrice.setText(g.money_flag + nf.format(result));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the health tip every time the screen resumes, including after a child screen
        // returns.
        requestNetData_getUserDetail();
    }

    @Override
    public Object InitLayout() {
        return R.layout.activity_order_genrater;
    }

    @Override
    public void InitView() {
        // Must come before any use of the @Bind fields, because the generated ViewBinder fills
        // them here.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "确认订单", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);
        // Creates the WeChat API object that PayOrder uses for way 1.
        initWxPay();
    }

    @Override
    public void InitListener() {
        layoutPayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置订单支付方式
                Intent in = new Intent(activity, PayWayActivity.class);
                startActivityForResult(in, REQUEST_CODE_WAY);
            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickfun(tvGetDate);
            }
        });

        layoutInvoiceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, InvoiceComfirmActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        tvBuyBarBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String PayWay = tvPayWay.getText().toString();
                String GetDate = (String) spDate.getSelectedItem();

                // Buying is allowed when either a pay way or a coupon label is set and spDate has
                // a selected slot.
                if (PayWay.isEmpty() && tvPayWayCoupon.getText().toString().isEmpty()) {
                    Utils.showToastShort(activity, "请选择支付方式~");
                } else if (GetDate == null || GetDate.isEmpty()) {
                    Utils.showToastShort(activity, "请选择取餐日期~");
                } else {

                    String invoice = tvInvoiceInfo.getText().toString();

                    String needInvoice = g.Invoice_getKey(invoice);
                    //设置支付类型
                    String paymentType = String.valueOf(way);
                    // paymentType for saveOrder is way as text, except that UnionPay is sent as 7.
                    // With only a coupon chosen, way is 0 and "0" is sent.
                    if (way == 3) {
                        paymentType = "7";
                    }

                    requestNetData_saveOrder(paymentType, GetDate, needInvoice);
                }
            }
        });

        layoutCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CouponInfoActivity.class);
                // The coupon screen gets the same pre-rule amount that InitProcess starts from,
                // not total_money.
                intent.putExtra("amount", g.caculteMoney(listdata));
                startActivityForResult(intent, REQUEST_CODE_COUNPON);
            }
        });

        // Switching points on uses the order's whole point cost (total_money × 100), so
        // updateBarPrice takes the price to 0 before adding the invoice fee. Switching off
        // restores the price.
        tbScore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    integral = getTotalIntegral();
                    updateBarPrice();
                    tvScoreTitle.setText(integral + "(" + g.money_flag + total_money + ")");
                } else {
                    integral = 0;
                    updateBarPrice();
                    tvScoreTitle.setText("");
                }
            }
        });
    }



    /**
     * Parses the price text by dropping its leading character and reading the rest as a float.
     * Because the value passes through float, "25.00" comes back as "25.0".
     */
    public String getTotal_money() {
        //优惠后的总金额
        String totalMoney_str = tvBuyBarPrice.getText().toString();
        float totalMoney = Float.valueOf(totalMoney_str.substring(1, totalMoney_str.length()));
        return "" + totalMoney;
    }

    @Override
    public void InitProcess() {
        // orderNo read here is sent with every later request.
        machineId = getIntent().getStringExtra("machineId");
        String data = getIntent().getStringExtra("data");
        String rule = getIntent().getStringExtra("rule");
        integral = getIntent().getIntExtra("integral", 0);
        orderNo = getIntent().getStringExtra("orderNo");

        listdata.clear();
        listdata.addAll(g.parse2List(data, CartModel.class));
        adapter = new Adapter(this.activity, listdata, R.layout.layout_order_genrater_item);
        listview.setAdapter(adapter);

        // Each rule whose threshold x the cart total meets sets deduction y and its tip text.
        // Example: rules 30→5 and 50→12 with a total of 55 end with 12 off and 43.00 shown, while
        // a total of 20 matches neither and shows 20.00. Inside this block the local total_money
        // shadows the field, which is set only after the block.
        if (rule != null) {
            Log.e(TAG, "rule: " + rule);
            MachineGroupOrderRule orderRule = g.parse(rule, MachineGroupOrderRule.class);
            //当前优惠满减规则
            String tips = "";
            //总金额
            double total_money = Double.valueOf(g.caculteMoney(listdata));
            //比较减去的价格
            double sub_money = 0;
            if(!(TextUtils.isEmpty(orderRule.getRule1()))){
                double rule1x = Double.valueOf(orderRule.getRule1x());
                double rule1y = Double.valueOf(orderRule.getRule1y());
                if (total_money >= rule1x) {
                    sub_money = rule1y;
                    tips = orderRule.getRule1();
                }
            }
            //依次比较各条规则，满足的最后一条生效
            if(!(TextUtils.isEmpty(orderRule.getRule2x()))){
                double rule2x = Double.valueOf(orderRule.getRule2x());
                double rule2y = Double.valueOf(orderRule.getRule2y());
                if (total_money >= rule2x) {
                    sub_money = rule2y;
                    tips = orderRule.getRule2();
                }
            }
            if(!(TextUtils.isEmpty(orderRule.getRule3()))){
                double rule3x = Double.valueOf(orderRule.getRule3x());
                double rule3y = Double.valueOf(orderRule.getRule3y());
                if (total_money >= rule3x) {
                    sub_money = rule3y;
                    tips = orderRule.getRule3();
                }
            }
            double price = total_money - sub_money;
            if (price < 0) {
                // The price is clamped so a deduction larger than the total shows 0.00.
                price = 0;
            }
            NumberFormat nf = new DecimalFormat("0.00");
            tvBuyBarPrice.setText(g.money_flag + nf.format(price));
            tvsubpricetips.setText(tips);
        } else {
            // Without a rule the cart amount is shown unchanged and no tip text is written.
            tvBuyBarPrice.setText(g.money_flag + g.caculteMoney(listdata));
        }

        //设置总金额
        total_money = getTotal_money();

        // total_money now holds the displayed price. The points row is shown only if integral
        // covers the whole cost: price 15.5 needs 1550 points, so 1200 hides the row.
        if (integral < getTotalIntegral()) {
            layoutScore.setVisibility(View.GONE);
        } else {
            layoutScore.setVisibility(View.VISIBLE);
        }

        requestNetData_getBuyDetail();
    }

    /**
     * validDate comes as "date slot", where slot indexes R.array.day. Only the entries after that
     * slot are offered, each prefixed with the date, so slot 2 in a 6-entry array offers entries
     * 3, 4 and 5. If the slot is the last entry the spinner stays empty, and the buy button then
     * asks for a date.
     */
    void requestNetData_getBuyDetail() {
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                return ApiConfig.WEB_HOST + "/webapp/order/order-info/getBuyDetail/{userId}/{orderNo}"
                        .replace("{userId}", UserServer.getUser().getUserId())
                        .replace("{orderNo}", orderNo);
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);

                int code = obj.getInt("code");

                if (code == 0) {
                    JSONObject object = obj.getJSONObject("data");
                    String[] validDate = object.getString("validDate").split(" ");
                    String date =validDate[0];
                    String slotIndex =validDate[1];
                    int pos = Integer.valueOf(slotIndex);

                    String[] arr = getResources().getStringArray(R.array.day);
                    //从固定起始时间到最后
                    List<String> arr_new = new ArrayList<>();
                    for(int i = pos + 1; i < arr.length; i++){
                        String choice = date + " " + arr[i];
                        arr_new.add(choice);
                    }

                    String[] choices = arr_new.toArray(new String[arr_new.size()]);

                    TestArrayAdapter adapter_spinner = new TestArrayAdapter(activity, choices);
                    spDate.setAdapter(adapter_spinner);
                }
            }
        }.start_GET();
    }

    /**
     * Posts the order form, leaving out the optional fields (address, invoice fee, coupon,
     * deduction, user coupon) while they are empty.
     */
    void requestNetData_saveOrder(final String paymentType, final String takeDate, final String needInvoice) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);

        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("orderNo", orderNo);
                map.put("fId", "" + UserServer.getUser().getUserId());
                map.put("machineId", machineId);
                map.put("cartIds", cartIds);
                map.put("paymentType", paymentType);
                if (!Utils.isNullOrEmpty(addressId)) {
                    map.put("addressId", addressId);
                }
                if (!invoiceMoney.isEmpty()) {
                    map.put("invoiceMoney", invoiceMoney);
                }
                if (!couponId.isEmpty()) {
                    map.put("couponId", couponId);
                }
                if (!Utils.isNullOrEmpty(couponDed)) {
                    map.put("couponDed", couponDed);
                }
                if (!Utils.isNullOrEmpty(userCouponId)) {
                    map.put("userCouponId", userCouponId);
                }
                map.put("takeDate", takeDate);
                map.put("needInvoice", needInvoice);
                String invoiceTitle = tvInvoiceTitle.getText().toString();
                map.put("invoiceTitle", invoiceTitle);
                // Points are sent only when the row is visible and switched on, and the amount
                // sent is getTotalIntegral(), not the integral field.
                if (layoutScore.getVisibility() == View.VISIBLE && tbScore.isChecked()) {
                    map.put("integralDed", "" + getTotalIntegral());
                }
                String remark = etRemark.getText().toString();
                map.put("remark", remark);

                return ApiConfig.WEB_HOST + "/webapp/order/order-info/saveOrder";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);

                int code = obj.getInt("code");
                // The reply decides the next step. With no payment password set,
                // registerPayPassword runs. A zero shouAmount goes to the password dialog. Any
                // other amount goes to PayOrder with type 3, 4 or 7 for way 1, 2 or 3; with way 0,
                // none of these cases runs.
                if (code == 0) {
                    g.bUpdateOrder = true;
                    JSONObject data = obj.getJSONObject("data");
                    String isPayPassword = data.getString("isPayPassword");

                    if (isPayPassword.equals("1")) {
                        //已设置支付密码
                        g.bInitPaymentPassword = false;

                        String money = data.getString("shouAmount");
                        //支付金额为0时直接输入支付密码支付
                        if (Double.parseDouble(money) == 0) {
                            Pay(orderNo);
                        } else {
                            switch (way) {
                                case 1:
                                    PayOrder(orderNo, "3", money);
                                    break;
                                case 2:
                                    PayOrder(orderNo, "4", money);
                                    break;
                                case 3:
                                    PayOrder(orderNo, "7", money);
                                    break;
                            }
                        }
                    } else {
                        g.bInitPaymentPassword = true;
                        //需要设置支付密码
                        registerPayPassword();
                    }
                } else {
                    String msg = obj.getString("msg");
                    Utils.showToastShort(activity, msg);
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // The loading dialog shown at the start of this method is closed here.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }

    /**
     * Point cost at 100 points per yuan, truncated toward zero, so total_money "15.5" gives 1550.
     */
    int getTotalIntegral() {
        //按优惠后的总金额折算积分
        double TotalMoney = Double.valueOf(total_money);
        int totalIntegral = (int) (TotalMoney * 100);
        return totalIntegral;
    }

    /**
     * Password dialog for a zero-amount order. It ignores back presses and outside taps, so it
     * closes through the left button, which also finishes the activity, or through a successful
     * payPassword reply.
     */
    void Pay(final String orderNo) {
        dialog_pay = new Dialog(activity, R.style.dialog_content);
        dialog_pay.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog_pay.setContentView(R.layout.dialog_pay);
        dialog_pay.setCancelable(false);
        dialog_pay.setCanceledOnTouchOutside(false);
        final EditText et_password = (EditText) dialog_pay.findViewById(R.id.et_password);
        TextView t_left = (TextView) dialog_pay.findViewById(R.id.t_left);
        TextView t_right = (TextView) dialog_pay.findViewById(R.id.t_right);
        TextView tv_dialog_title = (TextView) dialog_pay.findViewById(R.id.tv_dialog_title);
        // The title repeats the current bar price text.
        tv_dialog_title.setText(tvBuyBarPrice.getText());

        t_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_pay.dismiss();
                finish();
            }
        });

        t_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed password is sent as is, even when it is empty.
                String password = et_password.getText().toString().trim();
                requestNetData_payPassword(orderNo, password);
            }
        });
        dialog_pay.show();
    }

    /**
     * On success the dialog closes, a toast appears and the main screen opens with argument 1
     * after 1000 ms. On failure the server message is shown and the dialog stays open for another
     * try.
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
                final JSONObject obj = new JSONObject(message);
                int code = obj.getInt("code");
                if (code == 0) {
                    if (dialog_pay != null) {
                        dialog_pay.dismiss();
                    }
                    Utils.showToastShort(activity, "已完成支付~");
                    tvBuyBarBuy.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //支付完成后跳转到主界面
                            g.bUpdateOrder = true;
                            UIHelper.startMainActivity(activity, 1);
                        }
                    }, 1000);
                } else {
                    String msg = obj.getString("msg");
                    Utils.showToastShort(activity, "" + msg);
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Asks the server to create a payment of fee for orderNo with payType 3, 4 or 7. The SDK it
     * then launches is chosen by the field way, not by type.
     */
    void PayOrder(final String orderNo, final String type, final String fee) {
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
                        case 1:
                            // The reply's fields map one to one onto the WeChat PayReq. If the
                            // installed client reports a supported API level below the fixed
                            // minimum, a toast is shown instead of sending.
                            final PayReq request = new PayReq();
                            request.appId = dataBean.getAppid();
                            request.partnerId = dataBean.getPartnerid();
                            request.prepayId = dataBean.getPrepayid();
                            request.packageValue = dataBean.getPackage_();
                            request.nonceStr = dataBean.getNoncestr();
                            request.timeStamp = dataBean.getTimestamp();
                            request.sign = dataBean.getSign();
                            //微信客户端需支持支付接口
                            if (iwxapi.getWXAppSupportAPI() >= 570425345) {
                                iwxapi.sendReq(request);
                            } else {
                                Toast.makeText(OrderGenraterActivity.this, "未安装微信客户端~", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 2:
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                            // and posts its result map to alipayHandler with what = 1. An empty
                            // appSign skips payment without a message.
                            final String alisign = dataBean.getAppSign();
                            if (alisign != null && !alisign.isEmpty()) {
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(OrderGenraterActivity.this);

                                        Map<String, String> result = alipay.payV2(alisign, true);
                                        Message msg = new Message();
                                        //1：支付宝支付结果
                                        msg.what = 1;
                                        msg.obj = result;
                                        alipayHandler.sendMessage(msg);
                                    }
                                };

                                //在子线程中调用支付宝支付
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                            break;
                        case 3:
                            // For UnionPay the reply's appSign is the transaction number. Its
                            // subject replaces mMode, which onActivityResult later uses to verify
                            // the result signature.
                            String transactionNumber = dataBean.getAppSign();
                            sign = dataBean.getSign();
                            mMode = dataBean.getSubject();
                            int ret = UPPayAssistEx.startPay(OrderGenraterActivity.this, null, null, transactionNumber, mMode);
                            // -1 or 2 from startPay means the plugin is missing or outdated, and
                            // the dialog offers to install it.
                            if (ret == PLUGIN_NOT_INSTALLED || ret == PLUGIN_NEED_UPGRADE) {
                                // 需要重新安装控件

                                Log.e("UPPayAssistEx", " plugin not found or need upgrade!!!");

                                AlertDialog.Builder builder = new AlertDialog.Builder(OrderGenraterActivity.this);
                                builder.setTitle("提示");
                                    builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
                                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            UPPayAssistEx.installUPPayPlugin(OrderGenraterActivity.this);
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
                } else {
                    Utils.showToastShort(activity, new JSONObject(message).getString("msg"));
                }
            }
        }.start_POST();
    }

    /*
* 跳出设置支付密码的窗口
* */

    void registerPayPassword() {
        SetPayPasswordDialog dialog = new SetPayPasswordDialog();
        // onDismiss finishes the activity, and onResult opens the password dialog for orderNo
        // through Pay.
        dialog.init(this, new SetPayPasswordDialog.Action() {
            @Override
            public void onDismiss() {
                super.onDismiss();
                    activity.finish();
            }

            @Override
            public void onResult() {
                super.onResult();
                Pay(orderNo);
            }
        });
    }

    /*
        订单时间选择器使用方法
        */
    private void clickfun(final TextView view) {
        // Seeds the date picker with the date in the view's text; text that does not match format
        // gives null. Picking a date writes it back in the same format, and cancelling clears the
        // view.
        time = view.getText().toString();

        try {
            datefield = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            datefield = null;
        }
        //选择器
        UIHelper.showDatePicker(activity, datefield, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                view.setText(format.format(date));
            }
        }, new TimePickerView.OnCancelSelectListener() {
            @Override
            public void onOnCancelSelect() {
                view.setText("");
            }
        }, TimePickerView.Type.YEAR_MONTH_DAY);
    }

    private void initWxPay() {
        // The same app id is used to create the API object and to register it, before any PayReq
        // is sent.
        iwxapi = WXAPIFactory.createWXAPI(this, AppConfig.wenxin_app_id);
        iwxapi.registerApp(AppConfig.wenxin_app_id);
    }

    void requestNetData_getUserDetail() {
        Utils.showLoadingDialog(activity, "请稍等～", false);

        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/getUserDetail/{userId}"
                        .replace("{userId}", UserServer.getUser().getUserId());
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                int code = obj.getInt("code");
                // tvTips is shown with healthTip only when health is "1" and hidden otherwise.
                if (code == 0) {
                    JSONObject object = obj.getJSONObject("data");
                    String health = object.getString("health");
                    healthTip = object.getString("healthTip");
                    //需要健康提示时显示
                    if (health.equals("1")) {
                        tvTips.setVisibility(View.VISIBLE);
                        tvTips.setText(healthTip);
                    } else {
                        tvTips.setVisibility(View.GONE);
                    }
                } else {
                    String msg = obj.getString("msg");
                    Utils.showToastShort(activity, "" + msg);
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_GET();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. Giving up cancels the cart for machineId through a new
        // AdapterCartBar and then closes the screen, while continuing only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("确认取消订单吗？")
                .setNegativeButton("放弃购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //放弃购买时取消购物车
                        adapter_bar = new AdapterCartBar(OrderGenraterActivity.this, listdata,
                                R.layout.layout_cart_bar_item, machineId);
                        adapter_bar.requestNetData_cancelCart(machineId);
                        dialog.dismiss();
                        OrderGenraterActivity.super.onBackPressed();
                    }
                }).setPositiveButton("继续支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * Pattern used by clickfun both to parse the view's text and to write the chosen date.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);

    /*****************************************************************
     * 银联支付环境模式，下单后由服务端返回
     *****************************************************************
     */
    private String mMode = "00";
    /**
     * Return codes that PayOrder compares with the result of UPPayAssistEx.startPay.
     */
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;
    /**
     * Set from the UnionPay payment reply in PayOrder.
     */
    private String sign = null;

    /**
     * Receives the Alipay results posted from the payment thread in PayOrder.
     */
    private AlipayHandler alipayHandler = new AlipayHandler(this);

}
