/*
 * Robolectric tests that drive a machine's shop screen, its cart bar and checkout, and the machine
 * and product search screens, against the in-process server whose rows live in server.store. The
 * static helpers build the usual path: home signs in and reaches the main screen, openShop clicks
 * the first machine and waits for its nine items, and items, item, shown and press read or press
 * rows of the item list. Each test starts from home or OrderTest.shop, then opens a shop before
 * touching its rows. One test adds a paid order to the store and removes it in a finally block, so
 * later tests see the same sales.
 */
package cn.evvibex.lunch;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.evvibex.lunch.bean.MachineCategroyModel;
import cn.evvibex.lunch.bean.MachineItemsModel;
import cn.evvibex.lunch.bean.MachineModel;
import cn.evvibex.lunch.db.ShopCart;
import cn.evvibex.lunch.home.SearchActivity;
import cn.evvibex.lunch.home.SearchProductActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop (ShopDetailActivity): its items, the cart and checkout; searching machines and products. */
public class ShopTest extends AppTest {

    /** Logs a new user in and opens the home tab, its machines loaded. */
    static MainActivity home() {
        // Signing in comes first: the last test shows that, logged out, the shop screens and home
        // shortcuts go to LoginActivity instead.
        signedIn();
        return mainScreen();
    }

    /** Opens the nearest machine (软件谷一号机) from the home tab, its nine items loaded. */
    static ShopDetailActivity openShop(MainActivity main) {
        ((ListView) main.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        ShopDetailActivity shop = next(main, ShopDetailActivity.class);
        // The adapter is checked for null before its count, since the list may have no adapter
        // until the items arrive; later code indexes rows 0 to 8 on this count of nine.
        waitUntil("the items", () -> items(shop).getAdapter() != null && items(shop).getAdapter().getCount() == 9);
        settle(300);
        return shop;
    }

    static ListView items(ShopDetailActivity shop) {
        return shop.findViewById(R.id.listview_right);
    }

    static MachineItemsModel item(ShopDetailActivity shop, int i) {
        return (MachineItemsModel) items(shop).getAdapter().getItem(i);
    }

    /** A row of a list as its adapter shows it now. */
    static View shown(ListView list, int i) {
        // Passing null as the recycled view makes the adapter build a fresh row, so the row shows
        // the data as it is now.
        return list.getAdapter().getView(i, null, list);
    }

    static void press(View row, int button, int times) {
        for (int n = 0; n < times; n++) {
            row.findViewById(button).performClick();
            // Idling the main looper after each click runs the work it posted, so the next click,
            // the toast and the bar totals see the updated count.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void search(android.app.Activity screen, String words) {
        // Both search screens use the same two ids, so one helper serves SearchActivity and
        // SearchProductActivity.
        type(screen, R.id.et_title_search, words);
        click(screen, R.id.layout_right);
    }

    @Test
    public void aShopsCartChecksOutAndTheServiceKeepsItsCounts() {
        MainActivity main = home();
        ShopDetailActivity shop = openShop(main);
        assertEquals("软件谷一号机", text(shop, R.id.tv_title));
        assertEquals("全部", ((MachineCategroyModel) ((ListView) shop.findViewById(R.id.listview_left)).getAdapter().getItem(0)).getCategoryName());
        assertEquals("￥15.00", text(shown(items(shop), 0), R.id.tv_price));

        press(row(items(shop), 0), R.id.iv_add, 2);
        press(row(items(shop), 1), R.id.iv_add, 1);
        assertEquals("共3份", text(shop, R.id.tv_bar_count));
        // Two of item 0 at ￥15.00 make ￥30.00, and the total of ￥46.00 puts item 1 at ￥16.00.
        assertEquals("￥46.00", text(shop, R.id.tv_bar_money));
        click(shop, R.id.b_to_cart);
        ListView bar = shop.findViewById(R.id.listview_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar holds one line per distinct item, two here, and the first line carries the
        // item's count of 2.
        assertEquals(2, bar.getAdapter().getCount());
        assertEquals("2", text(shown(bar, 0), R.id.tv_bar_count));

        click(shop, R.id.t_bar_buy);
        // The order screen opens only after the server answers, so the test peeks until an intent
        // exists and then takes it with getNextStartedActivity.
        waitUntil("the order screen", () -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent order = shadowOf(shop).getNextStartedActivity();
        assertEquals(OrderGenraterActivity.class.getName(), order.getComponent().getClassName());
        // The intent's orderNo finds the saved order, whose amount matches the cart's ￥46.00 and
        // whose status is "0".
        Map<String, Object> saved = server.store.find("orders", "orderNo", order.getStringExtra("orderNo"));
        assertEquals("0", saved.get("status"));
        assertEquals("46.00", saved.get("amount"));

        MainActivity again = mainScreen();
        // Back on the main screen, the first machine's corner shows the three units ordered, and
        // the second category, 盒饭, shows the same 3 in its bubble.
        assertEquals("3", text(shown(again.findViewById(R.id.listview), 0), R.id.tv_right_corner));
        ListView categories = openShop(again).findViewById(R.id.listview_left);
        assertEquals("盒饭", ((MachineCategroyModel) categories.getAdapter().getItem(1)).getCategoryName());
        assertEquals("3", text(shown(categories, 1), R.id.t_message_bubble));
    }

    @Test
    public void eachMachineKeepsItsOwnCart() {
        ShopDetailActivity first = openShop(home());
        press(row(items(first), 0), R.id.iv_add, 2);
        // Machine 2 is opened straight from its id; its cart starts empty, so one press gives 共1份
        // while machine 1 still holds its two units.
        ShopDetailActivity second = OrderTest.shop("2");
        assertEquals("红烧肉饭", item(second, 0).getItemName());
        press(row(items(second), 0), R.id.iv_add, 1);
        assertEquals("共1份", text(second, R.id.tv_bar_count));
        assertTrue(second.findViewById(R.id.t_bar_buy).isEnabled());
        assertEquals(2, (int) first.adapter_bar.query_cart("1").get(0).getQuantity());
    }

    @Test
    public void itemsSortAsListedBySalesAndByPrice() {
        ShopDetailActivity shop = openShop(home());
        assertEquals("红烧肉饭", item(shop, 0).getItemName());
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("itemId", 10L);
        // A quantity of 100000 lets item 10 outsell every other item, whatever orders earlier
        // tests left, so the sales sort must put it first.
        line.put("quantity", 100000L);
        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("orderNo", "sales-" + System.nanoTime());
        paid.put("userId", 0L);
        paid.put("machineId", 1L);
        paid.put("status", "3");
        paid.put("items", new ArrayList<>(Arrays.asList(line)));
        // The store is changed only while holding its lock, and the row is removed the same way
        // below.
        synchronized (server.store) {
            server.store.table("orders").add(paid);
        }
        try {
            click(shop, R.id.rb_title_b);
            waitUntil("best sellers first", () -> item(shop, 0).getItemName().equals("单人工作餐"));
        } finally {
            synchronized (server.store) {
                server.store.table("orders").remove(paid);
            }
        }
        click(shop, R.id.rb_title_c);
        // The price sort puts 豆浆 at ￥2.00 first and 双人套餐 last, at index 8 of the nine items.
        waitUntil("cheapest first", () -> item(shop, 0).getItemName().equals("豆浆"));
        assertEquals("￥2.00", text(shown(items(shop), 0), R.id.tv_price));
        assertEquals("双人套餐", item(shop, 8).getItemName());
    }

    @Test
    public void plusAndMinusStayWithinTheStock() {
        ShopDetailActivity shop = openShop(home());
        int stock = item(shop, 0).getStock();
        // Pressing once more than the stock makes the last press be refused with the stock toast,
        // and the count stays at the stock.
        press(row(items(shop), 0), R.id.iv_add, stock + 1);
        assertEquals("超出库存~", ShadowToast.getTextOfLatestToast());
        assertEquals("" + stock, text(row(items(shop), 0), R.id.tv_num));
        assertEquals("共" + stock + "份", text(shop, R.id.tv_bar_count));

        // One extra minus at zero must leave the count at 0; with the cart empty the bar count is
        // blank and buying is off.
        press(row(items(shop), 0), R.id.iv_sub, stock + 1);
        assertEquals("0", text(row(items(shop), 0), R.id.tv_num));
        assertEquals("", text(shop, R.id.tv_bar_count));
        assertFalse(shop.findViewById(R.id.t_bar_buy).isEnabled());
    }

    @Test
    public void theCartBarAddsTheLastUnitInStock() {
        ShopDetailActivity shop = openShop(home());
        int stock = item(shop, 0).getStock();
        // Adding one less than the stock on the row leaves exactly one unit, which the bar's plus
        // must still allow.
        press(row(items(shop), 0), R.id.iv_add, stock - 1);
        click(shop, R.id.b_to_cart);
        ListView bar = shop.findViewById(R.id.listview_bar);
        press(shown(bar, 0), R.id.iv_bar_add, 1);
        assertEquals("" + stock, text(shown(bar, 0), R.id.tv_bar_count));
    }

    @Test
    public void theCartBarTakesTheLastUnitOut() {
        ShopDetailActivity shop = openShop(home());
        press(row(items(shop), 0), R.id.iv_add, 1);
        click(shop, R.id.b_to_cart);
        press(shown(shop.findViewById(R.id.listview_bar), 0), R.id.iv_bar_sub, 1);
        // Taking the last unit out through the bar removes machine 1's cart line, and buying turns
        // off.
        assertTrue(shop.adapter_bar.query_cart("1").isEmpty());
        assertFalse(shop.findViewById(R.id.t_bar_buy).isEnabled());
    }

    @Test
    public void aRowScrolledOntoAnotherProductShowsThatProductsCount() {
        ShopDetailActivity shop = openShop(home());
        press(row(items(shop), 0), R.id.iv_add, 2);
        // Giving row 0's view as the recycled view for position 1 copies what scrolling does; the
        // reused view must show position 1's count of 0, not row 0's 2.
        View recycled = items(shop).getAdapter().getView(1, shown(items(shop), 0), items(shop));
        assertEquals("0", text(recycled, R.id.tv_num));
    }

    @Test
    public void aCartLineSavedOnThePhoneShowsAndTheShopStillAdds() throws DbException {
        signedIn();
        ShopCart saved = new ShopCart();
        saved.setMachineId("1");
        saved.setItemId("2");
        saved.setItemName("宫保鸡丁饭");
        saved.setAppPrice("16.00");
        saved.setCount(1);
        // The cart line is saved in the phone's database before the shop opens, for machine 1 and
        // item 2.
        g.db.save(saved);
        ShopDetailActivity shop = OrderTest.shop("1");
        answered(shop);
        assertEquals("宫保鸡丁饭", text(shown(shop.findViewById(R.id.listview_bar), 0), R.id.tv_bar_name));
        press(row(items(shop), 0), R.id.iv_add, 1);
        // After one press on item 0 the bar reads 共1份, so the saved line's count is not added to
        // the bar total.
        assertEquals("共1份", text(shop, R.id.tv_bar_count));
    }

    @Test
    public void searchingMachinesPagesAndOpensTheShop() {
        MainActivity main = home();
        click(main, R.id.layout_search);
        SearchActivity search = next(main, SearchActivity.class);
        search(search, " ");
        // A search of only a space is refused with a toast and sends nothing.
        assertEquals("请输入有效内容~", ShadowToast.getTextOfLatestToast());

        search(search, "店");
        PullToRefreshListView list = search.findViewById(R.id.listview);
        ListView rows = list.getRefreshableView();
        waitUntil("a page of shops", () -> rows.getAdapter().getCount() == 12);
        assertEquals("雨花客厅店", ((MachineModel) rows.getItemAtPosition(1)).getMachineName());
        pull(list, false);
        // Pulling up at the end loads the next page, which brings the list from 12 rows to 13.
        waitUntil("the next page", () -> rows.getAdapter().getCount() == 13);
        assertEquals("溧水店", ((MachineModel) rows.getItemAtPosition(11)).getMachineName());

        rows.performItemClick(null, 1, 0);
        Intent shop = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The row at position 1, 雨花客厅店, opens the shop for machine "2".
        assertEquals("2", shop.getStringExtra("machineId"));
    }

    @Test
    public void searchingAShopsProductsOpensTheProduct() {
        ShopDetailActivity shop = openShop(home());
        click(shop, R.id.layout_search);
        SearchProductActivity search = next(shop, SearchProductActivity.class);
        search(search, "饭");
        ListView rows = listIn(search, R.id.listview);
        waitUntil("the matches", () -> rows.getAdapter().getCount() == 5);
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 3; i++) names.add(((MachineItemsModel) rows.getItemAtPosition(i)).getItemName());
        // Positions 1 to 3 of the matches hold the three rice dishes in this order.
        assertEquals(Arrays.asList("红烧肉饭", "宫保鸡丁饭", "番茄牛腩饭"), names);

        rows.performItemClick(null, 2, 0);
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product opened keeps both its own id and the machine it came from.
        assertEquals("2", product.getStringExtra("id"));
        assertEquals("1", product.getStringExtra("machineId"));
    }

    @Test
    public void pullingUpASearchWithoutMatchesAddsNoOtherProducts() {
        ShopDetailActivity shop = openShop(home());
        click(shop, R.id.layout_search);
        SearchProductActivity search = next(shop, SearchProductActivity.class);
        search(search, "咖喱");
        // A search with no matches shows the empty toast; the blank search after it is refused and
        // leaves the list empty.
        toastShows("没有数据~");
        search(search, " ");
        toastShows("请输入有效内容~");
        pull(search.findViewById(R.id.listview), false);
        answered(search);
        assertEquals(0, rows(listIn(search, R.id.listview)));
        // Pulling up then adds no products from any earlier search, and the toast says there is no
        // more.
        assertEquals("没有更多数据~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutTheShopsProductsMessagesAndShortcutsAskForLogin() {
        Intent intent = new Intent().putExtra("machineId", "1").putExtra("id", "1");
        // Without signing in, each screen built with the intent sends the user to LoginActivity
        // and finishes itself.
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        next(shop, LoginActivity.class);
        assertTrue(shop.isFinishing());
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        next(product, LoginActivity.class);
        assertTrue(product.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen opens logged out, but its messages and its first shortcut both ask for
        // login.
        click(main, R.id.layout_message);
        next(main, LoginActivity.class);
        ((android.widget.GridView) main.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        next(main, LoginActivity.class);
    }
}
