/*
 * Shows the pickup verification for one order: a text code and a QR image fetched from the server.
 * InitListener reads the order number from the "orderNo" intent extra, and InitProcess uses it, so
 * InitListener must run first or the request carries a null number. On success, the code is shown
 * and the QR image, given as a path, is loaded from ApiConfig.HOST. On any other code, a tips
 * dialog shows the server message and closes the screen.
 */
package cn.evvibex.lunch.order;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.MealQrcode;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.json.JSONException;

public class OrderQrcodeActvity extends BaseActivity {
    @Override
    public Object InitLayout() {
        return R.layout.activity_qrcode;
    }

    @Bind(R.id.tv_valicode)
    TextView tvValicode;
    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;

    private Bitmap bitmap;
    private String orderNo;

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "取餐验证", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void InitProcess() {
        requestNetData_getMealPwd(orderNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Opens a non-cancelable wait dialog, then posts the order number to fetch its pickup code and
     * QR path.
     */
    void requestNetData_getMealPwd(final String orderNo) {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // The current user's id is sent under the key fId, alongside the order number.
                map.put("fId", UserServer.getUser().getUserId());
                map.put("orderNo", orderNo);
                return ApiConfig.WEB_HOST + "/webapp/order/order-info/getMealPwd";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                MealQrcode obj = g.parse(message, MealQrcode.class);
                if (obj.getCode() == 0) {
                    tvValicode.setText(obj.getData().getVerifyCode());
                    // The QR path is appended to the host, so the server must return it relative
                    // to that host; ImageLoader loads it into the view asynchronously.
                    ImageLoader.getInstance().displayImage(ApiConfig.HOST+obj.getData().getQrCode(), ivQrcode);
                } else {
                    // The dialog's button listener finishes the activity, so a failed lookup
                    // returns the user to the previous screen.
                    Utils_Dialog.ShowTips(activity, "" + obj.getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, null);
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // The wait dialog opened before the request is closed here, whichever branch
                // OnComplete took.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }


}
