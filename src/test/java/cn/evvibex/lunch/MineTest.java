/*
 * Exercises the Mine tab and the screens it opens, seeding and inspecting the test server's store
 * directly. page() fetches a page's text over its URL, png() makes a small image, and pickArea()
 * drives the area dialog. add() and id() write rows under the store's lock, while coupon(),
 * fillInvoice(), addInvoice(), choose() and invoiceRow() wrap repeated steps. Most tests sign in,
 * seed rows, build an activity, then poll with waitUntil for asynchronous loads before asserting
 * texts, store contents and the next started activity. The collections test runs on a tall-screen
 * qualifier so the end of the list is in view to pull up from.
 */
package cn.evvibex.lunch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.webkit.WebView;

import cn.evvibex.lunch.bean.Collect;
import cn.evvibex.lunch.bean.Coupon;
import cn.evvibex.lunch.mine.CollectActivity;
import cn.evvibex.lunch.mine.ConsuRecordActivity;
import cn.evvibex.lunch.mine.ConsuRecordFragment;
import cn.evvibex.lunch.mine.CouponActivity;
import cn.evvibex.lunch.mine.CouponDetailActivity;
import cn.evvibex.lunch.mine.CustomercareActivity;
import cn.evvibex.lunch.mine.HelpActvity;
import cn.evvibex.lunch.mine.IntegralActivity;
import cn.evvibex.lunch.mine.InvoicesettingActivity;
import cn.evvibex.lunch.mine.MemberpointsActivity;
import cn.evvibex.lunch.mine.MineFragment;
import cn.evvibex.lunch.mine.MineinfoActivity;
import cn.evvibex.lunch.mine.MoreActivity;
import cn.evvibex.lunch.mine.NewinvoiceActivity;
import cn.evvibex.lunch.mine.PrecardActivity;
import cn.evvibex.lunch.mine.RecordInfoActivity;
import cn.evvibex.lunch.mine.SafesettingsActivity;
import cn.evvibex.lunch.order.InvoiceComfirmActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and its screens (coupons, points, collections, invoice addresses, help, records). */
public class MineTest extends AppTest {

    // ---- helpers, also used by ProfileTest ----

    /** The text of a page of the service, fetched the way the web view would. */
    static String page(String url) {
        // try-with-resources closes the stream even when reading fails, and an IOException becomes
        // an AssertionError, so callers need no throws clause.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A blank 32 by 32 RGB image written by ImageIO yields bytes that decode as a real
            // PNG.
            ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Object item(ListView list, int index) {
        // Header views take the first positions of a ListView, so index 0 always means the first
        // data row; with one header, item(list, 0) reads position 1.
        return list.getItemAtPosition(list.getHeaderViewsCount() + index);
    }

    /** Picks the county at index in the area picker the view opens (江苏省, 南京市). */
    static void pickArea(Activity activity, int id, int county) {
        click(activity, id);
        // The wait also requires np_county, so the county picker exists before its value is set.
        waitUntil("the area picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.np_county) != null);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.np_county)).setValue(county);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // idle() runs the work the OK click posted to the main looper before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row of a runtime table, as the other areas of the service write them. */
    private static void add(String table, Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Arguments alternate key and value, so add("t", "a", 1, "b", 2) stores {a=1, b=2} in that
        // order; an odd count throws on the last key's missing value.
        for (int i = 0; i < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        // Writes hold the store's monitor, the same lock the tests take when they read the store.
        synchronized (server.store) {
            server.store.table(table).add(row);
        }
    }

    private static long id(String table, String field) {
        synchronized (server.store) {
            // The next id is taken under the same lock as add(), so a caller pairs it with the row
            // it inserts.
            return server.store.nextId(table, field);
        }
    }

    // ---- the jobs ----

    /** Help, more and customer care: helpMoreAndCustomerCareOpen. */
    @Test
    public void theMineTabShowsTheAccountAndOpensEachEntry() {
        // signedIn returns the phone used; substring(7) keeps what follows the seventh character,
        // e.g. the last four digits of an eleven-digit number, which the username shows.
        String phone = signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_d);
        View tab = fragment(main, MineFragment.class).getView();
        // Waiting on the coupon count "2张" shows the account has loaded before the other fields
        // are read.
        waitUntil("the account", () -> "2张".equals(text(tab, R.id.tv_coupon)));
        assertEquals("用户" + phone.substring(7), text(tab, R.id.tv_username));
        assertEquals(UIHelper.obfuscate_phone(phone), text(tab, R.id.tv_userphone));
        assertEquals("0", text(tab, R.id.tv_member_points));
        assertEquals("0.00元", text(tab, R.id.tv_pre_card));

        // Each pair maps a view on the tab to the activity class its tap must start.
        Object[][] entries = {{R.id.item_message, MessageListActivity.class}, {R.id.iv_avatar, MineinfoActivity.class},
                {R.id.t_pre_card, PrecardActivity.class}, {R.id.t_member_points, MemberpointsActivity.class},
                {R.id.t_coupon, CouponActivity.class}, {R.id.item_mycollection, CollectActivity.class},
                {R.id.item_secrecysetting, SafesettingsActivity.class}, {R.id.item_invoicesetting, InvoicesettingActivity.class}};
        for (Object[] entry : entries) {
            tap(tab.findViewById((Integer) entry[0]));
            // getNextStartedActivity removes the intent it returns, so each tap is checked against
            // its own intent only.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void helpMoreAndCustomerCareOpen() {
        String phone = signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_d);
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.item_helpingcenter));
        WebViewActivity help = next(main, WebViewActivity.class);
        assertEquals("帮助中心", text(help, R.id.tv_title));
        String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
        // Robolectric's WebView does not render, so the loaded URL is fetched directly and its
        // text shows the help page was served.
        assertTrue(page(url).contains("如何取餐？"));

        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.item_more));
        WebViewActivity more = next(main, WebViewActivity.class);
        assertEquals("更多功能", text(more, R.id.tv_title));
        url = shadowOf((WebView) more.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page carries the signed-in phone, so it is built for the current account.
        assertTrue(page(url).contains("当前账号：" + phone));

        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.item_customercare));
        assertEquals("客服中心", text(next(main, CustomercareActivity.class), R.id.tv_title));
        // Nothing starts these two; they open when started.
        assertEquals("帮助中心", text(Robolectric.buildActivity(HelpActvity.class).setup().get(), R.id.tv_title));
        MoreActivity settings = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertFalse(text(settings, R.id.tv_version).trim().isEmpty());
        boolean email = settings.<android.widget.ToggleButton>findViewById(R.id.tb_email).isChecked();
        // The toggle's state is read, clicked, then read from a newly built activity, so the flip
        // must outlast the activity that made it.
        click(settings, R.id.tb_email);
        settings = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals(!email, settings.<android.widget.ToggleButton>findViewById(R.id.tb_email).isChecked());
    }

    /** The login lives in static fields and ends with the process; the Mine tab comes back without it. */
    @Test
    public void moreOpensTheLoginOnceTheLoginIsGone() {
        signedIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.rb_d);
        // The login is cleared and the activity recreated, so the tab is rebuilt without a user
        // before more is tapped.
        UserServer.exit();
        main.recreate();
        tap(fragment(main.get(), MineFragment.class).getView().findViewById(R.id.item_more));
        next(main.get(), LoginActivity.class);
    }

    private static void coupon(String userId, String name, String status, String invalidTime) {
        // Every seeded coupon shares couponId 2, money 10 and condition 50; only name, status and
        // invalidTime vary, and those decide which tab lists it.
        add("userCoupons", "id", id("userCoupons", "id"), "userId", Long.parseLong(userId), "couponId", 2L, "couponName", name,
                "money", 10L, "moneyCondition", "50", "integralCondition", "0", "effectieTime", "2020-01-01",
                "invalidTime", invalidTime, "status", status, "getTime", "2020-01-01 10:00:00", "orderNo", "");
    }

    @Test
    public void couponsAreListedByStatusAndOpenTheirDetail() {
        signedIn();
        // A coupon used on an order and one past its date, as the checkout and time leave them.
        coupon(UserServer.getUser().getUserId(), "已用券", "2", "2099-12-31");
        coupon(UserServer.getUser().getUserId(), "过期券", "1", "2020-12-31");
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Only the user's two usable coupons show in the first tab; the seeded used and expired
        // ones belong to other tabs.
        waitUntil("the usable coupons", () -> rows(list) == 2);
        assertEquals("新人5元券", ((Coupon.DataEntity) item(list, 0)).getCouponName());
        // The row shows dates with slashes, while the detail shows the same range with dashes.
        assertEquals("2026/01/01~2099/12/31", text(row(list, 0), R.id.tv_cp_time));
        clickRow(list, 0);
        CouponDetailActivity detail = next(screen, CouponDetailActivity.class);
        waitUntil("the detail", () -> text(detail, R.id.tv_money).equals("￥5"));
        assertEquals("条件1：单笔消费满20元", text(detail, R.id.tv_condition1));
        assertEquals("优惠券有效期：2026-01-01 ~ 2099-12-31", text(detail, R.id.tv_timeli));
        // A finger on the blank row below the coupons opens nothing.
        View blank = row(list, rows(list));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time and place form a tap, placed 10 px in and 1 px below
        // the blank row's top.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 10, blank.getTop() + 1, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(screen).getNextStartedActivity());

        int[] tabs = {R.id.rb_title_b, R.id.rb_title_d, R.id.rb_title_c};
        // null marks the tab expected empty, where the list holds only its single header view and
        // no rows.
        String[] shown = {"已用券", "过期券", null};
        for (int i = 0; i < tabs.length; i++) {
            click(screen, tabs[i]);
            String name = shown[i];
            waitUntil("the tab's coupons", () -> name == null ? rows(list) == 0 && list.getHeaderViewsCount() == 1
                    : rows(list) == 1 && name.equals(((Coupon.DataEntity) item(list, 0)).getCouponName()));
        }
    }

    @Test
    public void pointsShowTheirTotalsRecordsAndLottery() {
        signedIn();
        String userId = UserServer.getUser().getUserId();
        // Points earned on one order and spent on another, as the orders leave them.
        synchronized (server.store) {
            me().put("integral", 200L);
            me().put("usedIntegral", 100L);
        }
        // One record earns 300 with status "1" and one spends 100 with status "2"; the newer spend
        // shows first, as "-100".
        add("integralRecords", "id", id("integralRecords", "id"), "userId", Long.parseLong(userId), "status", "1", "integral", 300L,
                "orderNo", "20261210120001", "createTime", "2026-12-10 12:00:00");
        add("integralRecords", "id", id("integralRecords", "id"), "userId", Long.parseLong(userId), "status", "2", "integral", 100L,
                "orderNo", "20261211120001", "createTime", "2026-12-11 12:00:00");
        MemberpointsActivity points = Robolectric.buildActivity(MemberpointsActivity.class).setup().get();
        // The totals shown come from the user's integral fields, 200 and 100, not from the
        // records' sums of 300 and 100.
        waitUntil("the points", () -> text(points, R.id.tv_integral).equals("200"));
        assertEquals("100", text(points, R.id.tv_integral_used));

        click(points, R.id.tv_integral_record);
        IntegralActivity records = next(points, IntegralActivity.class);
        ListView list = records.findViewById(R.id.list_integral);
        waitUntil("all records", () -> rows(list) == 2);
        assertEquals("-100", text(row(list, 0), R.id.tv_integral_amount));
        assertEquals("20261211120001", text(row(list, 0), R.id.tv_integral_way));
        click(records, R.id.rb_title_b);
        waitUntil("the earned", () -> rows(list) == 1 && text(row(list, 0), R.id.tv_integral_amount).equals("+300"));
        click(records, R.id.rb_title_c);
        waitUntil("the spent", () -> rows(list) == 1 && text(row(list, 0), R.id.tv_integral_amount).equals("-100"));

        click(points, R.id.btn_award);
        Intent lottery = shadowOf(points).getNextStartedActivity();
        assertEquals("积分抽奖", lottery.getStringExtra("title"));
        // The lottery page is fetched and must show the user's 200 points.
        assertTrue(page(lottery.getStringExtra("url")).contains("我的积分：200"));
    }

    /** Opens the choice list under a title of the collections screen and picks an entry. */
    private static void choose(CollectActivity screen, int title, int index) {
        click(screen, title);
        // The popup is reached by reflection: the screen's popupwindow field holds an object whose
        // popupWindow field is the PopupWindow.
        PopupWindow popup = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "popupwindow"), "popupWindow");
        ListView choices = popup.getContentView().findViewById(R.id.listview_collect);
        // With no view passed, index serves as both position and id of the clicked choice.
        choices.performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On a tall screen the whole page shows, so its end is in view to pull up from. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void collectionsAreFilteredSortedPagedAndDeletedTogether() {
        signedIn();
        long userId = Long.parseLong(UserServer.getUser().getUserId());
        // Eleven products and two machines collected, as the product and checkout screens' collect buttons leave them.
        List<Map<String, Object>> stock = new ArrayList<>(server.store.table("machineItems").subList(0, 11));
        for (Map<String, Object> mi : stock) {
            add("collects", "collectId", id("collects", "collectId"), "userId", userId, "collectType", "1",
                    "itemId", mi.get("itemId"), "machineId", mi.get("machineId"), "createTime", "2026-12-01 12:00:00");
        }
        for (long machine = 1; machine <= 2; machine++) {
            add("collects", "collectId", id("collects", "collectId"), "userId", userId, "collectType", "2",
                    "itemId", "", "machineId", machine, "createTime", "2026-12-01 12:00:00");
        }
        g.address = "江苏省南京市雨花台区软件大道101号";
        CollectActivity screen = Robolectric.buildActivity(CollectActivity.class).setup().get();
        PullToRefreshListView pulled = screen.findViewById(R.id.listview);
        ListView list = pulled.getRefreshableView();
        waitUntil("a page of products", () -> rows(list) == 10);
        for (int i = 1; i < 10; i++) {
            // The default order is by distance, ascending; each neighbouring pair is checked, and
            // the last must be above zero.
            assertTrue(((Collect) item(list, i - 1)).getDistance() <= ((Collect) item(list, i)).getDistance());
        }
        assertTrue(((Collect) item(list, 9)).getDistance() > 0);
        pull(pulled, false);
        waitUntil("the next page", () -> rows(list) == 11);

        // Entry 2 of the right-hand choices sorts by price, and reloading shows a first page of
        // ten again.
        choose(screen, R.id.layout_title_right, 2);
        waitUntil("the cheapest first", () -> rows(list) == 10 && "价格".equals(text(screen, R.id.cb_title_right)));
        for (int i = 1; i < 10; i++) {
            assertTrue(((Collect) item(list, i - 1)).getAppPrice() <= ((Collect) item(list, i)).getAppPrice());
        }

        choose(screen, R.id.layout_title_left, 1);
        // Entry 1 of the left-hand choices shows machines; a non-null machine name tells their
        // rows from leftover product rows.
        waitUntil("the machines", () -> rows(list) == 2 && ((Collect) item(list, 0)).getMachineName() != null);
        assertEquals("软件谷一号机", text(row(list, 0), R.id.tv_title));
        // Moving to machines sets the sort title back to 距离.
        assertEquals("距离", text(screen, R.id.cb_title_right));

        click(screen, R.id.layout_right);
        // Two seconds of looper time let editing start before rows are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("删除", text(screen, R.id.tv_left));
        clickRow(list, 0);
        clickRow(list, 1);
        click(screen, R.id.layout_left);
        toastShows("删除成功");
        assertEquals(0, rows(list));
        synchronized (server.store) {
            // Deleting both machines leaves the eleven collected products of the thirteen seeded
            // rows.
            assertEquals(11, server.store.findAll("collects", "userId", userId).size());
        }

        // A product checked before the list is sorted anew is not checked in the new list.
        choose(screen, R.id.layout_title_left, 0);
        waitUntil("the products again", () -> rows(list) == 10);
        clickRow(list, 0);
        choose(screen, R.id.layout_title_right, 1);
        answered(screen);
        click(screen, R.id.layout_left);
        // The re-sort emptied the checked set, so delete refuses with this toast and the store
        // keeps all eleven.
        toastShows("至少选择一项");
        synchronized (server.store) {
            assertEquals(11, server.store.findAll("collects", "userId", userId).size());
        }
    }

    private static void fillInvoice(NewinvoiceActivity form, String title, String phone, String post) {
        type(form, R.id.et_invoice_title, title);
        type(form, R.id.et_contact, "王小二");
        type(form, R.id.et_phone, phone);
        type(form, R.id.et_address, "软件大道101号");
        type(form, R.id.et_post, post);
    }

    private static void addInvoice(ActivityController<InvoicesettingActivity> settings, String title) {
        click(settings.get(), R.id.item_new_invoice);
        NewinvoiceActivity form = next(settings.get(), NewinvoiceActivity.class);
        // An eleven-digit phone and a six-digit postcode pass the form's checks, as the form test
        // below shows.
        fillInvoice(form, title, "13912345678", "210012");
        // County index 0 of 江苏省 南京市 is picked, which is why the saved address reads 玄武区.
        pickArea(form, R.id.item_pick_time, 0);
        click(form, R.id.btn_commit);
        waitUntil("the saved address", form::isFinishing);
        // Pausing and resuming lets the settings list load again and show the new address.
        settings.pause().resume();
    }

    private static View invoiceRow(ListView list, String title) {
        // Returns the first row whose title matches, or null, so waits can poll for a renamed
        // entry.
        for (int i = 0; i < rows(list); i++) {
            if (text(row(list, i), R.id.tv_invoice_title).equals(title)) return row(list, i);
        }
        return null;
    }

    @Test
    public void invoiceAddressesAreAddedMadeDefaultEditedAndDeleted() {
        signedIn();
        ActivityController<InvoicesettingActivity> settings = Robolectric.buildActivity(InvoicesettingActivity.class).setup();
        ListView list = settings.get().findViewById(R.id.listview);
        addInvoice(settings, "南京午饭公司");
        waitUntil("the first address", () -> rows(list) == 1);
        // The first address saved becomes the default without being chosen.
        assertEquals("默认", text(row(list, 0), R.id.tv_status));
        assertEquals("江苏省南京市玄武区软件大道101号", text(row(list, 0), R.id.tv_address));
        addInvoice(settings, "个人");
        waitUntil("the second address", () -> rows(list) == 2);
        assertEquals("设为默认", text(invoiceRow(list, "个人"), R.id.tv_status));

        tap(invoiceRow(list, "个人").findViewById(R.id.tv_status));
        // Choosing a new default moves that address to the top row.
        waitUntil("the new default first", () -> "个人".equals(text(row(list, 0), R.id.tv_invoice_title))
                && "默认".equals(text(row(list, 0), R.id.tv_status)));
        assertEquals("设为默认", text(invoiceRow(list, "南京午饭公司"), R.id.tv_status));

        // layout_right starts editing, during which rows offer modify and delete.
        click(settings.get(), R.id.layout_right);
        tap(invoiceRow(list, "南京午饭公司").findViewById(R.id.tv_modify));
        NewinvoiceActivity form = next(settings.get(), NewinvoiceActivity.class);
        assertEquals("南京午饭公司", text(form, R.id.et_invoice_title));
        type(form, R.id.et_invoice_title, "南京晚饭公司");
        click(form, R.id.btn_commit);
        waitUntil("the changed address", form::isFinishing);
        settings.pause().resume();
        waitUntil("the new title", () -> invoiceRow(list, "南京晚饭公司") != null);

        tap(invoiceRow(list, "南京晚饭公司").findViewById(R.id.tv_delete));
        // Deleting asks first; confirm accepts, and one address remains.
        confirm();
        toastShows("删除成功~");
        assertEquals(1, rows(list));

        // The checkout's invoice screen offers what is left.
        InvoiceComfirmActivity checkout = Robolectric.buildActivity(InvoiceComfirmActivity.class).setup().get();
        ListView offered = checkout.findViewById(R.id.listview);
        waitUntil("the offered address", () -> rows(offered) == 1);
        assertEquals("个人", text(row(offered, 0), R.id.tv_invoice_title));
    }

    @Test
    public void invoiceSettingsGoIntoEditingWhenTheListIsRefused() {
        signedIn();
        sessionsLost(); // the app's signed list call is refused
        InvoicesettingActivity settings = Robolectric.buildActivity(InvoicesettingActivity.class).setup().get();
        answered(settings);
        click(settings, R.id.layout_right);
        assertEquals("取消", text(settings, R.id.tv_right));
        // Even with the list refused, editing can start: the title reads 取消 and the new-address
        // entry hides.
        assertEquals(View.GONE, settings.findViewById(R.id.item_new_invoice).getVisibility());
    }

    @Test
    public void theInvoiceFormChecksWhatIsTyped() {
        signedIn();
        NewinvoiceActivity form = Robolectric.buildActivity(NewinvoiceActivity.class).setup().get();
        // Each commit meets the next check in turn: empty fields, then a ten-digit phone, then a
        // five-digit postcode, then no area chosen.
        click(form, R.id.btn_commit);
        toastShows("请检查是否输入完整~");
        fillInvoice(form, "个人", "1391234567", "210012");
        click(form, R.id.btn_commit);
        toastShows("手机号码输入有误~");
        fillInvoice(form, "个人", "13912345678", "21001");
        click(form, R.id.btn_commit);
        toastShows("邮政编码输入有误~");
        fillInvoice(form, "个人", "13912345678", "210012");
        click(form, R.id.btn_commit);
        toastShows("请选择所在地区");
        // After every refused commit the form stays open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void consumptionRecordsAreListedByDirectionAndOpen() {
        ConsuRecordActivity screen = Robolectric.buildActivity(ConsuRecordActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_consu_record);
        // Four records show in the all tab without signing in, and each direction tab then holds
        // two.
        assertEquals(4, rows(list));
        String[][] tabs = {{"收入", "+1000", "充值收入"}, {"支出", "-1000", "体现支出"}};
        int[] ids = {R.id.rb_title_b, R.id.rb_title_c};
        for (int i = 0; i < 2; i++) {
            click(screen, ids[i]);
            assertEquals(2, rows(list));
            assertEquals(tabs[i][1], text(row(list, 0), R.id.tv_amount));
            clickRow(list, 0);
            RecordInfoActivity record = next(screen, RecordInfoActivity.class);
            // The record screen names the direction and shows the amount unsigned, 1000, while the
            // row shows "+1000" or "-1000".
            assertEquals(tabs[i][0], text(record, R.id.tv_type));
            assertEquals("1000", text(record, R.id.tv_amount));
            assertEquals(tabs[i][2], text(record, R.id.tv_extra));
        }
        // Nothing shows the records fragment yet; it opens when added.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConsuRecordFragment fragment = new ConsuRecordFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView());
    }
}
