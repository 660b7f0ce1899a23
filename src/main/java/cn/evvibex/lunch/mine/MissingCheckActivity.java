/*
 * Defines a screen that supplies its layout id and, in InitView, binds its fields to that layout
 * before setting up a title bar whose left action returns through onBackPressed. The listener and
 * process hooks have empty bodies.
 */
package cn.evvibex.lunch.mine;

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

import com.app.BaseActivity;

public class MissingCheckActivity extends BaseActivity {
    /**
     * Each field below is null until ButterKnife.bind runs and is filled from the id in its
     * annotation.
     */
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
    @Bind(R.id.et_check)
    EditText etCheck;
    @Bind(R.id.btn_fetch_again)
    Button btnFetchAgain;
    @Bind(R.id.btn_missing)
    Button btnMissing;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public Object InitLayout() {
        // Returned as an Object holding the layout resource id, which the base class is expected
        // to inflate before InitView binds views.
        return R.layout.activity_missing_check;
    }

    @Override
    public void InitView() {
        // Must come before any bound field is read; it fails if the inflated layout lacks one of
        // the annotated ids.
        ButterKnife.bind(this);
        // The left text and right text are empty, the title is fixed, and only the left side gets
        // a click handler; the right listener is passed as null.
        UIHelper.initTitleBar(activity,"","挂失验证","", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MissingCheckActivity.this.onBackPressed();
            }
        },null);
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

    }
}
