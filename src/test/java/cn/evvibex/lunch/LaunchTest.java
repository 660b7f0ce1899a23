/*
 * Drives the app's start-up and main screens under Robolectric. A first launch is expected to go
 * from splash to the guide pager, back to splash, then to the main screen, while later launches go
 * straight to the main screen. Back on the splash screen must start nothing, and the order and
 * mine tabs send a logged-out user to login. Where the splash screen waits, the main looper's
 * clock is advanced by four seconds, and one test watches java.util.Timer threads to see the
 * splash countdown end after destroy.
 */
package cn.evvibex.lunch;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import cn.evvibex.lunch.mine.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideThenTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BootLoaderActivity guide = next(splash, BootLoaderActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The go button is checked on the last guide page, so the pager is moved there first;
        // getCount() - 1 is that last index.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(guide, R.id.tv_goto);

        SplashActivity again = next(guide, SplashActivity.class);
        // Four seconds of simulated main-looper time let the splash screen's delayed move run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(again, MainActivity.class);
    }

    /** The java.util.Timer threads alive now. */
    static Set<Thread> timerThreads() {
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        // java.util.Timer names its threads "Timer-" plus a number, so the prefix picks out
        // exactly those threads.
        threads.removeIf(t -> !t.getName().startsWith("Timer-"));
        return threads;
    }

    @Test
    public void laterLaunchesGoStraightToTheMainScreen() {
        // Saving false marks the first launch as past, so the guide is skipped; the unstarted
        // activity only supplies a Context.
        UserServer.saveIsUserFirstLogin(Robolectric.buildActivity(SplashActivity.class).get(), false);
        Set<Thread> before = timerThreads();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Set<Thread> countdown = timerThreads();
        // Only threads created while the splash screen was set up remain, which here is its
        // countdown timer.
        countdown.removeAll(before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(splash.get(), MainActivity.class);
        splash.pause().stop().destroy();
        // The timer thread stops on its own schedule after destroy, so its end is polled rather
        // than asserted at once.
        waitUntil("the countdown's thread to end", () -> countdown.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void backOnTheSplashScreenOpensNothing() {
        UserServer.saveIsUserFirstLogin(Robolectric.buildActivity(SplashActivity.class).get(), false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Back was pressed and the activity destroyed before the delay elapsed, so the delay
        // running out must not start any activity.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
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
            // Neither fragment may have been added, because both tabs opened login instead.
            assertFalse(f instanceof MainActivityBFragment || f instanceof MineFragment);
        }

        click(main, R.id.rb_c);
        assertTrue(fragment(main, MainActivityCFragment.class).isVisible());
    }
}
