package cn.evvibex.lunch;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchGoesThroughTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BootLoaderActivity.class.getName(), next.getComponent().getClassName());
        BootLoaderActivity guide = Robolectric.buildActivity(BootLoaderActivity.class, next).setup().get();
    }
}
