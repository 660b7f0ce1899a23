/*
 * Robolectric tests of MainActivity's home tab (MainActivityAFragment) and discover tab
 * (MainActivityCFragment), which load data from the service double in AppTest. Each test first
 * assigns main. tab(), machines() and machine() then reach views and adapter items through it, so
 * they must not run before that assignment. The location test changes a system property and the
 * retry test changes the static ApiConfig.WEB_HOST. Both restore the value in a finally block so
 * later tests see the defaults.
 */
package cn.evvibex.lunch;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import cn.evvibex.lunch.bean.ActivitiesModel;
import cn.evvibex.lunch.bean.HomePageMachineModel;
import cn.evvibex.lunch.home.FloatWindowView;
import cn.evvibex.lunch.view.VerticalScrollTextSwicher;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home and discover tabs against the service's replacement. */
public class HomeTest extends AppTest {

    /**
     * Set at the start of each test; the helpers below dereference it.
     */
    private MainActivity main;

    /**
     * Returns the fragment's root view. This is null until the fragment has created its view.
     */
    private View tab(Class<? extends Fragment> type) {
        return fragment(main, type).getView();
    }

    private ListView machines() {
        return tab(MainActivityAFragment.class).findViewById(R.id.listview);
    }

    private String machine(int i) {
        // Reads the machine name of adapter item i, counting from 0 in list order.
        return ((HomePageMachineModel) machines().getAdapter().getItem(i)).getMachineName();
    }

    @Test
    public void homeListsTheCitysMachinesNearestFirstAndPagesOn() {
        main = mainScreen();
        // A first page holds 10 machines.
        waitUntil("a page of machines", () -> machines().getAdapter().getCount() == 10);
        assertEquals("软件谷一号机", machine(0));
        assertEquals("汤山店", machine(9));
        // Each pair of neighbouring items is compared, from (0,1) to (8,9), so distances must
        // never decrease down the list.
        for (int i = 1; i < 10; i++) {
            HomePageMachineModel a = (HomePageMachineModel) machines().getAdapter().getItem(i - 1);
            HomePageMachineModel b = (HomePageMachineModel) machines().getAdapter().getItem(i);
            assertTrue(a.getDistance() <= b.getDistance());
        }

        // Pulling with false loads the next page: the count grows from 10 to 12. Pulling with true
        // refreshes, and the count returns to 10.
        pull(tab(MainActivityAFragment.class).findViewById(R.id.scroll_view), false);
        waitUntil("the second page", () -> machines().getAdapter().getCount() == 12);
        assertEquals("溧水店", machine(11));

        pull(tab(MainActivityAFragment.class).findViewById(R.id.scroll_view), true);
        waitUntil("the first page again", () -> machines().getAdapter().getCount() == 10);
    }

    @Test
    public void distancesAreMeasuredFromTheDistrictTheAddressNames() {
        // Six comma-separated fields: latitude, longitude, province, city, district and full
        // address. The finally block clears the property so other tests keep the default location.
        System.setProperty("lunch.location", "31.9535,118.8399,江苏省,南京市,江宁区,江苏省南京市江宁区双龙大道");
        try {
            main = mainScreen();
            waitUntil("a page of machines", () -> machines().getAdapter().getCount() == 10);
            assertEquals("江宁开发区店", machine(0));
        } finally {
            System.clearProperty("lunch.location");
        }
    }

    @Test
    public void theDistanceFilterNarrowsTheMachines() {
        main = mainScreen();
        waitUntil("a page of machines", () -> machines().getAdapter().getCount() == 10);
        View home = tab(MainActivityAFragment.class);
        home.findViewById(R.id.iv_choose_edit).performClick();
        Spinner distance = home.findViewById(R.id.spinner_distance);
        // The listener is called directly and the selection is set as well, so both the filter
        // state and the spinner show index 1. Done then shortens the list to 2.
        distance.getOnItemSelectedListener().onItemSelected(distance, null, 1, 1);
        distance.setSelection(1);
        home.findViewById(R.id.tv_choose_done).performClick();
        waitUntil("machines within 1 km", () -> machines().getAdapter().getCount() == 2);
        assertEquals("雨花客厅店", machine(1));
    }

    @Test
    public void theActivityAndExchangeFiltersAskTheServiceForThoseMachines() {
        main = mainScreen();
        waitUntil("a page of machines", () -> machines().getAdapter().getCount() == 10);
        View home = tab(MainActivityAFragment.class);
        home.findViewById(R.id.iv_choose_edit).performClick();
        // The exchange filter yields two machines in a fixed order.
        home.findViewById(R.id.cb_choose_convert).performClick();
        home.findViewById(R.id.tv_choose_done).performClick();
        waitUntil("the exchange machines", () -> machines().getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("南京南站店", "禄口机场店"), Arrays.asList(machine(0), machine(1)));

        home.findViewById(R.id.iv_choose_edit).performClick();
        home.findViewById(R.id.cb_choose_activity).performClick();
        // Ticking the activity filter unticks the exchange one, so only one of the two filters
        // applies at a time.
        assertFalse(((CheckBox) home.findViewById(R.id.cb_choose_convert)).isChecked());
        home.findViewById(R.id.tv_choose_done).performClick();
        waitUntil("the machines with activities", () -> machines().getAdapter().getCount() == 6);
        for (int i = 0; i < 6; i++) {
            String type = ((HomePageMachineModel) machines().getAdapter().getItem(i)).getActivitiesType();
            // With the activity filter on, every one of the 6 machines has an activity type from 1
            // to 4.
            assertTrue(Arrays.asList("1", "2", "3", "4").contains(type));
        }
    }

    @Test
    public void theAdsShortcutsAndANoticeOpenTheirPages() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(MainActivityAFragment.class);
        VerticalScrollTextSwicher notices = home.findViewById(R.id.scroll_text);
        // Waits for the first notice text and at least one machine. The address and shortcuts are
        // read only after that.
        waitUntil("the notices and machines", () -> notices.getText().equals("番茄牛腩饭新品上市") && machines().getAdapter().getCount() > 0);
        assertEquals("江苏省南京市雨花台区软件大道", text(home, R.id.tv_address));
        GridView shortcuts = home.findViewById(R.id.gridview);
        List<String> labels = new ArrayList<>();
        // The labels come from each Bean's title, in adapter order.
        for (int i = 0; i < shortcuts.getAdapter().getCount(); i++) labels.add(((MainActivityAFragment.Bean) shortcuts.getAdapter().getItem(i)).title);
        assertEquals(Arrays.asList("秒杀", "推荐", "特惠", "团购", "满减", "兑换", "套餐", "新品"), labels);

        notices.performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue(notice.getStringExtra("url").endsWith("zixun_xq.jsp?ZIXUN_ID=1"));

        ViewPager ads = home.findViewById(R.id.ad_viewpager);
        assertEquals(3, ads.getAdapter().getCount());
        // Child 0 is the first ad page. Clicking its image starts a page whose title and url come
        // from that ad.
        ads.getChildAt(0).findViewById(R.id.iv_item).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals("新品上市：番茄牛腩饭", ad.getStringExtra("title"));
        assertTrue(ad.getStringExtra("url").endsWith("zixun_xq.jsp?ZIXUN_ID=1"));
    }

    @Test
    public void theFloatingAdOpensItsPageAndGoesWithTheHomeTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        // Waits for the ad image to be attached and for a FloatWindowView among the window
        // manager's views.
        waitUntil("the floating ads", () -> floating(windows) != null && windows.getViews().stream().anyMatch(v -> v instanceof FloatWindowView));
        View ad = floating(windows);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time and point (10,10) make a tap. Each event is recycled
        // after it is dispatched.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 10, 10, 0);
            ad.dispatchTouchEvent(e);
            e.recycle();
        }
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("注册送优惠券", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("zixun_xq.jsp?ZIXUN_ID=4"));

        // Pausing the activity removes the floating views from the window manager.
        controller.pause();
        assertNull(floating(windows));
        assertFalse(windows.getViews().stream().anyMatch(v -> v instanceof FloatWindowView));
    }

    /**
     * Returns the img_float_window child of the first window view that contains one, or null if
     * none does.
     */
    private static View floating(ShadowWindowManagerImpl windows) {
        for (View v : windows.getViews()) {
            if (v.findViewById(R.id.img_float_window) != null) return v.findViewById(R.id.img_float_window);
        }
        return null;
    }

    @Test
    public void theNoticesScroll() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VerticalScrollTextSwicher notices = tab(MainActivityAFragment.class).findViewById(R.id.scroll_text);
        waitUntil("the notices", () -> notices.getText().equals("番茄牛腩饭新品上市"));
        // Advancing the main looper five seconds moves the switcher from the first notice to the
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("秒杀专场每天11点开抢", notices.getText());
    }

    @Test
    public void theDiscoverTabListsActivities() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The city name must be known before the test switches to the discover tab. Idling then
        // lets the tab switch complete.
        waitUntil("the location", () -> !g.cityName.isEmpty());
        main.findViewById(R.id.rb_c).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListView list = tab(MainActivityCFragment.class).findViewById(R.id.listview);
        ListView rows = list.getRefreshableView();
        // The count includes header and footer views, so rows exist only when it exceeds both; the
        // first data row is at the header count.
        waitUntil("activity rows", () -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        ActivitiesModel first = (ActivitiesModel) rows.getItemAtPosition(rows.getHeaderViewsCount());
        assertEquals("红烧肉饭", first.getItemName());
        assertEquals("1", first.getType());
    }

    @Test
    public void withTheServiceGoneTheHomeTabOffersARetry() {
        String host = ApiConfig.WEB_HOST;
        // Points the static host at a local address where the test expects no service, so requests
        // fail. The finally block restores the original host for other tests.
        ApiConfig.WEB_HOST = "http://127.0.0.1:9/wfb-war";
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View retry = tab(MainActivityAFragment.class).findViewById(R.id.btn_empty);
            waitUntil("the retry button", () -> retry.getVisibility() == View.VISIBLE);
            assertEquals("网络连接异常~", text(tab(MainActivityAFragment.class), R.id.tv_empty));
            // The empty layout must not be GONE, and it shows the network error text with the
            // retry button.
            assertNotEquals(View.GONE, tab(MainActivityAFragment.class).findViewById(R.id.layout_empty_content).getVisibility());
        } finally {
            ApiConfig.WEB_HOST = host;
        }
    }
}
