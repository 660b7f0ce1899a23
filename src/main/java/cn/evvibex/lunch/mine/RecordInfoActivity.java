/*
 * Shows one record passed in as a string under the "data" extra. InitView stores the extra, and
 * InitProcess hands it to g.parse with ConsuRecord.class and fills the amount, type, time, consuno
 * and extra views from the result.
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
import cn.evvibex.lunch.bean.ConsuRecord;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;

public class RecordInfoActivity extends BaseActivity {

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
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_consuno)
    TextView tvConsuno;
    @Bind(R.id.tv_extra)
    TextView tvExtra;
    /**
     * Starts empty, so InitProcess skips filling the views unless InitView has stored a non-empty
     * extra. getStringExtra yields null when the extra is absent, which the same check skips.
     */
    private String data = "";
    @Override
    public Object InitLayout() {
        return R.layout.activity_record_info;
    }

    @Override
    public void InitView() {
        // Bound first because InitProcess writes to these text views.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "储值卡", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        data = getIntent().getStringExtra("data");

    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

        // With a missing or empty extra, no view is set and each keeps the text from its layout.
        if (data != null && !data.isEmpty()) {
            ConsuRecord record = g.parse(data, ConsuRecord.class);
            tvAmount.setText(record.getAmount());
            // Types 2 and 3 show expense and 1 and 4 income, as the list signs them. Any other type
            // leaves tvType unchanged.
            switch (record.getType()) {
                case 2:
                case 3:
                    tvType.setText("支出");
                    break;
                case 1:
                case 4:tvType.setText("收入");
                    break;
            }
            tvTime.setText(record.getTime());
            tvConsuno.setText(record.getConsuno());
            tvExtra.setText(record.getExtra());
        }
    }
}
