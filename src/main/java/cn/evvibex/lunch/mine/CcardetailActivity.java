/*
 * Card detail screen that loads activity_ccardetail, binds its views and sets a title bar whose
 * back action calls onBackPressed. It registers no listeners and starts no work.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;

import com.app.BaseActivity;

public class CcardetailActivity extends BaseActivity {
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

    @Override
    public Object InitLayout() {
        return R.layout.activity_ccardetail;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // The right-side listener is passed as null, whereas the add screen passes an empty
        // listener.
        UIHelper.initTitleBar(activity, "", "C类卡", "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);
    }

    @Override
    public void InitListener() {
    }

    @Override
    public void InitProcess() {
    }
}
