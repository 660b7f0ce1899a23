package cn.evvibex.lunch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import lunch.server.LunchServer;
import lunch.server.Store;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: the host setting, waiting for answers, following started screens. */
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

    /** The app keeps its user in static fields, which outlive a test: each test starts logged out. */
    @Before
    public void startLoggedOut() {
        UserServer.exit();
    }

    private static int phones;

    /** Calls the service the way the app does (Base64 JSON body), for a test's setup; returns the answer. */
    public static JSONObject call(String path, String... keyValues) {
        try {
            JSONObject params = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
            HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.WEB_HOST + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(Base64.getEncoder().encode(params.toString().getBytes(StandardCharsets.UTF_8)));
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new user with the service (password 123456) and returns the phone. */
    public static String newUser() {
        String phone;
        do {
            phone = String.format("139%08d", ++phones);
        } while (call("/webapp/user/user-info/check", "telephone", phone).optInt("code", -1) != 0);
        JSONObject answer = call("/webapp/user/user-info/register", "telephone", phone, "password", "123456",
                "check", server.sms.lastCode(phone), "register", "2");
        assertEquals(answer.toString(), 0, answer.optInt("code", -1));
        return phone;
    }

    /** Logs in through the login screen and waits until the app holds the user. */
    public static void login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_input_password)).setText(password);
        click(login, R.id.btn_submit);
        waitUntil("login", UserServer::isLogin);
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

    /** The screen the activity started last, which must be of the expected class, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a pull-to-refresh view with a finger: down pulls to refresh, up pulls to load more. */
    public static void pull(PullToRefreshBase<?> view, boolean down) {
        View inner = view.getRefreshableView();
        if (inner instanceof ListView) {
            ((ListView) inner).setSelection(down ? 0 : ((ListView) inner).getCount() - 1);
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
