/*
 * Shows a fading splash image and then leaves for another screen. In debug mode it goes to the
 * main screen at once. On the first launch it records that the launch happened and opens
 * BootLoaderActivity. Otherwise it posts gotoMain to run after Duration, while a Timer counts down
 * the seconds shown on screen. Tapping skip cancels the animation, the countdown and the pending
 * runnable and goes to the main screen. onDestroy removes the runnable and cancels the timer.
 */
package cn.evvibex.lunch;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    Animation anim;
    /**
     * Milliseconds before the delayed gotoMain runs.
     */
    private long Duration = 3000;

    private ImageView iv_content;
    private TextView tvTimedu;
    private LinearLayout llSkip;
    Runnable runnable;
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left on the countdown. The Timer thread lowers the value before it sends each
     * message, so the ticks at 0, 1, 2 and 3 s normally show 3, 2, 1, 0. At 4 s the value is
     * already 0, so message 1 is sent instead and the task stops.
     */
    int timeLimit = 4;

    @Override
    public Object InitLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void InitView() {
        iv_content = (ImageView) findViewById(R.id.iv_content);
        tvTimedu = (TextView) findViewById(R.id.tv_timedu);
        llSkip = (LinearLayout) findViewById(R.id.ll_skip);

        //渐变展示启动屏  
        anim = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        iv_content.setImageResource(R.mipmap.splash);
        iv_content.startAnimation(anim);

    }

    @Override
    public void InitListener() {
        llSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anim.cancel();
                task.cancel();
                gotoMain();
                // Without this, the runnable posted in InitProcess would call gotoMain a second
                // time once Duration passes.
                iv_content.removeCallbacks(runnable);
            }
        });
    }

    @Override
    public void InitProcess() {
        if (g.DEBUG) {
            gotoMain();
            Utils.showToastShort(activity, "测试版本~");
        } else {
            //判断是否第一次进入应用程序
            boolean bFirst = UserServer.readIsUserFirstLogin(activity);
            if (bFirst == true) {
                //第一次进入，记录状态
                UserServer.saveIsUserFirstLogin(activity, false);
                //进入到引导页面
                Intent intent = new Intent(activity, BootLoaderActivity.class);
                startActivity(intent);
                finish();
            } else {
                starttimer();
                runnable = new Runnable() {
                    public void run() {
                        gotoMain();
                    }
                };
                // Posting on the image view runs gotoMain on that view's UI thread, and
                // removeCallbacks on the same view cancels it.
                iv_content.postDelayed(runnable, Duration);
            }
        }
    }

    void gotoMain() {
        UIHelper.startMainActivity(activity);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the screen is gone, the delayed gotoMain must not open the main screen, and the
        // countdown's thread ends.
        iv_content.removeCallbacks(runnable);
        // The timer exists only on the non-debug, non-first-launch path.
        if (timer != null) timer.cancel();
    }

    /**
     * 获取最新通知消息
     */
    void requestNetData_selectNotice() {
        // Posts page 1 with 10 rows to the host built here. Code 0 writes that host into
        // ApiConfig.HOST and ApiConfig.WEB_HOST, which changes the host used by every later
        // request that reads them.
        new NetHelper3(mRequestQueue) {

            String HOST = "http://192.168.8.8:8080/";
            String WEB_HOST = HOST + "wfb-war";

            @Override
            public String thread_init(Map<String, String> params) {

                params.put("page", "1");
                params.put("rows", "10");

                return WEB_HOST + "/webapp/common/common-info/selectNotice";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject js = new JSONObject(message);
                if (js.getInt("code") == 0) {
                    ApiConfig.HOST = HOST;
                    ApiConfig.WEB_HOST = WEB_HOST;

                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
            }
        }.start_POST();
    }

    /**
     * 启动倒计时
     */
    private void starttimer() {

        // A Handler built with no Looper uses the Looper of the thread calling starttimer. The
        // label updates therefore run there, not on the Timer's own thread.
        Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 0:
                        tvTimedu.setText(" " + timeLimit + " 秒");
                        break;
                    case 1:
                        //停止计时器
                        task.cancel();
                        break;
                }
            }
        };

        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                if (timeLimit == 0) {
                    message.what = 1;
                } else {
                    message.what = 0;
                    timeLimit--;
                }
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        // The first run happens at once and later runs follow every 1000 ms until task.cancel.
        timer.schedule(task, 0, 1000);
    }
}
