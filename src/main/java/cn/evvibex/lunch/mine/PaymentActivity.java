/*
 * Lets the user pick one of four payment methods and confirm it. InitView binds the views, sets
 * the title bar and collects the four radio buttons into rbs. InitListener makes each payment row
 * select its button through SelectRb, which records the button's id in chosenId. The next button
 * reads chosenId and shows a toast naming the method, or asks for a choice while it is still 0.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.HashSet;

public class PaymentActivity extends BaseActivity {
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
    @Bind(R.id.way_zhifubao)
    LinearLayout wayZhifubao;
    @Bind(R.id.way_wechat)
    LinearLayout wayWechat;
    @Bind(R.id.way_net)
    LinearLayout wayNet;
    @Bind(R.id.way_card)
    LinearLayout wayCard;
    @Bind(R.id.rb_1)
    RadioButton rb1;
    @Bind(R.id.rb_2)
    RadioButton rb2;
    @Bind(R.id.rb_3)
    RadioButton rb3;
    @Bind(R.id.rb_4)
    RadioButton rb4;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * 0 means no method has been chosen yet; otherwise it holds the view id of the checked radio
     * button.
     */
    int chosenId = 0;

    /**
     * Holds the four radio buttons so SelectRb can uncheck every button but the chosen one.
     */
    HashSet<RadioButton> rbs = new HashSet<RadioButton>();

    @Override
    public Object InitLayout() {
        return R.layout.activity_payment;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "充值方式", "", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);
        // These adds must follow ButterKnife.bind above, or the fields would still be null.
        rbs.add(rb1);
        rbs.add(rb2);
        rbs.add(rb3);
        rbs.add(rb4);
    }

    @Override
    public void InitListener() {

        // Each row selects the radio button bound beside it: wayZhifubao selects rb1, wayWechat
        // rb2, wayNet rb3 and wayCard rb4.
        wayZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenId = SelectRb(rb1);
            }
        });

        wayWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenId = SelectRb(rb2);
            }
        });
        wayNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenId = SelectRb(rb3);
            }
        });
        wayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenId = SelectRb(rb4);
            }
        });


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares chosenId against the same ids that SelectRb returns, so each case must
                // match a bound rb_ id.
                switch (chosenId) {
                    case 0:
                        Utils.showToastShort(activity, "请先选择支付方式哦~");
                        break;
                    case R.id.rb_1:
                        Utils.showToastShort(activity, "支付宝~");
                        break;
                    case R.id.rb_2:
                        Utils.showToastShort(activity, "微信钱包~");
                        break;
                    case R.id.rb_3:
                        Utils.showToastShort(activity, "网银支付~");
                        break;
                    case R.id.rb_4:
                        Utils.showToastShort(activity, "信用卡支付~");
                        break;
                }
            }
        });

    }

    @Override
    public void InitProcess() {

    }

    /**
     * Checks the given button, takes it out of rbs, unchecks the rest, then adds it back so the
     * set again holds all four, and returns its view id. For example, tapping wayWechat checks
     * rb2, unchecks rb1, rb3 and rb4, and sets chosenId to R.id.rb_2. Calling it twice with the
     * same button leaves the same state.
     */
    private int SelectRb (RadioButton radioButton) {

        radioButton.setChecked(true);

        rbs.remove(radioButton);

        for (RadioButton r: rbs) {
            r.setChecked(false);
        }

        rbs.add(radioButton);

            return  radioButton.getId();


    }
}
