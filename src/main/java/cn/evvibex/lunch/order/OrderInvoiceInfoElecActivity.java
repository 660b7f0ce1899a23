/*
 * Displays a read-only invoice information screen titled 查看发票信息, with a back button that finishes
 * the activity. Only the layout and title bar are set up; InitListener and InitProcess are empty,
 * so the two bound text views show whatever the layout gives them.
 */
package cn.evvibex.lunch.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;

import com.app.BaseActivity;

public class OrderInvoiceInfoElecActivity extends BaseActivity {
    @Bind(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @Bind(R.id.tv_invoice_type)
    TextView tvInvoiceType;

    @Override
    public Object InitLayout() {
        return R.layout.activity_invoice_info_elec;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);

        UIHelper.initTitleBar(activity, "", "查看发票信息", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
