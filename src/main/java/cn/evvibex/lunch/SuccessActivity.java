/*
 * Shows a success screen with a title bar whose left action closes the screen, plus two buttons
 * whose click listeners do nothing yet. It binds its views with ButterKnife in InitView.
 */
package cn.evvibex.lunch;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.BaseActivity;

public class SuccessActivity extends BaseActivity {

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
    @Bind(R.id.btn_shopingnow)
    Button btnShopingnow;
    @Bind(R.id.btn_updateinfo)
    Button btnUpdateinfo;


    @Override
    public Object InitLayout() {
        return R.layout.activity_success;
    }

    @Override
    public void InitView() {
        // The buttons stay null until this bind runs, so InitListener needs it to have happened
        // first.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "成功", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        btnShopingnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btnUpdateinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void InitProcess() {

    }

}
