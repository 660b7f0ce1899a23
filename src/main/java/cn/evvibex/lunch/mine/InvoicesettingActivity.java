/*
 * Shows the user's saved invoice entries and switches between a browse mode and an edit mode. Each
 * time the screen resumes, it posts to selectUserAddress for page 1 with up to 100 rows, moves
 * entries whose status is "1" to the front and installs a fresh AdapterInvoice. The title bar's
 * right label flips edit_status: browse mode shows each row's default label and the new-invoice
 * row, and edit mode hides that row and shows delete and modify instead. The delete and
 * set-default requests start from the adapter and use the activity's loading dialog and request
 * queue.
 */
package cn.evvibex.lunch.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.InvoiceBean;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoicesettingActivity extends BaseActivity {
    private
    AdapterInvoice adapterInvoice;
    /**
     * False means browse mode. Only the title bar handler flips it, and the load callback reads it
     * so that a reload keeps the current mode.
     */
    private boolean edit_status = false;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.item_new_invoice)
    LinearLayout itemNewInvoice;

    @Override
    public Object InitLayout() {
        return R.layout.activity_invoicesetting;
    }

    @Bind(R.id.listview)
    ListView listView;
    /**
     * Starts empty and is replaced by each successful load; an adapter keeps a reference to
     * whichever list it was built with.
     */
    LinkedList<InvoiceBean.DataEntity.RowsEntity> list = new LinkedList<>();

    @Override
    public void InitView() {
        // Fills tvRight, itemNewInvoice and listView, which the title bar handler and the load
        // callback both use later.
        ButterKnife.bind(this);
        // The left handler closes the screen. The right handler toggles the mode: entering edit
        // mode sets the cancel text, hides the new-invoice row and rebuilds the list with
        // showStatus false, and leaving it does the reverse.
        UIHelper.initTitleBar(activity, "", "发票设置", "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_status) {
                    tvRight.setText("编辑");
                    itemNewInvoice.setVisibility(View.VISIBLE);
                    changeListItemView(true);
                    edit_status = false;

                } else {
                    tvRight.setText("取消");
                    itemNewInvoice.setVisibility(View.GONE);
                    changeListItemView(false);
                    edit_status = true;
                }
            }
        });
    }

    /**
     * Moves each entry with status "1" to the front, then builds a new adapter, because showStatus
     * is fixed when an adapter is constructed. Removing at i and then adding at the head leaves
     * the later elements at their old indices, so the loop still visits each entry once. For
     * statuses [0,0,1,0], the entry at index 2 moves and the list becomes [1,0,0,0]. If several
     * entries have "1", the later ones end up in front.
     */
    private void changeListItemView(boolean showStatus) {
        for (int i = 0; i < list.size(); i++) {
            InvoiceBean.DataEntity.RowsEntity entity = list.get(i);
            if (entity.getStatus().equals("1")) {
                list.remove(i);
                list.addFirst(entity);
            }
        }
        adapterInvoice = new AdapterInvoice(activity, list, R.layout.layout_invoice_item, showStatus);
        listView.setAdapter(adapterInvoice);
    }

    @Override
    public void InitListener() {
    }


    @Override
    public void InitProcess() {

    }

    /**
     * Only the new-invoice row is routed here, through the generated binder. It opens
     * NewinvoiceActivity with no extras, unlike the modify button.
     */
    @OnClick({R.id.item_new_invoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_new_invoice:
                startActivity(new Intent(this, NewinvoiceActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from NewinvoiceActivity, so the rows shown
        // always come from the latest response.
        requestNetData_selectUserAddress();
    }

    /**
     * Only a response whose code is 0 replaces the list; any other code leaves the old rows on
     * screen. The adapter also calls this method after a successful set-default.
     */
    void requestNetData_selectUserAddress() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("userId", UserServer.getUser().getUserId());
                params.put("page", "1");
                params.put("rows", "100");
                return ApiConfig.WEB_HOST + "/webapp/common/common-info/selectUserAddress";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                Log.e("NetHelper3", result);
                // A missing or non-integer "code" makes getInt throw a JSONException, which
                // OnComplete declares.
                int code = new JSONObject(result).getInt("code");
                if (code == 0) {
                    InvoiceBean bean = g.parse(result, InvoiceBean.class);
                    // Replaces the list that changeListItemView later reorders. Until this
                    // response arrives, the field holds an empty list.
                    list = bean.getData().getRows();

                    // Applies the same front reordering as changeListItemView to the fresh rows.
                    for (int i = 0; i < list.size(); i++) {
                        InvoiceBean.DataEntity.RowsEntity entity = list.get(i);
                        if (entity.getStatus().equals("1")) {
                            list.remove(i);
                            list.addFirst(entity);
                        }
                    }
                    // Passes the inverse of edit_status, matching the title bar toggle.
                    adapterInvoice = new AdapterInvoice(activity, list, R.layout.layout_invoice_item, !edit_status);
                    listView.setAdapter(adapterInvoice);

                }

            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Pairs with the loading dialog shown at the start of the request.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }

    /**
     * Binds one invoice entry. With showStatus true it shows the default/"set default" label;
     * with false it shows delete and modify.
     */
    public class AdapterInvoice extends CommonAdapter<InvoiceBean.DataEntity.RowsEntity> {
        /**
         * Shadows the activity's list inside the adapter. It refers to the list object passed in,
         * so a removal here also affects the activity's list until a newer load replaces that
         * list.
         */
        List<InvoiceBean.DataEntity.RowsEntity> list;

        private boolean showStatus;

        public AdapterInvoice(Activity context, List<InvoiceBean.DataEntity.RowsEntity> datas, int layoutItemID, boolean showStatus) {
            super(context, datas, layoutItemID);
            this.list = datas;
            this.showStatus = showStatus;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void convert(ViewHolder holder, final InvoiceBean.DataEntity.RowsEntity entity) {
            TextView tvInvoiceTitle = holder.getView(R.id.tv_invoice_title);
            TextView tvUsername = holder.getView(R.id.tv_username);
            TextView tvUserphone = holder.getView(R.id.tv_userphone);
            TextView tvAddress = holder.getView(R.id.tv_address);
            TextView tvPost = holder.getView(R.id.tv_post);
            TextView tv_status = holder.getView(R.id.tv_status);
            TextView tvDelete = holder.getView(R.id.tv_delete);
            TextView tvModify = holder.getView(R.id.tv_modify);
            if (showStatus) {
                tvDelete.setVisibility(View.GONE);
                tvModify.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.VISIBLE);
                tvModify.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);
            }
            // Delete first asks for confirmation. Only the positive button sends the request; the
            // negative one does nothing.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils_Dialog.ShowTips(activity, "是否删除？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestNetData_delectUserAddress(entity.getAddressId() + "", entity);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                }
            });
            // Opens NewinvoiceActivity with this entry under the "data" extra, whereas the
            // new-invoice row opens it with none.
            tvModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, NewinvoiceActivity.class);
                    intent.putExtra("data", g.parseObj(entity));
                    activity.startActivity(intent);
                }
            });
            tvInvoiceTitle.setText(entity.getInvoiceTitle());
            tvUsername.setText(entity.getUserName());
            tvUserphone.setText(entity.getPhone());
            // Joins the parts with no separator and leaves out a null county, so province P, city
            // C, no county and address A give "PCA".
            tvAddress.setText(entity.getProvinceName() + entity.getCityName() + (entity.getCountyName() != null ? entity.getCountyName() : "") + entity.getAddress());
            tvPost.setText(entity.getPostCode());
            // Status "1" marks the default entry and gets the highlighted label; every other
            // status shows the set-default label in grey.
            if (entity.getStatus().equals("1")) {
                tv_status.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                tv_status.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
                tv_status.setText("默认");
            } else {
                tv_status.setBackgroundColor(activity.getResources().getColor(R.color.white));
                tv_status.setTextColor(activity.getResources().getColor(R.color.color_B5B5B5));
                tv_status.setText("设为默认");
                tv_status.setClickable(false);
            }
            // Sends the set-default request for this entry whatever its current status is.
            tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestNetData_updateStaByid(entity.getAddressId() + "", entity);
                }
            });
        }

        /**
         * On code 0, removes the entity from the adapter's list by equals, redraws the list and
         * shows a toast, without reloading from the server.
         */
        void requestNetData_delectUserAddress(String addressId, InvoiceBean.DataEntity.RowsEntity entity) {
            Utils.showLoadingDialog(activity, R.string.common_loading, false);
            new NetHelper3(mRequestQueue) {

                @Override
                public String thread_init(Map<String, String> params) {
                    // These endpoints take the user id as fId, while the list endpoint uses
                    // userId.
                    params.put("fId", UserServer.getUser().getUserId());
                    params.put("addressId", addressId);
                    return ApiConfig.WEB_HOST + "/webapp/common/common-info/delectUserAddress";
                }

                @Override
                public void OnComplete(String result) throws JSONException {
                    Log.e("NetHelper3", result);
                    int code = new JSONObject(result).getInt("code");
                    if (code == 0) {
                        list.remove(entity);
                        notifyDataSetChanged();
                        Utils.showToastShort(activity, "删除成功~");

                    }

                }

                @Override
                public void OnFinal() {
                    super.OnFinal();
                    Utils.dismissLoadingDialog();
                }
            }.start_POST();
        }

        /**
         * On code 0, flags the entity "1" locally and runs the outer load again. That load
         * installs a new adapter with re-sorted rows, so the notifyDataSetChanged that follows
         * affects only this adapter until the response arrives.
         */
        void requestNetData_updateStaByid(String addressId, InvoiceBean.DataEntity.RowsEntity entity) {
            Utils.showLoadingDialog(activity, R.string.common_loading, false);
            new NetHelper3(mRequestQueue) {

                @Override
                public String thread_init(Map<String, String> params) {
                    params.put("fId", UserServer.getUser().getUserId());
                    params.put("addressId", addressId);
                    return ApiConfig.WEB_HOST + "/webapp/common/common-info/updateStaByid";
                }

                @Override
                public void OnComplete(String result) throws JSONException {
                    Log.e("NetHelper3", result);
                    int code = new JSONObject(result).getInt("code");
                    if (code == 0) {

                        entity.setStatus("1");
                        requestNetData_selectUserAddress();
                        notifyDataSetChanged();
                    }

                }

                @Override
                public void OnFinal() {
                    super.OnFinal();
                    Utils.dismissLoadingDialog();
                }
            }.start_POST();
        }
    }
}
