/*
 * Shows income and expense records under three tabs: all records, income only and expense only.
 * InitProcess builds the records, splits them by type into two sublists and installs a list
 * adapter. A RadioGroup listener swaps in a new adapter over the matching list whenever the
 * checked tab changes. The inner Adapter draws each row's icon, signed amount, name, way and time,
 * and tapping a row opens RecordInfoActivity with that record. View fields come from
 * ButterKnife.bind in InitView, so InitListener and InitProcess need InitView to have run first.
 */
package cn.evvibex.lunch.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.bean.ConsuRecord;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;

import java.util.LinkedList;
import java.util.List;

public class ConsuRecordActivity extends BaseActivity {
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
    @Bind(R.id.rb_title_a)
    RadioButton rbTitleA;
    @Bind(R.id.rb_title_b)
    RadioButton rbTitleB;
    @Bind(R.id.rb_title_c)
    RadioButton rbTitleC;
    @Bind(R.id.rg_title)
    RadioGroup rgTitle;
    @Bind(R.id.list_consu_record)
    ListView listConsuRecord;

    /**
     * Holds every record. list_in and list_out keep references to the same objects rather than
     * copies, so a change to a record shows in every tab.
     */
    List<ConsuRecord> list = new LinkedList<>();
    List<ConsuRecord> list_in = new LinkedList<>();
    List<ConsuRecord> list_out = new LinkedList<>();
    /**
     * Only the tab listener assigns this field; the first adapter set in InitProcess is not stored
     * here.
     */
    private Adapter adapter;

    @Override
    public Object InitLayout() {
        return R.layout.activity_consu_record;
    }

    @Override
    public void InitView() {
        // Fills the @Bind fields from the content view, and every later step that touches a view
        // field depends on this call.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "收支记录",
                "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title bar click closes the screen the same way the system back key
                        // does.
                        onBackPressed();
                    }
                }, null);
    }

    @Override
    public void InitListener() {
        listConsuRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the record from whichever adapter is current, so the
                // tapped row maps to the right entry in the all, income or expense list.
                ConsuRecord consuRecord = (ConsuRecord) parent.getItemAtPosition(position);
                Intent intent = new Intent(ConsuRecordActivity.this, RecordInfoActivity.class);
                // The record is passed as the value of g.parseObj under the extra key "data", and
                // RecordInfoActivity must read it back with that same key.
                intent.putExtra("data", g.parseObj(consuRecord));
                startActivity(intent);
            }
        });
    }

    @Override
    public void InitProcess() {
        list.add(new ConsuRecord(1, "1000", "支付宝", "demo@mail.example", "2016-04-14 12:10", "124343254545", "充值收入"));
        list.add(new ConsuRecord(2, "1000", "工商银行", "demo@mail.example", "2016-04-14 12:10", "124343254545", "体现支出"));
        list.add(new ConsuRecord(3, "1000", "订单号", "demo@mail.example", "2016-04-14 12:10", "124343254545", "消费支出"));
        list.add(new ConsuRecord(4, "1000", "订单号", "demo@mail.example", "2016-04-14 12:10", "124343254545", "退款收入"));
        // Types 1 and 4 count as income and every other type as expense, so the four records split
        // into types 1 and 4 in list_in and types 2 and 3 in list_out. Adapter.convert uses the
        // same rule for the sign, so the two must change together.
        for (ConsuRecord consuRecord : list) {
            if (consuRecord.getType() == 1 || consuRecord.getType() == 4) {
                list_in.add(consuRecord);
            } else {
                list_out.add(consuRecord);
            }
        }
        // The button is checked before the group listener is attached, so no change callback
        // fires. The colouring and the full-list adapter are therefore applied directly here.
        rbTitleA.setChecked(true);
        setRbcolor(rbTitleA, rbTitleB, rbTitleC);
        listConsuRecord.setAdapter(new Adapter(activity, list, R.layout.layout_consurecord_item));
        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // By the time this runs the new button is already checked, so setRbcolor sees the
                // final state. Each case builds a fresh adapter rather than filtering the old one.
                switch (checkedId) {
                    case R.id.rb_title_a:
                        setRbcolor(rbTitleA, rbTitleB, rbTitleC);
                        adapter = new Adapter(activity, list, R.layout.layout_consurecord_item);
                        listConsuRecord.setAdapter(adapter);
                        break;
                    case R.id.rb_title_b:
                        setRbcolor(rbTitleA, rbTitleB, rbTitleC);
                        adapter = new Adapter(activity, list_in, R.layout.layout_consurecord_item);
                        listConsuRecord.setAdapter(adapter);
                        break;
                    case R.id.rb_title_c:
                        setRbcolor(rbTitleA, rbTitleB, rbTitleC);
                        adapter = new Adapter(activity, list_out, R.layout.layout_consurecord_item);
                        listConsuRecord.setAdapter(adapter);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Paints the checked button with color_FFFFFF and every other one with color_000000. For
     * example, after tapping rbTitleB, B gets the first colour and A and C get the second.
     */
    private void setRbcolor(RadioButton... radioButtons) {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.isChecked()) {
                radioButton.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            } else {
                radioButton.setTextColor(ContextCompat.getColor(this, R.color.color_000000));
            }
        }
    }

    class Adapter extends CommonAdapter<ConsuRecord> {
        public Adapter(Context context, List<ConsuRecord> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ConsuRecord consuRecord) {
            // Types outside 1 to 4 match no case and set no icon. Each call decodes the drawable
            // afresh with BitmapFactory.
            switch (consuRecord.getType()) {
                case 1:
                    holder.setImageBitmap(R.id.iv_type, BitmapFactory.decodeResource(getResources(),
                            R.drawable.chongzhi));
                    break;
                case 2:
                    holder.setImageBitmap(R.id.iv_type, BitmapFactory.decodeResource(getResources(),
                            R.drawable.tixian));
                    break;
                case 3:
                    holder.setImageBitmap(R.id.iv_type, BitmapFactory.decodeResource(getResources(),
                            R.drawable.xiaofei));
                    break;
                case 4:
                    holder.setImageBitmap(R.id.iv_type, BitmapFactory.decodeResource(getResources(),
                            R.drawable.tuikuan));
                    break;
            }
            // The amount is shown as text with a sign prefix. A type 4 record with amount 1000
            // shows +1000, and a type 2 record shows -1000.
            if (consuRecord.getType() == 1 || consuRecord.getType() == 4) {
                holder.setText(R.id.tv_amount, "+" + consuRecord.getAmount());
            } else {
                holder.setText(R.id.tv_amount, "-" + consuRecord.getAmount());
            }
            holder.setText(R.id.tv_name, consuRecord.getName());
            holder.setText(R.id.tv_way, consuRecord.getWay());
            holder.setText(R.id.tv_time, consuRecord.getTime());
        }
    }
}
