/*
 * Lets the user create or edit an invoice mailing address and save it to the server. `InitProcess`
 * fills the form and the numeric region ids from a JSON `data` extra when editing. The region row
 * opens a province, city and county picker, first loading the province list from the `address.txt`
 * asset on a background task if it is still empty. Both picker callbacks and the prefill write the
 * same province, city and county fields, and the commit handler reads them when it builds the
 * request. Commit runs `checkInfo`, then POSTs to `saveUserAddress`, and the screen finishes only
 * when the reply `code` is 0.
 */
package cn.evvibex.lunch.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.City;
import cn.evvibex.lunch.bean.County;
import cn.evvibex.lunch.bean.InvoiceBean;
import cn.evvibex.lunch.bean.Province;
import cn.evvibex.lunch.g;
import cn.evvibex.lunch.utils.RegexUtils;
import cn.evvibex.lunch.view.CityPickerDialog;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewinvoiceActivity extends BaseActivity {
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
    @Bind(R.id.et_invoice_title)
    EditText etInvoiceTitle;
    @Bind(R.id.et_contact)
    EditText etContact;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_post)
    EditText etPost;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.item_pick_time)
    LinearLayout itemPickTime;
    /**
     * Stays empty until `InitAreaTask` fills it. A non-empty list is what the region row tests to
     * decide whether to open the picker directly or load first.
     */
    private List<Province> provinces = new ArrayList<>();
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_county)
    TextView tvCounty;
    /**
     * These names are used only for the on-screen labels; `countyName` becomes null when no county
     * is picked.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";
    /**
     * These area ids are the values sent to the server. They stay 0 until the picker or the edit
     * prefill sets them, and the picker also writes 0 for any level it did not get.
     */
    private int province;
    private int city;
    private int county;
    /**
     * A value of -1 marks a new address: the request then omits `addressId`. Prefilling from an
     * existing record replaces it, so the save targets that record.
     */
    private int addressId = -1;

    @Override
    public Object InitLayout() {
        return R.layout.activity_newinvoice;
    }

    @Override
    public void InitView() {
        // Binding must happen before any `@Bind` field is used, including in the listeners
        // installed later.
        ButterKnife.bind(this);
        // The left title action closes the screen without saving; no right-side listener is given.
        UIHelper.initTitleBar(activity, "", "编辑发票", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        itemPickTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With provinces loaded, the picker opens at once. Otherwise the load task runs,
                // and its `onPostExecute` opens the same picker with the same callback logic.
                if (provinces.size() > 0) {
                    UIHelper.showAddressDialog(activity, provinces, new CityPickerDialog.onCityPickedListener() {
                        @Override
                        public void onPicked(Province selectProvince, City selectCity, County selectCounty) {
                            provinceName = (selectProvince != null ? selectProvince.getAreaName() : "");
                            cityName = (selectCity != null ? selectCity.getAreaName() : "");
                            // A county counts only when it has an area id. A null county or a null
                            // id both clear the selection to id 0 and a null name.
                            if (selectCounty != null) {
                                if (selectCounty.getAreaId() != null) {
                                    countyName = selectCounty.getAreaName();
                                    county = Integer.parseInt(selectCounty.getAreaId());
                                } else {
                                    county = 0;
                                    countyName = null;
                                }
                            } else {
                                county = 0;
                                countyName = null;
                            }
                            // Parses the area id strings as integers and uses "0" for a missing
                            // level. For example, a null city gives `city` = 0, while a
                            // non-numeric id would throw `NumberFormatException` here.
                            province = Integer.parseInt(selectProvince != null ? selectProvince.getAreaId() : "0");
                            city = Integer.parseInt(selectCity != null ? selectCity.getAreaId() : "0");
                            tvProvince.setText(provinceName);
                            tvCity.setText(cityName);
                            // An empty or null county name shows as a single space rather than
                            // empty text.
                            tvCounty.setText((countyName != null && !countyName.equals("")) ? countyName : " ");
                        }
                    });
                } else {
                    // The integer passed to `execute` is not read by `doInBackground`.
                    new InitAreaTask(activity).execute(0);
                }
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every field passes `checkInfo`. The values passed on are
                // trimmed copies of the inputs.
                if (checkInfo()) {
                    // The argument order follows the method's parameters: contact as `userName`,
                    // then phone, invoice title, postcode as `postCode`, street address, and the
                    // current `addressId`.
                    requestNetData_saveUserAddress(etContact.getText().toString().trim()
                            , etPhone.getText().toString().trim()
                            , etInvoiceTitle.getText().toString().trim()
                            , etPost.getText().toString().trim()
                            , etAddress.getText().toString().trim(),addressId);
                }


            }
        });
    }

    // 检查输入信息完整性及正确性
    private boolean checkInfo() {
        // Checks run in this order: all five fields non-empty after trimming, then mobile format,
        // then postcode format. The first failure shows its toast and returns false. The regex
        // checks receive the untrimmed text.
        String invoiceTitle = etInvoiceTitle.getText().toString();
        String contact = etContact.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        String post = etPost.getText().toString();
        if (invoiceTitle.trim().isEmpty()
                || contact.trim().isEmpty()
                || phone.trim().isEmpty()
                || address.trim().isEmpty()
                || post.trim().isEmpty()) {
            Utils.showToastShort(activity, "请检查是否输入完整~");
            return false;
        } else {
            if (!RegexUtils.checkMobile(phone)) {
                Utils.showToastShort(activity, "手机号码输入有误~");
                return false;
            } else {
                if (!RegexUtils.checkPostcode(post)) {
                    Utils.showToastShort(activity, "邮政编码输入有误~");
                    return false;
                }
            }

        }
        return true;
    }

    @Override
    public void InitProcess() {
        // With no `data` extra, the form stays blank and `addressId` keeps -1, so a save creates a
        // new address.
        String dataString = getIntent().getStringExtra("data");
        if (dataString != null) {
            InvoiceBean.DataEntity.RowsEntity invoiceBean = g.parse(dataString, InvoiceBean.DataEntity.RowsEntity.class);
            etInvoiceTitle.setText(invoiceBean.getInvoiceTitle());
            etContact.setText(invoiceBean.getUserName());
            etPhone.setText(invoiceBean.getPhone());
            tvProvince.setText(invoiceBean.getProvinceName());
            tvCity.setText(invoiceBean.getCityName());
            // A missing county name shows as a single space, matching what the picker callback
            // displays.
            tvCounty.setText(invoiceBean.getCountyName() != null ? invoiceBean.getCountyName() : " ");
            etAddress.setText(invoiceBean.getAddress());
            etPost.setText(invoiceBean.getPostCode());
            // The stored ids are copied into the fields that the save request reads, so an
            // unchanged region is sent back as it was loaded.
            province = invoiceBean.getProvince();
            city = invoiceBean.getCity();
            county = invoiceBean.getCounty();
            addressId = invoiceBean.getAddressId();
        }

    }

    /**
     * The `addressId` parameter shadows the field; the request uses the value passed in. Province,
     * city and county are read from the fields when `thread_init` runs, not passed as arguments.
     */
    void requestNetData_saveUserAddress(final String userName, final String phone, final String invoiceTitle, final String postCode, final String address, final int addressId) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // The record is tied to the logged-in user's id from `UserServer`.
                params.put("fId", UserServer.getUser().getUserId());
                params.put("userName", userName);
                params.put("phone", phone);
                params.put("invoiceTitle", invoiceTitle);
                params.put("postCode", postCode);
                params.put("province", String.valueOf(province));
                params.put("city", String.valueOf(city));
                params.put("county", String.valueOf(county));
                params.put("address", address);
                // A value of -1 means create, so the key is left out entirely rather than sent as
                // -1.
                if(addressId != -1){
                    params.put("addressId", String.valueOf(addressId));
                }
                return ApiConfig.WEB_HOST + "/webapp/common/common-info/saveUserAddress";
            }

            @Override
            public void OnComplete(String jsonString) throws JSONException {
                Log.e("NetHelper3", jsonString);
                JSONObject jsonObject = new JSONObject(jsonString);
                // Code 0 closes the screen. Any other code shows the server's `msg` and leaves the
                // form open for correction. A reply missing `code` makes `getInt` throw the
                // declared `JSONException`.
                if (jsonObject.getInt("code") == 0) {
                    finish();
                } else {
                    Utils.showToastShort(activity, jsonObject.getString("msg"));
                }
            }

            @Override
            public void OnFinal() {
                // The loading dialog shown before the request is dismissed here, on both the
                // success and the error reply paths.
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }


    /**
     * Loads the province tree off the main thread and appends it to the outer `provinces` list.
     * The progress dialog is created in the constructor, shown in `onPreExecute` and dismissed in
     * `onPostExecute`.
     */
    private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean> {
        Context mContext;
        Dialog progressDialog;

        public InitAreaTask(Context context) {
            super();
            mContext = context;
            progressDialog = UIHelper.createLoadingDialog(mContext, "请稍等", true, 0);
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            boolean result = false;
            InputStream in = null;
            try {
                // Read the province list from the bundled assets
                in = mContext.getResources().getAssets().open("address.txt");
                // The buffer is sized from `available()` and filled by one `read` call before
                // decoding as UTF-8 JSON.
                byte[] addressBytes = new byte[in.available()];
                in.read(addressBytes);
                String address = new String(addressBytes, "UTF-8");
                JSONArray jsonArray = new JSONArray(address);
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is parsed on its own, so one malformed province is skipped
                    // while the rest are still added.
                    try {
                        provinces.add(gson.fromJson(jsonArray.getString(i), Province.class));
                    } catch (Exception e) {
                    }
                }
                // `result` becomes true once the array is walked, even if some elements were
                // skipped; `onPostExecute` does not read it.
                result = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The asset stream is closed whether parsing succeeded or threw; a failure while
                // closing is ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show(); //显示进度对话框
        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();

            // Success is judged by whether any province was added, not by `result`. An empty list
            // leaves the next tap on the region row to try loading again.
            if (provinces.size() > 0) {
                UIHelper.showAddressDialog(activity, provinces, new CityPickerDialog.onCityPickedListener() {
                    @Override
                    public void onPicked(Province selectProvince, City selectCity, County selectCounty) {
                        provinceName = (selectProvince != null ? selectProvince.getAreaName() : "");
                        cityName = (selectCity != null ? selectCity.getAreaName() : "");
                        if (selectCounty != null) {
                            if (selectCounty.getAreaId() != null) {
                                countyName = selectCounty.getAreaName();
                                county = Integer.parseInt(selectCounty.getAreaId());
                            } else {
                                county = 0;
                                countyName = null;
                            }
                        } else {
                            county = 0;
                            countyName = null;
                        }
                        province = Integer.parseInt(selectProvince != null ? selectProvince.getAreaId() : "0");
                        city = Integer.parseInt(selectCity != null ? selectCity.getAreaId() : "0");
                        tvProvince.setText(provinceName);
                        tvCity.setText(cityName);
                        tvCounty.setText((countyName != null && !countyName.equals("")) ? countyName : " ");
                    }
                });
            } else {
                Toast.makeText(mContext, "数据初始化失败~", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
