/*
 * Lets the user choose how an order is invoiced: not at all, electronically with a typed title, or
 * on paper using one of the saved invoice entries fetched from selectUserAddress. Three checkboxes
 * act as one choice and switch between showing sv and showing the title input. Tapping a list row
 * moves the check mark to it and records it in entity_cur. Every resume fetches the list again and
 * preselects a default. When the user leaves by the title bar or by back, SetResult turns the
 * current choice into "data", "id" and "title" extras.
 */
package cn.evvibex.lunch.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.adapter.AdapterInvoiceSelect;
import cn.evvibex.lunch.bean.InvoiceBean;
import cn.evvibex.lunch.g;
import cn.evvibex.lunch.mine.InvoicesettingActivity;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.view.ListViewInScroll;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceComfirmActivity extends BaseActivity
{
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
    @Bind(R.id.listview)
    ListViewInScroll listview;
    @Bind(R.id.item_new_invoice)
    LinearLayout itemNewInvoice;
    @Bind(R.id.cb_no_need)
    CheckBox cbNoNeed;
    @Bind(R.id.cb_ele_invoice)
    CheckBox cbEleInvoice;
    @Bind(R.id.cb_pager_invoice)
    CheckBox cbPagerInvoice;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.et_ele_title)
    EditText etEleTitle;
    @Bind(R.id.layout_ele_title)
    LinearLayout layoutEleTitle;

    @Override
    public Object InitLayout()
    {
        return R.layout.activity_invoice_comfirm;
    }

    @Override
    public void InitView()
    {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity,"","发票信息","",
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // SetResult runs before finish so the caller receives the choice. If it
                        // only shows a validation toast, no result is set here.
                        SetResult();
                        finish();
                    }
                },null);
    }

    @Override
    public void onBackPressed()
    {
        // Builds the result from the current choice before the default back handling closes the
        // screen.
        SetResult();
        super.onBackPressed();
    }

    @Override
    public void InitListener()
    {
        // Each of the three listeners unchecks the other two boxes, so at most one stays checked.
        // The clicked box toggles itself before its listener runs, so clicking a box that is
        // already checked leaves none checked, and SetResult then treats that like the paper
        // option.
        cbNoNeed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cbEleInvoice.setChecked(false);
                cbPagerInvoice.setChecked(false);
                // Leaves layoutEleTitle as it was, so a title field shown by the electronic option
                // stays visible.
                sv.setVisibility(View.GONE);
            }
        });
        cbEleInvoice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cbNoNeed.setChecked(false);
                cbPagerInvoice.setChecked(false);
                sv.setVisibility(View.GONE);
                layoutEleTitle.setVisibility(View.VISIBLE);
            }
        });
        cbPagerInvoice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cbNoNeed.setChecked(false);
                cbEleInvoice.setChecked(false);
                // Paper shows sv and hides the electronic title input.
                sv.setVisibility(View.VISIBLE);
                layoutEleTitle.setVisibility(View.GONE);
            }
        });

        itemNewInvoice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new entry made there appears on return because onResume fetches the list
                // again.
                startActivity(new Intent(activity, InvoicesettingActivity.class));
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // No header is added to this list, so position matches the index in list.
                InvoiceBean.DataEntity.RowsEntity entity = (InvoiceBean.DataEntity.RowsEntity) parent.getItemAtPosition(position);
                entity_cur = entity;
                // Checks only the rows whose addressId equals the tapped one and clears the rest,
                // then redraws so the check moves to the tapped row.
                for (int i = 0; i < list.size(); i++)
                {
                    InvoiceBean.DataEntity.RowsEntity temp = list.get(i);
                    if (entity.getAddressId() == temp.getAddressId())
                    {
                        Log.e(TAG, "addressId：" + entity.getAddressId());
                        temp.setIsCheck(true);
                    }
                    else
                    {
                        temp.setIsCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void InitProcess()
    {
        // sv starts hidden and is shown only by clicking the paper option.
        sv.setVisibility(View.GONE);
    }

    /**
     * Maps the choice to a "data" code: "0" for none, "2" for electronic with the trimmed title,
     * and "1" for a saved entry with its addressId and invoice title. A blank title, or no
     * selected entry, only shows a toast and sets no result. For example, ticking electronic and
     * typing "  ABC " returns data "2", an empty id and the title "ABC".
     */
    void SetResult()
    {
        if(cbNoNeed.isChecked())
        {
            Intent intent = new Intent();
            intent.putExtra("data", "0");
            intent.putExtra("id", "");
            intent.putExtra("title", "");
            setResult(RESULT_OK, intent);
        }
        else if(cbEleInvoice.isChecked())
        {
            String title = etEleTitle.getText().toString().trim();
            if (title.isEmpty())
            {
                Utils.showToastShort(activity, "请输入抬头");
            }
            else
            {
                Intent intent = new Intent();
                intent.putExtra("data", "2");
                intent.putExtra("id", "");
                intent.putExtra("title", title);
                setResult(RESULT_OK, intent);
            }
        }
        else
        {
            // Reached when paper is checked or when no box is checked at all.
            if (entity_cur == null)
            {
                Utils.showToastShort(activity, "请选择发票");
            }
            else
            {
                Intent intent = new Intent();
                intent.putExtra("data", "1");
                intent.putExtra("id", "" + entity_cur.getAddressId());
                intent.putExtra("title", entity_cur.getInvoiceTitle());
                setResult(RESULT_OK, intent);
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Fetches on every resume, replacing list and the adapter.
        requestNetData_selectUserAddress();
    }

    /**
     * Shared by the row click handler and the reply handler, and replaced by each successful
     * reply.
     */
    List<InvoiceBean.DataEntity.RowsEntity> list = new ArrayList<>();
    AdapterInvoiceSelect adapter;
    /**
     * The entry returned for the paper option. It stays null until a reply picks a default or the
     * user taps a row.
     */
    InvoiceBean.DataEntity.RowsEntity entity_cur;

    void requestNetData_selectUserAddress()
    {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        NetHelper3 netHelper3 = new NetHelper3(mRequestQueue)
        {
            @Override
            public String thread_init(Map<String, String> params)
            {
                params.put("userId", UserServer.getUser().getUserId());
                // Asks for the first page, with rows set to 100.
                params.put("page", "1");
                params.put("rows", "100");
                return ApiConfig.WEB_HOST + "/webapp/common/common-info/selectUserAddress";
            }

            @Override
            public void OnComplete(String jstring) throws JSONException
            {
                Log.e("NetHelper3", jstring);
                JSONObject jobj = new JSONObject(jstring);
                int code = jobj.getInt("code");
                if (code == 0)
                {
                    InvoiceBean invoiceBean = g.parse(jstring, InvoiceBean.class);
                    // The parsed rows replace list and a new adapter is set over them, so check
                    // flags set by earlier taps are not carried over.
                    list = invoiceBean.getData().getRows();
                    adapter = new AdapterInvoiceSelect(activity, list, R.layout.layout_invoice_item_select);
                    listview.setAdapter(adapter);
                    boolean hasDefault = false;
                    // Every row with status "1" is marked checked, and entity_cur ends on the last
                    // of them. If there are none, the first row becomes the default; an empty list
                    // leaves entity_cur as it was.
                    for (int i = 0; i < list.size(); i++)
                    {
                        InvoiceBean.DataEntity.RowsEntity entity = list.get(i);
                        if (entity.getStatus().equals("1"))
                        {
                            hasDefault = true;
                            entity_cur = entity;
                            entity_cur.setIsCheck(true);
                        }
                    }
                    if (false == hasDefault)
                    {
                        if (list.size() > 0)
                        {
                            entity_cur = list.get(0);
                            entity_cur.setIsCheck(true);
                        }
                    }
                }
            }

            @Override
            public void OnFinal()
            {
                super.OnFinal();
                // Closes the dialog opened at the start of this request.
                Utils.dismissLoadingDialog();
            }
        };
        netHelper3.start_POST();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Runs the base activity's creation before binding the views to this activity's fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
