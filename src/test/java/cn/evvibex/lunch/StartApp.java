package cn.evvibex.lunch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): runs the app under Robolectric from its launcher intent until the main
 * screen shows, then opens the discover tab, saving a screenshot of each screen it passes under
 * target/screens/. The lunch service's replacement is started first, in-process, and the app is
 * pointed at it (see AppTest).
 * Run with: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class StartApp extends AppTest {

    private int shots;

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("cn.evvibex.lunch");
        Activity screen = show(intent);
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof BootLoaderActivity) {
                ViewPager pager = screen.findViewById(R.id.viewpager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                shot(screen);
                screen.findViewById(R.id.tv_goto).performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            screen = show(shadowOf(screen).getNextStartedActivity());
        }
        settle(3000);
        shot(screen);
        screen.findViewById(R.id.rb_c).performClick();
        settle(2000);
        shot(screen);
    }

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        shot(activity);
        return activity;
    }

    private void shot(Activity activity) throws Exception {
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        screenshot(activity, file);
        System.out.println("screen: " + file);
    }
}
