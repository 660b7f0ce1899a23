/*
 * Screen for an A-class card's detail. It supplies activity_acardetail as its layout and binds its
 * ten title-bar and root views through ButterKnife. It then sets a title bar titled "A类卡" whose
 * first click listener goes back. Its listener and process hooks do nothing.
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

// A类卡详情页面
public class ACardetailActivity extends BaseActivity {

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
        return R.layout.activity_acardetail;
    }

    @Override
    public void InitView() {
        // Fills the @Bind fields through the matching view binder, so it must run before any of
        // those fields is read.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "A类卡", "",
                new View.OnClickListener() {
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
