/*
 * Lets the user pick a payment method from a radio group and returns the chosen code to the caller
 * as an int extra "way". InitView binds the views, sets a title bar whose left action closes the
 * screen, and maps each checked radio id to a code in pay. InitListener makes the confirm button
 * return pay with RESULT_OK, except for code 0, which only shows a message.
 */
package cn.evvibex.lunch;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.BaseActivity;
import com.app.util.Utils;

/**
 * 支付方式
 */
public class PayWayActivity extends BaseActivity {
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
    @Bind(R.id.rb_zhifub)
    RadioButton rbZhifub;
    @Bind(R.id.rb_weix)
    RadioButton rbWeix;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.btnyes)
    Button btnyes;
    /**
     * The default 2 equals the code for rb_zhifub, so confirming without touching the group
     * returns 2; codes 0 and 3 come from rb_wfb and rb_unionpay.
     */
    private int pay = 2;//1-微信  2-支付宝

    @Override
    public Object InitLayout() {
        return R.layout.activity_payway;
    }

    @Override
    public void InitView() {
        // Must run before rg is used below, since rg stays null until it is bound.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "支付方式", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way sets no result, so the caller receives RESULT_CANCELED.
                finish();
            }
        }, null);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An id without a case leaves pay unchanged.
                switch (checkedId) {
                    case R.id.rb_wfb:
                        pay = 0;
                        break;
                    case R.id.rb_zhifub:
                        pay = 2;
                        break;
                    case R.id.rb_weix:
                        pay = 1;
                        break;

                    case R.id.rb_unionpay:
                        pay = 3;
                        break;
                }
            }
        });
    }

    @Override
    public void InitListener() {
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 keeps the screen open so another method can be picked.
                if (pay == 0) {
                    Utils.showToastShort(PayWayActivity.this, "暂未开通，请选择其他支付方式！");
                } else {
                    //完成支付方式选择
                    Intent intent = new Intent();
                    // The caller reads the code from the "way" extra when the result is RESULT_OK.
                    intent.putExtra("way", pay);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void InitProcess() {

    }
}
