package cn.evvibex.lunch;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import cn.evvibex.lunch.bean.ActivitiesModel;
import cn.evvibex.lunch.bean.HomePageMachineModel;
import cn.evvibex.lunch.view.VerticalScrollTextSwicher;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home and discover tabs against the service's replacement. */
public class HomeTest extends AppTest {

    private MainActivity main;

    private View tab(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private ListView machines() {
        return tab(MainActivityAFragment.class).findViewById(R.id.listview);
    }

    private String machine(int i) {
        return ((HomePageMachineModel) machines().getAdapter().getItem(i)).getMachineName();
    }

    @Test
    public void homeListsTheCitysMachinesNearestFirstAndPagesOn() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("a page of machines", () -> machines().getAdapter().getCount() == 10);
        assertEquals("软件谷一号机", machine(0));
        assertEquals("汤山店", machine(9));
        for (int i = 1; i < 10; i++) {
            HomePageMachineModel a = (HomePageMachineModel) machines().getAdapter().getItem(i - 1);
            HomePageMachineModel b = (HomePageMachineModel) machines().getAdapter().getItem(i);
            assertTrue(a.getDistance() <= b.getDistance());
        }

        pull(tab(MainActivityAFragment.class).findViewById(R.id.scroll_view), false);
        waitUntil("the second page", () -> machines().getAdapter().getCount() == 12);
        assertEquals("溧水店", machine(11));
    }

    @Test
    public void theDistanceFilterNarrowsTheMachines() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("a page of machines", () -> machines().getAdapter().getCount() == 10);
        View home = tab(MainActivityAFragment.class);
        home.findViewById(R.id.iv_choose_edit).performClick();
        Spinner distance = home.findViewById(R.id.spinner_distance);
        distance.getOnItemSelectedListener().onItemSelected(distance, null, 1, 1);
        distance.setSelection(1);
        home.findViewById(R.id.tv_choose_done).performClick();
        waitUntil("machines within 1 km", () -> machines().getAdapter().getCount() == 2);
        assertEquals("雨花客厅店", machine(1));
    }

    @Test
    public void theNoticesScroll() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VerticalScrollTextSwicher notices = tab(MainActivityAFragment.class).findViewById(R.id.scroll_text);
        waitUntil("the notices", () -> notices.getText().equals("番茄牛腩饭新品上市"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("秒杀专场每天11点开抢", notices.getText());
    }

    @Test
    public void theDiscoverTabListsActivities() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the location", () -> !g.cityName.isEmpty());
        main.findViewById(R.id.rb_c).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListView list = tab(MainActivityCFragment.class).findViewById(R.id.listview);
        ListView rows = list.getRefreshableView();
        waitUntil("activity rows", () -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        ActivitiesModel first = (ActivitiesModel) rows.getItemAtPosition(rows.getHeaderViewsCount());
        assertEquals("红烧肉饭", first.getItemName());
        assertEquals("1", first.getType());
    }

    @Test
    public void withTheServiceGoneTheHomeTabOffersARetry() {
        String host = ApiConfig.WEB_HOST;
        ApiConfig.WEB_HOST = "http://127.0.0.1:9/wfb-war";
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View retry = tab(MainActivityAFragment.class).findViewById(R.id.btn_empty);
            waitUntil("the retry button", () -> retry.getVisibility() == View.VISIBLE);
            assertEquals("网络连接异常~", ((android.widget.TextView) tab(MainActivityAFragment.class).findViewById(R.id.tv_empty)).getText().toString());
            assertNotEquals(View.GONE, tab(MainActivityAFragment.class).findViewById(R.id.layout_empty_content).getVisibility());
        } finally {
            ApiConfig.WEB_HOST = host;
        }
    }
}
