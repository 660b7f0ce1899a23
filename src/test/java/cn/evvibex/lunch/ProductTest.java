/*
 * Checks the product detail screen, its reviews page and the home tab's shortcut screens, driving
 * them with clicks and reading the views and the test server's store. openProduct reaches a
 * product through the home tab and the shop of machine 1. shortcut opens a grid entry by its
 * label, and tab and names then read the pull-to-refresh lists those screens hold. Those lists
 * carry an extra first row and last row, so a list of n items counts n + 2 and names reads only
 * the rows in between. One test points the static ApiConfig.WEB_HOST at an unreachable address and
 * restores it in a finally block, so later tests keep the real host.
 */
package cn.evvibex.lunch;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evvibex.lunch.bean.ActivitiesModel;
import cn.evvibex.lunch.bean.ItemModel;
import cn.evvibex.lunch.bean.ReviewModel;
import cn.evvibex.lunch.play.PlayInfo2Activity;
import cn.evvibex.lunch.play.PlayInfoActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cn.evvibex.lunch.ShopTest.home;
import static cn.evvibex.lunch.ShopTest.items;
import static cn.evvibex.lunch.ShopTest.openShop;
import static cn.evvibex.lunch.ShopTest.press;
import static cn.evvibex.lunch.ShopTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product (ProductDetailActivity) and its reviews; the activity zone and the shortcut lists. */
public class ProductTest extends AppTest {

    /** Opens 红烧肉饭 (on sale at 15.00 instead of 18.00) from the shop of machine 1, its detail loaded. */
    static ProductDetailActivity openProduct() {
        // Row 0 of the shop's items is 红烧肉饭, and its logo opens the detail. The name arrives only
        // after a request, hence the wait.
        ShopDetailActivity shop = openShop(home());
        row(items(shop), 0).findViewById(R.id.iv_logo).performClick();
        ProductDetailActivity product = next(shop, ProductDetailActivity.class);
        waitUntil("the detail", () -> text(product, R.id.tv_name).equals("红烧肉饭"));
        return product;
    }

    @Test
    public void aProductShowsItsActivityAndIsCollectedAndUncollected() {
        ProductDetailActivity product = openProduct();
        assertEquals("￥15.00", text(product, R.id.tv_price));
        // The activity tag is set as the view's hint, not its text.
        assertEquals("限时特价", ((TextView) product.findViewById(R.id.tv_price_tag)).getHint().toString());
        assertEquals("结束时间：2099-12-31 23:59:59", text(product, R.id.tv_play_tips));
        assertEquals("盒饭", text(product, R.id.tv_category));
        assertEquals("共3条", text(product, R.id.tv_reviewNums));
        // Three reviews averaging 4.0, compared within 0.01.
        assertEquals(4.0f, ((RatingBar) product.findViewById(R.id.rb_comment_avg)).getRating(), 0.01);
        CheckBox like = product.findViewById(R.id.cb_like);
        assertFalse(like.isChecked());

        answered(product);
        // The like box flips only once the server answers, so the wait polls the box rather than
        // the toast.
        click(product, R.id.layout_right_checkbox);
        waitUntil("collected", like::isChecked);
        assertEquals("收藏成功~", ShadowToast.getTextOfLatestToast());
        Object me = UserServer.getUser().getUserId();
        // The store row for this user has collectType "1" and itemId 1, this product.
        Map<String, Object> collect = server.store.findAll("collects", "userId", me).get(0);
        assertEquals("1", collect.get("collectType"));
        assertEquals(1L, collect.get("itemId"));

        // A second screen built from the same intent must load the collected state from the
        // server, which shows the collect was stored. It then removes the collect.
        ProductDetailActivity again = Robolectric.buildActivity(ProductDetailActivity.class, product.getIntent()).setup().get();
        waitUntil("shown collected", () -> ((CheckBox) again.findViewById(R.id.cb_like)).isChecked());
        answered(again);
        click(again, R.id.layout_right_checkbox);
        waitUntil("uncollected", () -> !((CheckBox) again.findViewById(R.id.cb_like)).isChecked());
        assertEquals("取消收藏成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.findAll("collects", "userId", me).isEmpty());
    }

    @Test
    public void plusAndMinusAddAndTakeTheProductOutOfTheCart() {
        ProductDetailActivity product = openProduct();
        // Two taps on plus at 15.00 each give 2 portions and ￥30.00 in the bar.
        press(product.getWindow().getDecorView(), R.id.iv_add, 2);
        assertEquals("2", text(product, R.id.tv_count));
        assertEquals("共2份", text(product, R.id.tv_bar_count));
        assertEquals("￥30.00", text(product, R.id.tv_bar_money));

        press(product.getWindow().getDecorView(), R.id.iv_sub, 2);
        // At zero, the bar count is empty, buy is disabled and the cart queried with "1" holds
        // nothing.
        assertEquals("", text(product, R.id.tv_bar_count));
        assertFalse(product.findViewById(R.id.t_bar_buy).isEnabled());
        assertTrue(product.adapter_bar.query_cart("1").isEmpty());
    }

    @Test
    public void aProductTheMachineNoLongerHasOpensNoReviewsAndAddsNothing() {
        signedIn();
        // Opens product "4" on machine "1", which no longer carries it.
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("id", "4").putExtra("machineId", "1")).setup().get();
        answered(product);
        click(product, R.id.layout_comment);
        // The reviews entry starts no screen.
        assertNull(shadowOf(product).getNextStartedActivity());
        click(product, R.id.iv_add);
        assertEquals("", text(product, R.id.tv_bar_count));
    }

    @Test
    public void theReviewsPageListsAndPagesTheReviews() {
        ProductDetailActivity product = openProduct();
        click(product, R.id.layout_comment);
        ProductDetailCommentListActivity reviews = next(product, ProductDetailCommentListActivity.class);
        ListView list = listIn(reviews, R.id.listview);
        // The five rows are the three reviews plus the list's extra first and last rows, so
        // position 1 is the first review.
        waitUntil("the reviews", () -> list.getAdapter().getCount() == 5);
        assertEquals("取餐时饭有点凉了。", ((ReviewModel) list.getItemAtPosition(1)).getBuyerContent());
        // Pulling from the end asks for the next page. There is none, so a toast says so and the
        // count stays at 5.
        pull(reviews.findViewById(R.id.listview), false);
        waitUntil("the end", () -> "没有更多数据~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, list.getAdapter().getCount());
        // The view drawn for row 1 shows its reviewer's name.
        assertEquals("小明", text(shown(list, 1), R.id.tv_username));
    }

    /** Opens a shortcut of the home tab's grid by its label. */
    static android.app.Activity shortcut(MainActivity main, String label, Class<? extends android.app.Activity> screen) {
        GridView grid = main.findViewById(R.id.gridview);
        // Every item whose title equals the label is clicked, not only the first. next then takes
        // the screen that the click started.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((MainActivityAFragment.Bean) grid.getAdapter().getItem(i)).title.equals(label)) grid.performItemClick(null, i, 0);
        }
        return next(main, screen);
    }

    static ListView tab(PlayInfoActivity zone, int i) {
        // i indexes the fragment manager's list of fragments. Rows are read from the inner
        // ListView inside each fragment's PullToRefreshListView.
        Fragment f = zone.getSupportFragmentManager().getFragments().get(i);
        return ((PullToRefreshListView) f.getView().findViewById(R.id.listview)).getRefreshableView();
    }

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Skips the first and last rows. Each row in between must be an ItemModel or an
        // ActivitiesModel, or the cast throws.
        for (int i = 1; i < list.getCount() - 1; i++) {
            Object row = list.getItemAtPosition(i);
            out.add(row instanceof ItemModel ? ((ItemModel) row).getItemName() : ((ActivitiesModel) row).getItemName());
        }
        return out;
    }

    @Test
    public void theActivityZoneListsRunningAndComingActivitiesAndOpensThem() {
        MainActivity main = home();
        PlayInfoActivity flash = (PlayInfoActivity) shortcut(main, "秒杀", PlayInfoActivity.class);
        // Counts of 5, 4 and 3 are 3, 2 and 1 items plus the two extra rows. Tab 2 holds the one
        // coming activity.
        waitUntil("the three tabs", () -> tab(flash, 0).getCount() == 5 && tab(flash, 1).getCount() == 4 && tab(flash, 2).getCount() == 3);
        assertEquals(List.of("小笼包"), names(tab(flash, 2)));
        // Position 1 is the first item, just past the extra top row.
        tab(flash, 2).performItemClick(null, 1, 0);
        ProductDetailActivity coming = next(flash, ProductDetailActivity.class);
        assertEquals("预告中", text(coming, R.id.tv_product_status));
        // A coming product is marked 预告中 and shows a start time instead of an end time.
        waitUntil("the start time", () -> text(coming, R.id.tv_play_tips).equals("开始时间：2099-01-01 00:00:00"));
        assertEquals("￥10.00", text(coming, R.id.tv_price));

        PlayInfoActivity save = (PlayInfoActivity) shortcut(main, "满减", PlayInfoActivity.class);
        // Three rows are one machine with a rule. Clicking it opens that machine's shop, machine
        // "5".
        waitUntil("the machines with rules", () -> tab(save, 0).getCount() == 3);
        ActivitiesModel rule = (ActivitiesModel) tab(save, 0).getItemAtPosition(1);
        assertEquals("满30减5", rule.getRule1());
        tab(save, 0).performItemClick(null, 1, 0);
        Intent shop = shadowOf(save).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("5", shop.getStringExtra("machineId"));
    }

    @Test
    public void aTabPulledWhileTheServiceIsGoneStopsRefreshing() {
        PlayInfoActivity flash = (PlayInfoActivity) shortcut(home(), "秒杀", PlayInfoActivity.class);
        waitUntil("the first tab", () -> tab(flash, 0).getCount() == 5);
        ListView rows = tab(flash, 0);
        String host = ApiConfig.WEB_HOST;
        // Port 9 on the loopback address is expected to refuse the connection, so the pull's
        // request fails. The static host is put back in finally even if the pull throws.
        ApiConfig.WEB_HOST = "http://127.0.0.1:9/wfb-war";
        try {
            // true pulls from the top, which is a refresh, unlike the pull from the end in the
            // reviews test.
            pull((PullToRefreshListView) rows.getParent(), true);
            answered(flash);
        } finally {
            ApiConfig.WEB_HOST = host;
        }
        // The list's first row is the pull's 正在刷新… indicator, which goes once the request has ended.
        View indicator = ((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(0);
        // GONE shows the refresh ended even though its request failed.
        assertEquals(View.GONE, indicator.getVisibility());
    }

    @Test
    public void theShortcutListsShowTheirItemsAndOpenThem() {
        MainActivity main = home();
        // Each pair is a shortcut label and the name of the first item in its list; the 兑换 list is
        // also checked in full.
        String[][] expected = {{"兑换", "酸梅汤"}, {"新品", "番茄牛腩饭"}, {"推荐", "红烧肉饭"}, {"套餐", "单人工作餐"}};
        for (String[] e : expected) {
            PlayInfo2Activity list = (PlayInfo2Activity) shortcut(main, e[0], PlayInfo2Activity.class);
            ListView rows = listIn(list, R.id.listview);
            // More than two rows means at least one item besides the extra first and last rows.
            waitUntil(e[0], () -> rows.getCount() > 2);
            assertEquals(e[0], text(list, R.id.tv_title));
            assertEquals(e[1], names(rows).get(0));
            if (e[0].equals("兑换")) assertEquals(List.of("酸梅汤", "鸭血粉丝汤"), names(rows));
            rows.performItemClick(null, 1, 0);
            Intent product = shadowOf(list).getNextStartedActivity();
            assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
            // The id extra is a String, so the item's id is compared after concatenating it onto
            // an empty string.
            assertEquals("" + ((ItemModel) rows.getItemAtPosition(1)).getItemId(), product.getStringExtra("id"));
        }
    }
}
