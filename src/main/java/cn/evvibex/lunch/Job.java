/*
 * Waits up to waittime milliseconds for a condition supplied by the caller, polling it every 100
 * ms on a CountDownTimer. It then runs the follow-up task once: as soon as the condition holds, or
 * at timeout regardless.
 */
package cn.evvibex.lunch;

import android.os.CountDownTimer;

/**
 * 间隔调度器, 该调度器提供超时退出监控,例如: 当多函数调用都完成了, 后者才可以做相关工作,这时候,就可以使用该调度器
 */
public class Job {
    /**
     * 
     * @param action
     *            动作, 检查是否可以做下一事情
     * @param runnable
     *            下一事情的线程
     * @param waittime
     *            最大等待时间
     */
    public static void WaitToGo(final Action action, final Runnable runnable, int waittime) {

        new CountDownTimer(waittime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (action.isTimeToGo()) {
                    // Cancelling first stops onFinish from running the task a second time.
                    cancel();
                    runnable.run();
                }
            }

            @Override
            public void onFinish() {
                runnable.run();
            }
        }.start();

    }

    public static class Action {
        /**
         * 检查是否可以执行下一事情
         */
        public boolean isTimeToGo() {
            // The default never signals readiness, so a plain Action always waits the full time.
            return false;
        }
    }
}
