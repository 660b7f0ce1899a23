package cn.evvibex.lunch;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import lunch.server.LunchServer;
import lunch.server.Store;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: the service, the host setting, waiting for answers, driving screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The lunch service's replacement, started in-process on a free port; the app is pointed at it. */
    protected static LunchServer server;

    static {
        try {
            server = new LunchServer(Store.load()).start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("lunch.host", "http://127.0.0.1:" + server.port() + "/");
    }

    private static int phones;
    private final List<Activity> screens = new ArrayList<>();

    /**
     * The app keeps its user in static fields, which outlive a test: each test starts logged out.
     * The screens the test opens are noted, so their countdowns can be stopped afterwards.
     */
    @Before
    public void startLoggedOut() {
        UserServer.exit();
        // ButterKnife takes no click until a click's posted runnable runs; a test that ended first
        // would leave its static flag off for the tests after it.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                screens.add(a);
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    /**
     * The code screens count down on a java.util.Timer that outlives the test and would touch their
     * views during the next one: stop every Timer the test's screens hold.
     */
    @After
    public void stopCountdowns() throws IllegalAccessException {
        for (Activity screen : screens) {
            for (Class<?> c = screen.getClass(); c != Activity.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() != Timer.class) continue;
                    f.setAccessible(true);
                    Timer timer = (Timer) f.get(screen);
                    if (timer != null) timer.cancel();
                }
            }
        }
    }

    /** Calls the service the way the app does (Base64 JSON body), for a test's setup; returns the answer. */
    public static JSONObject call(String path, String... keyValues) {
        return post(path, body(keyValues), null);
    }

    /** The body the app sends for these params: their JSON object in Base64. */
    public static String body(String... keyValues) {
        try {
            JSONObject params = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
            return Base64.getEncoder().encodeToString(params.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a body to the service, with the sign header when one is given; returns the answer. */
    public static JSONObject post(String path, String body, String sign) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.WEB_HOST + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (sign != null) c.setRequestProperty("sign", sign);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The signed-in user's row in the service. */
    public static Map<String, Object> me() {
        return server.store.find("users", "userId", UserServer.getUser().getUserId());
    }

    /** The service forgets its sessions, as when it restarts. */
    public static void sessionsLost() {
        synchronized (server.store) {
            ReflectionHelpers.<Map<?, ?>>getField(server.store, "tokens").clear();
        }
    }

    /** On a password screen: types the new password and its confirmation, and commits. */
    public static void submitPassword(Activity screen, String password) {
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_password_again, password);
        click(screen, R.id.btn_commit);
    }

    /** A phone number nobody has registered. */
    public static String freePhone() {
        String phone;
        do {
            phone = String.format("139%08d", ++phones);
        } while (call("/webapp/user/user-info/check", "telephone", phone).optInt("code", -1) != 0);
        return phone;
    }

    /** Registers a new user with the service (password 123456) and returns the phone. */
    public static String newUser() {
        String phone = freePhone();
        JSONObject answer = call("/webapp/user/user-info/register", "telephone", phone, "password", "123456",
                "check", server.sms.lastCode(phone), "register", "2");
        assertEquals(answer.toString(), 0, answer.optInt("code", -1));
        return phone;
    }

    /** A code that is not the given one. */
    public static String wrongCode(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** On a screen that checks an SMS code: a wrong code is refused with the toast, then the phone's code is sent. */
    public static void enterCode(Activity screen, String phone, String refusal) {
        String code = server.sms.lastCode(phone);
        type(screen, R.id.et_check, wrongCode(code));
        click(screen, R.id.btn_next);
        toastShows(refusal);
        type(screen, R.id.et_check, code);
        click(screen, R.id.btn_next);
    }

    /**
     * Logs in through the login screen and waits until the app holds the user, then drops the
     * screens the login started: the queue of started screens is the application's, newest first,
     * and would hide the ones a test expects.
     */
    public static void login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_input_username, phone);
        type(login, R.id.et_input_password, password);
        click(login, R.id.btn_submit);
        waitUntil("login", UserServer::isLogin);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Logs the user in with password 123456; returns the phone. */
    public static String signedIn(String phone) {
        login(phone, "123456");
        return phone;
    }

    /** A new user, logged in; returns the phone. */
    public static String signedIn() {
        return signedIn(newUser());
    }

    /** Runs the main looper until the condition holds; requests run on real threads meanwhile. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until every request the screen sent has been answered and its answer handled (NetHelper3
     * queues a request from a thread of its own, so the queue must stay empty for a moment).
     */
    public static void answered(Object screen) {
        Set<?> inFlight = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "mRequestQueue"), "mCurrentRequests");
        for (int quiet = 0; quiet < 2; quiet++) {
            waitUntil("the answers to " + screen.getClass().getSimpleName(), () -> {
                synchronized (inFlight) {
                    return inFlight.isEmpty();
                }
            });
            settle(150);
        }
    }

    /**
     * Opens the main screen once its home list holds the first page. The home tab asks for it more
     * than once as it starts (on start, on resume when logged in, on the location fix), and each ask
     * reads the page number on a thread of its own, so one that runs after an answer has moved the
     * page on gets the next page; a pull down, once all are answered, asks for the first page alone.
     */
    public static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityAFragment home = fragment(main, MainActivityAFragment.class);
        answered(home);
        pull(main.findViewById(R.id.scroll_view), true);
        answered(home);
        return main;
    }

    /** The screen's fragment of this type (a tab of the main screen, for one). */
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper for a while of real time, so answers can arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void toastShows(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen the activity started last, which must be of the expected class, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until the activity starts a screen, which must be the expected one; returns it, built and resumed. */
    public static <T extends Activity> T await(Activity from, Class<T> expected) {
        waitUntil(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** Clicks a view and runs what the click posts (ButterKnife takes no further click until then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        // A finger can only tap what takes room on the laid-out screen; performClick alone would not see it.
        if (view.isLaidOut()) assertTrue("no width: " + activity.getResources().getResourceEntryName(id), view.getWidth() > 0);
        tap(view);
    }

    /** Taps 确定 on the dialog shown last. */
    public static void confirm() {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Rows of a list, not counting its header and footer views. */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list inside the screen's pull-to-refresh view. */
    public static ListView listIn(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The shown row of the data item at index (after the headers), laid out. */
    public static View row(ListView list, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    public static void clickRow(ListView list, int index) {
        int position = list.getHeaderViewsCount() + index;
        list.performItemClick(row(list, index), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a pull-to-refresh view with a finger: down pulls to refresh, up pulls to load more. */
    public static void pull(PullToRefreshBase<?> view, boolean down) {
        View inner = view.getRefreshableView();
        if (inner.getViewRootImpl() != null) {
            // A finger on the screen puts the window in touch mode, where a list can scroll to its header row.
            ReflectionHelpers.callInstanceMethod(inner.getViewRootImpl(), "ensureTouchModeLocally", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        if (inner instanceof ListView) {
            ListView list = (ListView) inner;
            list.setSelection(down ? 0 : Math.max(0, list.getCount() - 2));
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        } else {
            inner.scrollTo(0, down ? 0 : Integer.MAX_VALUE / 2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        float step = (down ? 1 : -1) * 100 * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 10, 300 + Math.min(i, 2) * step, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the screen into a PNG file (needs Robolectric's native graphics mode). */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
