/*
 * Collects a mobile number for reporting a card lost. Once the number passes
 * RegexUtils.checkMobile it opens MissingCheckActivity, and otherwise it shows a toast and stays
 * on the screen. InitView must bind the views before InitListener attaches the button handler.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.utils.RegexUtils;

import com.app.BaseActivity;
import com.app.util.Utils;

public class CardmissingActivity extends BaseActivity  {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_next)
    Button btnNext;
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
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;

    @Override
    public Object InitLayout() {
        return R.layout.activity_cardmissing;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        //初始化标题
        UIHelper.initTitleBar(activity, "", "挂失", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when validation passes; a failed check has already shown
                // its toast, so nothing else is done.
                if(checkInfo()){
                    startActivity(new Intent(CardmissingActivity.this,MissingCheckActivity.class));
                }
            }
        });
    }

    /**
     * Returns false after a toast for any text RegexUtils.checkMobile rejects, and true otherwise;
     * the text is checked exactly as typed, with no trimming.
     */
    private boolean checkInfo() {
        String phone=etPhone.getText().toString();
        if(!RegexUtils.checkMobile(phone)){
            Utils.showToastShort(activity,"手机号码有误");
            return  false;
        }
        return true;
    }

    @Override
    public void InitProcess() {

    }

}
