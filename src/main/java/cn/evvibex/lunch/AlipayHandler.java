/*
 * Turns payment and authorization results into feedback on the activity held by a weak reference.
 * Each result arrives as a Message whose obj is a String-to-String map. A pay result (what =
 * SDK_PAY_FLAG) is wrapped in PayResult, toasts success or failure, and in both cases opens the
 * main activity with argument 1. An auth result (what = SDK_AUTH_FLAG) is wrapped in AuthResult
 * and only shows a toast carrying the auth code. Messages with any other what value are ignored.
 */
package cn.evvibex.lunch;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.evvibex.lunch.alipay.sdk.pay.PayResult;
import cn.evvibex.lunch.bean.AuthResult;

import com.app.util.Utils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 支付宝处理类
 */
public class AlipayHandler extends Handler
{
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;

    /**
     * Weak so that queued messages do not keep a finished activity from being collected;
     * handleMessage drops the message once the activity is gone.
     */
    private WeakReference<Activity> mOuter;

    public AlipayHandler(Activity activity)
    {
        mOuter = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg)
    {
        Activity outer = mOuter.get();
        if (outer == null)
        {
            return;
        }
        switch (msg.what)
        {
            case SDK_PAY_FLAG:
                // The cast is unchecked, so whoever sends SDK_PAY_FLAG must put a Map in obj,
                // otherwise the cast throws ClassCastException; the same holds for SDK_AUTH_FLAG
                // below.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000"))
                {
                    Utils.showToastShort(mOuter.get(), "支付成功");
                    UIHelper.startMainActivity(mOuter.get(), 1);

                }
                else
                {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    Utils.showToastShort(mOuter.get(), "支付失败");
                    UIHelper.startMainActivity(mOuter.get(), 1);
                }
                break;
            case SDK_AUTH_FLAG:
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus2 = authResult.getResultStatus();
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus2, "9000") && TextUtils.equals(authResult.getResultCode(), "200"))
                {
                    Toast.makeText(outer, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // 其他状态值则为授权失败
                    Toast.makeText(outer, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
