package cn.evvibex.lunch;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import cn.evvibex.lunch.mine.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideThenTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BootLoaderActivity guide = next(splash, BootLoaderActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(guide, R.id.tv_goto);

        SplashActivity again = next(guide, SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(again, MainActivity.class);
    }

    @Test
    public void laterLaunchesGoStraightToTheMainScreen() {
        UserServer.saveIsUserFirstLogin(Robolectric.buildActivity(SplashActivity.class).get(), false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(splash, MainActivity.class);
    }

    @Test
    public void loggedOutTheOrderAndMineTabsAskForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof MainActivityAFragment);

        click(main, R.id.rb_b);
        next(main, LoginActivity.class);
        click(main, R.id.rb_d);
        next(main, LoginActivity.class);
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof MainActivityBFragment || f instanceof MineFragment);
        }

        click(main, R.id.rb_c);
        assertTrue(fragment(main, MainActivityCFragment.class).isVisible());
    }
}
