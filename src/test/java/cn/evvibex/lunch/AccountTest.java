/*
 * Drives logging in, registering, logging out and the signed service calls through the app's
 * activities under Robolectric, against the in-process service that AppTest starts. Each test
 * builds its screens, types into fields and clicks, then waits with waitUntil, await or toastShows
 * for the real HTTP answer. After that it checks the tip view, the latest toast, the activity
 * started next or UserServer's static login state. Each test makes its own user with newUser or
 * freePhone, so no test depends on another's accounts.
 */
package cn.evvibex.lunch;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.evvibex.lunch.mine.MineFragment;
import cn.evvibex.lunch.mine.MineinfoActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.app.BaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import lunch.server.LunchServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, registering, logging out and the signed calls, through the app's screens. */
public class AccountTest extends AppTest {

    /** The text of the tip UtilsTipView shows in the screen's layout_tip. */
    static String tip(Activity activity) {
        // Returns null rather than throwing when the screen has not shown a tip yet.
        View tip = tipView(activity);
        return tip == null ? null : text(tip, R.id.tv_title);
    }

    static View tipView(Activity activity) {
        // Assumes the screen's layout holds layout_tip; the tip inside it is found by its tag
        // layout_title_toast.
        return ((ViewGroup) activity.findViewById(R.id.layout_tip)).findViewWithTag("layout_title_toast");
    }

    @Test
    public void logInFromTheMineTabKeepsTheUserAndTheName() {
        String phone = newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, the rb_d tab does not switch tabs but starts LoginActivity.
        click(main, R.id.rb_d);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_input_username, phone);
        type(login, R.id.et_input_password, "123456");
        click(login, R.id.btn_submit);
        // The login request goes over real HTTP, so the test waits for UserServer's static state
        // instead of checking right after the click.
        waitUntil("login", UserServer::isLogin);
        assertEquals(phone, UserServer.getUser().getTelephone());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Once logged in, the same tab starts no screen and shows MineFragment instead.
        click(main, R.id.rb_d);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment && f.isVisible()));
        // A new login screen fills in the last phone that logged in, so that value outlives the
        // first screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, ((EditText) again.findViewById(R.id.et_input_username)).getText().toString());
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServicesRefusal() throws AuthFailureError {
        String phone = newUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The three local checks run in this order: empty phone, a blank password (a single space
        // counts as none), then Chinese characters in the password.
        type(login, R.id.et_input_username, "");
        click(login, R.id.btn_submit);
        assertEquals("请输入手机号", tip(login));
        type(login, R.id.et_input_username, phone);
        type(login, R.id.et_input_password, " ");
        click(login, R.id.btn_submit);
        assertEquals("请输入密码", tip(login));
        type(login, R.id.et_input_password, "密码123456");
        click(login, R.id.btn_submit);
        assertEquals("请勿输入中文字符", tip(login));
        type(login, R.id.et_input_password, "654321");
        // Records each finished request, so its headers can be read after the answer arrives.
        List<Request<?>> sent = new ArrayList<>();
        login.mRequestQueue.addRequestFinishedListener(sent::add);
        click(login, R.id.btn_submit);
        // 654321 is not the 123456 that newUser registered, so the service refuses and the screen
        // shows its message as the tip.
        waitUntil("the refusal", () -> "密码错误".equals(tip(login)));
        assertFalse(UserServer.isLogin());
        // The phone and password go in the body alone, not in headers too.
        assertEquals(Set.of("Charset", "Content-Type"), sent.get(0).getHeaders().keySet());
    }

    @Test
    public void eachLoginScreensTipGoesTwoSecondsAfterItShows() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(first, R.id.et_input_username, "");
        click(first, R.id.btn_submit);
        // Timeline: the first tip shows at 0s and the second at 1s; at 2.5s the second is still
        // visible, and at 4.5s both are gone, so the second screen's tip does not restart the
        // first one's timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(second, R.id.et_input_username, "");
        click(second, R.id.btn_submit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, tipView(second).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, tipView(first).getVisibility());
        assertEquals(View.GONE, tipView(second).getVisibility());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        // A phone nobody has registered, so the register screen's check passes.
        String phone = freePhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.layout_right);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        click(register, R.id.btn_register_next);
        ValidateActivity validate = await(register, ValidateActivity.class);
        // A wrong code must first be refused with 验证码错误, then the service's real code for this
        // phone moves on to the password screen.
        enterCode(validate, phone, "验证码错误");
        SetpassActivity setpass = await(validate, SetpassActivity.class);
        // A password with Chinese characters is refused by a toast and the screen stays open; a
        // valid one returns to LoginActivity.
        submitPassword(setpass, "abc中文123");
        assertEquals("请勿输入中文字符~", ShadowToast.getTextOfLatestToast());
        submitPassword(setpass, "abc123");
        await(setpass, LoginActivity.class);
        assertEquals("注册成功~", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password shows that the service stored the password set during
        // registration.
        login(phone, "abc123");
        assertEquals(phone, UserServer.getUser().getTelephone());
    }

    @Test
    public void theCodeCountdownEndsWithItsTimersThread() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, freePhone());
        click(register, R.id.btn_register_next);
        // The threads present before the code screen opens are taken away from those present after
        // it, which leaves the threads its countdown started.
        Set<Thread> before = LaunchTest.timerThreads();
        ValidateActivity validate = await(register, ValidateActivity.class);
        Set<Thread> countdown = LaunchTest.timerThreads();
        countdown.removeAll(before);
        validate.timeLimit = 1; // its last second, not to wait a minute
        // The button reads " 获取 ", spaces included, once the countdown has ended.
        waitUntil("the fetch button", () -> " 获取 ".equals(text(validate, R.id.btn_fetch_again)));
        // The countdown's own thread must end when the count finishes, before AppTest's @After
        // cancels any Timer.
        waitUntil("the countdown's thread to end", () -> countdown.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void registerRefusesAnEmptyOrTakenPhone() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With no phone typed, the refusal is a local toast and no request is sent.
        click(register, R.id.btn_register_next);
        assertEquals("请输入手机号~", ShadowToast.getTextOfLatestToast());
        // newUser's phone is already registered, so the service refuses it and no code screen is
        // started.
        type(register, R.id.et_phone, newUser());
        click(register, R.id.btn_register_next);
        toastShows("该手机号已注册");
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void logOutFromTheProfile() {
        signedIn();
        MineinfoActivity info = Robolectric.buildActivity(MineinfoActivity.class).setup().get();
        // The click opens a dialog; confirm taps its 确定, which logs out and returns to the main
        // screen.
        click(info, R.id.btn_award);
        confirm();
        assertFalse(UserServer.isLogin());
        assertEquals("已退出~", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void pressingBackTwiceOnTheMainScreenLeavesAndForgetsTheUser() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first Back only warns and keeps the user; the second finishes the screen and clears
        // UserServer's login.
        main.onBackPressed();
        assertEquals("再按一次退出应用~", ShadowToast.getTextOfLatestToast());
        assertTrue(UserServer.isLogin());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertFalse(UserServer.isLogin());
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingTheMainScreenEndsItsAndItsTabsRequestThreads() throws InterruptedException {
        signedIn();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the home tab's requests are answered, so the queues are at rest before their
        // dispatcher threads are collected.
        answered(fragment(screen.get(), MainActivityAFragment.class));
        List<Thread> threads = new ArrayList<>();
        threads.add(ReflectionHelpers.getField(screen.get().mRequestQueue, "mCacheDispatcher"));
        for (Fragment tab : screen.get().getSupportFragmentManager().getFragments()) {
            Object queue = tab instanceof BaseFragment ? ReflectionHelpers.getField(tab, "mRequestQueue") : null;
            if (queue != null) threads.add(ReflectionHelpers.getField(queue, "mCacheDispatcher"));
        }
        // More than one thread means at least one tab's queue was found besides the main screen's
        // own.
        assertTrue(threads.size() > 1);
        // Destroying the screen must stop every queue; each thread gets up to five seconds to end.
        screen.pause().stop().destroy();
        for (Thread thread : threads) {
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void aUserCallNeedsTheSignOfTheUsersToken() throws Exception {
        signedIn();
        String token = UserServer.getLoginResult().getFToken();
        String body = body("fId", UserServer.getUser().getUserId());
        // The same Base64 body is posted three times: with the sign the service computes from the
        // token it succeeds (code 0), with a wrong sign it gets BAD_SIGN, and with no sign header
        // at all it gets NOT_LOGGED_IN.
        assertEquals(0, post("/webapp/user/user-info/selectUserDate", body, LunchServer.sign(token, body)).getInt("code"));
        assertEquals(LunchServer.BAD_SIGN, post("/webapp/user/user-info/selectUserDate", body, "0123456789abcdef").getInt("code"));
        assertEquals(LunchServer.NOT_LOGGED_IN, post("/webapp/user/user-info/selectUserDate", body, null).getInt("code"));
    }
}
