/*
 * Lets the user change their home region and saves it to their profile. onResume fills the label
 * from the cached User. The first tap on the label loads province, city and county data from the
 * address.txt asset in a background task, and later taps open the picker directly. A pick sets the
 * name and code fields and a hyphen-joined label; Save checks that the label has text, posts the
 * codes to modifyUserInfo and, on code 0, copies the codes and names into the cached User and
 * closes the screen.
 */
package cn.evvibex.lunch.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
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
import cn.evvibex.lunch.bean.Province;
import cn.evvibex.lunch.bean.User;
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

public class LocationActivity extends BaseActivity {

    @Bind(R.id.tv_location)
    TextView tvLocation;
    /**
     * Filled by InitAreaTask and then reused. While it is empty, a tap on the label starts another
     * load instead of opening the picker.
     */
    private List<Province> provinces = new ArrayList<>();
    /**
     * These names are written into the cached User after a successful save. They come from a pick
     * or, when saving without a pick, from the User itself.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";
    /**
     * -1 means nothing was picked on this screen, and the save handler checks all three for that.
     * A pick sets each one to a parsed area id, or to 0 when that level is missing.
     */
    private int province = -1; // 省编号
    private int city = -1; // 市编号
    private int county = -1;// 区编号

    @Override
    public Object InitLayout() {
        return R.layout.activity_location;
    }


    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "修改地区", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInfo()) {
                    // With no new pick, the stored codes are resent and the stored names are
                    // copied into the fields. The local update in OnComplete then writes back
                    // matching names.
                    if (province == -1 && city == -1 && county == -1) {
                        requestNetData_modifyUserInfo(UserServer.getUser().getProvince(), UserServer.getUser().getCity(), UserServer.getUser().getCounty());
                        provinceName = UserServer.getUser().getProvinceName();
                        cityName = UserServer.getUser().getCityName();
                        countyName = UserServer.getUser().getCountyName();
                    } else {
                        requestNetData_modifyUserInfo(province, city, county);
                    }
                }
            }
        });
    }

    /**
     * Only real text counts. The hint that onResume sets when the user has no province leaves the
     * text empty, so saving is blocked with a toast.
     */
    private boolean checkInfo() {
        boolean flag = true;
        if (tvLocation.getText().toString().isEmpty()) {
            Utils.showToastShort(activity, "请选择您的地区哦~");
            flag = false;
        }
        return flag;
    }


    @Override
    public void InitListener() {
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinces.size() > 0) {
                    UIHelper.showAddressDialog(activity, provinces, new CityPickerDialog.onCityPickedListener() {
                        @Override
                        public void onPicked(Province selectProvince, City selectCity, County selectCounty) {
                            StringBuilder address = new StringBuilder();
                            String provincePart = "", cityPart = "", countyPart = "";

                            provinceName = selectProvince != null ? selectProvince.getAreaName() : "";
                            provincePart = provinceName;
                            cityName = selectCity != null ? selectCity.getAreaName() : "";
                            cityPart = "-" + cityName;
                            if (selectCounty != null) {
                                // A county without an id is treated the same as no county.
                                if (selectCounty.getAreaId() != null) {
                                    countyName = selectCounty.getAreaName();
                                    countyPart = "-" + countyName;
                                    county = Integer.parseInt(selectCounty.getAreaId());
                                } else {
                                    county = 0;
                                    countyName = null;
                                }

                            } else {
                                county = 0;
                                countyName = null;
                            }

                            address.append(provincePart).append(cityPart).append(countyPart);
                            province = Integer.parseInt(selectProvince != null ? selectProvince.getAreaId() : "0");
                            city = Integer.parseInt(selectCity != null ? selectCity.getAreaId() : "0");

                            tvLocation.setText(address.toString());
                        }
                    });
                } else {
                    // Loads the area data and opens the picker when loading finishes.
                    new InitAreaTask(activity).execute(new Integer[]{0});
                }
            }
        });
    }


    @Override
    public void InitProcess() {


    }

    /**
     * Reads the bundled area list off the main thread and adds it directly to the activity's
     * provinces field, then shows the picker on the main thread.
     */
    private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean> {
        Context mContext;
        Dialog progressDialog;

        public InitAreaTask(Context context) {
            mContext = context;
            // The dialog is created in the constructor so that onPreExecute can show it and
            // onPostExecute can dismiss it.
            progressDialog = UIHelper.createLoadingDialog(mContext, "请稍等", true, 0);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            // Checks the list rather than the result flag, so a run that read the file but mapped
            // no province still ends with the failure toast.
            if (provinces.size() > 0) {
                UIHelper.showAddressDialog(activity, provinces, new CityPickerDialog.onCityPickedListener() {
                    @Override
                    public void onPicked(Province selectProvince, City selectCity, County selectCounty) {
                        StringBuilder address = new StringBuilder();
                        String provincePart = "", cityPart = "", countyPart = "";

                        provinceName = selectProvince != null ? selectProvince.getAreaName() : "";
                        provincePart = provinceName;
                        cityName = selectCity != null ? selectCity.getAreaName() : "";
                        cityPart = "-" + cityName;
                        if (selectCounty != null) {
                            if (selectCounty.getAreaId() != null) {
                                countyName = selectCounty.getAreaName();
                                countyPart = "-" + countyName;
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


                        address.append(provincePart).append(cityPart).append(countyPart);


                        tvLocation.setText(address.toString());
                    }
                });
            } else {
                Toast.makeText(mContext, "数据初始化失败~", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            InputStream input = null;
            try {
                input = mContext.getResources().getAssets().open("address.txt");//读取本地存放的address.txt文件
                // Sizes the buffer from available(), reads once and decodes the whole asset as
                // UTF-8 text.
                int length = input.available();
                byte[] buffer = new byte[length];
                input.read(buffer);
                String text = new String(buffer, "UTF-8");  //拿到String类型的json数据
                JSONArray jsonList = new JSONArray(text);  //封装成JsonArray

                Gson gson = new Gson();
                // Converts each element separately; an element Gson cannot map is skipped, so the
                // rest of the file still loads.
                for (int i = 0; i < jsonList.length(); i++) {
                    try {
                        provinces.add(gson.fromJson(jsonList.getString(i), Province.class));
                    } catch (Exception e) {
                    }
                }
                // TRUE only means the file was read and parsed as an array. Any failure before
                // this point returns FALSE, and the stream is closed in both cases.
                return Boolean.TRUE;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (input != null) try {
                    input.close();
                } catch (IOException e) {
                }
            }

            return Boolean.FALSE;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the label from the cached User. It shows province-city-county when a county
        // name exists, province-city when only a city name exists, and otherwise an empty string,
        // so names P, C and an empty county give "P-C". With no province name, the text stays as
        // it is and only the hint is set.
        User user = UserServer.getUser();
        String location = "";
        if (user.getProvinceName() != null && !user.getProvinceName().isEmpty()) {
            if (user.getCountyName() != null && !user.getCountyName().isEmpty())
                location = user.getProvinceName() + "-" + user.getCityName() + "-" + user.getCountyName();
            else {
                if (user.getCityName() != null && !user.getCityName().isEmpty()) {
                    location = user.getProvinceName() + "-" + user.getCityName();
                }
            }
            tvLocation.setText(location);
        } else
            tvLocation.setHint("点击这里选择你的地区哦~");
    }

    /**
     * Sends the three codes as decimal strings, so a county of 0 from the picker goes out as "0".
     * Only code 0 updates the User and closes the screen; with any other code the screen stays
     * open and OnFinal dismisses the dialog.
     */
    void requestNetData_modifyUserInfo(final int province, final int city, final int county) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("fId", UserServer.getUser().getUserId());
                params.put("province", String.valueOf(province));
                params.put("city", String.valueOf(city));
                params.put("county", String.valueOf(county));
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/modifyUserInfo";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                int code = new JSONObject(result).getInt("code");
                if (code == 0) {
                    User user = UserServer.getUser();
                    // Codes come from this method's parameters and names from the activity's
                    // fields.
                    user.setProvince(province);
                    user.setProvinceName(provinceName);
                    user.setCity(city);
                    user.setCityName(cityName);
                    user.setCounty(county);
                    user.setCountyName(countyName);
                    Utils.showToastShort(activity, "保存成功~");
                    finish();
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
