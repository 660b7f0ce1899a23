/*
 * Robolectric tests that drive the app's checkout, orders tab, order detail, pickup and review
 * screens against the test server, then check both the on-screen text and the records in the
 * server's store. The static helpers build the state that a test needs. signed sends a signed
 * service request, and checkedOut creates and completes an order without any screen. shop and
 * checkout walk the UI into the checkout, back hands a finished screen's result to its caller, and
 * ordersTab opens the list. Tests sign in first, because signed and checkedOut read the login
 * result and user.
 */
package cn.evvibex.lunch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.Spinner;

import cn.evvibex.lunch.amap.route.RouteActivity;
import cn.evvibex.lunch.bean.ReviewModel;
import cn.evvibex.lunch.order.CouponInfoActivity;
import cn.evvibex.lunch.order.InvoiceComfirmActivity;
import cn.evvibex.lunch.order.OrderCheckMealLocActivity;
import cn.evvibex.lunch.order.OrderDetailActivity;
import cn.evvibex.lunch.order.OrderProductCommentListActivity;
import cn.evvibex.lunch.order.OrderQrcodeActvity;

import com.baidu.location.BDLocation;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import lunch.server.LunchServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout, the orders tab and an order's detail: pickup code, pickup machine, cancelling, reviews. */
public class OrderTest extends AppTest {

    /**
     * Path prefix of the order service; every order call appends its method name, such as
     * saveOrder, cancelOrder or getOrderDetail.
     */
    static final String ORDER = "/webapp/order/order-info/";

    // ---- helpers, also used by PayTest ----

    /** A request of the signed-in app (its sign header), for a test's setup; returns the answer's data. */
    static JSONObject signed(String path, String... keyValues) {
        // The body is signed with the login result's token, so signedIn must have run before this
        // call.
        String body = body(keyValues);
        JSONObject answer = post(path, body, LunchServer.sign(UserServer.getLoginResult().getFToken(), body));
        // A missing code reads as -1 and fails the check, and the whole answer becomes the failure
        // message.
        assertEquals(answer.toString(), 0, answer.optInt("code", -1));
        // optJSONObject gives null when the answer has no data object, so callers that chain
        // getString need a data-bearing method.
        return answer.optJSONObject("data");
    }

    /**
     * An order checked out through the service as the app does it (cart, first pickup slot, no
     * invoice, Alipay unless the extra params say otherwise) at machine 5; returns its number.
     */
    static String checkedOut(String newItems, String... extra) throws Exception {
        // newItems is a comma-separated list of itemId-units pairs, for example "3-1,4-1" for one
        // unit each of items 3 and 4.
        String userId = UserServer.getUser().getUserId();
        // The first saveOrder only creates the order from the items and yields its number; the
        // slot, pay way and invoice are sent by the second call.
        String orderNo = signed(ORDER + "saveOrder", "fId", userId, "machineId", "5", "source", "2", "buyType", "1", "newItems", newItems).getString("orderNo");
        String[] valid;
        // getBuyDetail is read with a plain unsigned GET on the web host, as the checkout reads
        // it, to learn the order's validDate.
        try (InputStream in = new URL(ApiConfig.WEB_HOST + ORDER + "getBuyDetail/" + userId + "/" + orderNo).openStream()) {
            valid = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("validDate").split(" ");
        }
        // validDate is split on its space: the first part is the date and the second is an index,
        // shifted by one, into R.array.day. For "D 0" the slot is "D " followed by day[1]. A
        // validDate without a space or with a non-numeric second part throws here.
        String slot = valid[0] + " " + RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.day)[Integer.parseInt(valid[1]) + 1];
        String[] params = {"orderNo", orderNo, "fId", userId, "machineId", "5", "paymentType", "2", "takeDate", slot, "needInvoice", "0", "remark", ""};
        // The defaults come first and the extra pairs are copied after them in order, so the body
        // carries both.
        String[] all = new String[params.length + extra.length];
        System.arraycopy(params, 0, all, 0, params.length);
        System.arraycopy(extra, 0, all, params.length, extra.length);
        signed(ORDER + "saveOrder", all);
        return orderNo;
    }

    /**
     * The order's live record in the server store; tests put into it directly to act as the server
     * or the machine, for example outDate or status.
     */
    static Map<String, Object> order(String orderNo) {
        return server.store.find("orders", "orderNo", orderNo);
    }

    /** The shop of a machine with its items, started as the home lists start it. */
    static ShopDetailActivity shop(String machineId) {
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("machineId", machineId)).setup().get();
        // The item list fills asynchronously, so the wait requires an adapter with at least one
        // row before any row is pressed.
        waitUntil("the items", () -> ShopTest.items(shop).getAdapter() != null && ShopTest.items(shop).getAdapter().getCount() > 0);
        settle(300);
        return shop;
    }

    /** Puts units of the shop's item at row into the cart and checks out; the checkout, its slots loaded. */
    static OrderGenraterActivity checkout(ShopDetailActivity shop, int row, int units) {
        // Presses the add button of that row units times, and the cart total follows from it.
        ShopTest.press(row(ShopTest.items(shop), row), R.id.iv_add, units);
        click(shop, R.id.t_bar_buy);
        OrderGenraterActivity checkout = await(shop, OrderGenraterActivity.class);
        // The pickup slots arrive by a separate request; waiting for the date spinner's adapter
        // keeps slot reads from racing it.
        waitUntil("the pickup slots", () -> ((Spinner) checkout.findViewById(R.id.sp_date)).getAdapter() != null);
        return checkout;
    }

    /** Hands the result of a screen started for one back to its caller, as Android does when it finishes. */
    static void back(Activity caller, Activity screen) {
        // The screen must have called finish, since only then is its result code and intent final.
        assertTrue(screen.isFinishing());
        // Delivers the result against the screen's own start intent, as the caller's
        // onActivityResult would receive it.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Picks a pay way on PayWayActivity from the checkout. */
    static void payWay(OrderGenraterActivity checkout, int button) {
        click(checkout, R.id.layout_pay_way);
        PayWayActivity way = next(checkout, PayWayActivity.class);
        // button is the radio button id of the pay way; btnyes confirms the choice and ends the
        // screen.
        click(way, button);
        click(way, R.id.btnyes);
        back(checkout, way);
    }

    /** Opens the main screen's orders tab; its list, the first page loaded. */
    static ListView ordersTab(MainActivity main) {
        // rb_b switches the main screen to the orders fragment.
        click(main, R.id.rb_b);
        // listview is the pull-to-refresh wrapper, and its refreshable view is the plain ListView
        // whose rows the tests read.
        ListView list = tab(main).listview.getRefreshableView();
        // The user must already have at least one order, or this wait cannot be met.
        waitUntil("the orders", () -> rows(list) > 0);
        return list;
    }

    static MainActivityBFragment tab(MainActivity main) {
        // The orders fragment sits at index 1 of the main screen's fragment array; the cast fails
        // if that order changes.
        return (MainActivityBFragment) main.array_fragment[1];
    }

    // ---- the jobs ----

    @Test
    public void theCheckoutTakesSlotCouponInvoicePayWayAndRemark() throws Exception {
        signedIn();
        me().put("height", "170");
        me().put("weight", "80");
        OrderGenraterActivity checkout = checkout(shop("1"), 2, 1);
        waitUntil("the health tip", () -> checkout.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);
        // Height and weight are set on the user before the checkout opens, and the tip is checked
        // once it turns visible.
        assertTrue(text(checkout, R.id.tv_tips).contains("体重偏高"));
        // One unit of row 2 gives ￥22.00 before any coupon.
        assertEquals("￥22.00", text(checkout, R.id.tv_buy_bar_price));
        Spinner slots = checkout.findViewById(R.id.sp_date);
        String slot = (String) slots.getSelectedItem();

        click(checkout, R.id.layout_coupon);
        CouponInfoActivity coupons = next(checkout, CouponInfoActivity.class);
        ListView list = coupons.findViewById(R.id.listview);
        waitUntil("the coupons", () -> rows(list) == 1);
        assertEquals("新人5元券", text(row(list, 0), R.id.tv_cp_name));
        // The first coupon row must sit at the list's top edge, with nothing above it.
        assertEquals("the blank row above the coupons", 0, list.getChildAt(0).getTop());
        clickRow(list, 0);
        back(checkout, coupons);
        assertEquals("已优惠5元", text(checkout, R.id.tv_buy_bar_preferential));
        // The 5-yuan coupon lowers the total from 22 to ￥17.00, and that figure is stored as
        // amount "17".
        assertEquals("￥17.00", text(checkout, R.id.tv_buy_bar_price));

        click(checkout, R.id.layout_invoice_info);
        InvoiceComfirmActivity invoice = next(checkout, InvoiceComfirmActivity.class);
        click(invoice, R.id.cb_ele_invoice);
        type(invoice, R.id.et_ele_title, "某某科技有限公司");
        // The invoice screen keeps its choice on back; the electronic invoice is stored as
        // needInvoice "2".
        invoice.onBackPressed();
        back(checkout, invoice);
        assertEquals("电子发票", text(checkout, R.id.tv_invoice_info));

        payWay(checkout, R.id.rb_weix);
        assertEquals("微信支付", text(checkout, R.id.tv_pay_way));
        type(checkout, R.id.et_remark, "不要辣");
        click(checkout, R.id.tv_buy_bar_buy);
        // The order is already saved when the pay password dialog appears, so the store is checked
        // without paying.
        waitUntil("the pay password dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_password2) != null);

        // The checkout was started with the order number in its intent, and that number is read
        // back here.
        Map<String, Object> order = order(checkout.getIntent().getStringExtra("orderNo"));
        // Status "1" is unpaid; it shows as 待付款 elsewhere in these tests.
        assertEquals("1", order.get("status"));
        assertEquals(slot, order.get("takeDate"));
        assertEquals(1L, order.get("paymentType"));
        assertEquals("2", order.get("needInvoice"));
        assertEquals("某某科技有限公司", order.get("invoiceTitle"));
        assertEquals("不要辣", order.get("remark"));
        assertEquals("17", order.get("amount"));
    }

    @Test
    public void withThePickupSlotsNotLoadedTheCheckoutAsksForADate() {
        signedIn();
        ShopDetailActivity shop = shop("1");
        ShopTest.press(row(ShopTest.items(shop), 0), R.id.iv_add, 1);
        click(shop, R.id.t_bar_buy);
        // The host is swapped only once the checkout's start is queued, so the shop loads normally
        // and only the checkout's requests fail.
        waitUntil("the checkout", () -> shadowOf(shop).peekNextStartedActivity() != null);
        String host = ApiConfig.WEB_HOST;
        // Port 9 on loopback takes no requests, so every call of the checkout fails. The finally
        // block restores the host so later tests reach the server.
        ApiConfig.WEB_HOST = "http://127.0.0.1:9/wfb-war";
        OrderGenraterActivity checkout;
        try {
            checkout = next(shop, OrderGenraterActivity.class);
            answered(checkout);
        } finally {
            ApiConfig.WEB_HOST = host;
        }
        payWay(checkout, R.id.rb_zhifub);
        click(checkout, R.id.tv_buy_bar_buy);
        // Without a loaded slot, buying is refused with a date prompt instead of submitting.
        assertEquals("请选择取餐日期~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCheckoutFromAProductsPageTakesTheMachinesRule() {
        signedIn();
        Intent intent = new Intent().putExtra("id", "3").putExtra("machineId", "5");
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitUntil("the detail", () -> text(product, R.id.tv_name).equals("番茄牛腩饭"));
        // Two units from a product page of machine 5, and the checkout applies that machine's
        // discount rule to the total.
        ShopTest.press(product.getWindow().getDecorView(), R.id.iv_add, 2);
        click(product, R.id.t_bar_buy);
        OrderGenraterActivity checkout = await(product, OrderGenraterActivity.class);
        assertEquals("满30减5", text(checkout, R.id.tvsubpricetips));
        assertEquals("￥39.00", text(checkout, R.id.tv_buy_bar_price));
    }

    @Test
    public void aCheckoutUnderOneYuanShowsTheLeadingZero() {
        signedIn();
        Map<String, Object> soyMilk = server.store.find("items", "itemName", "豆浆");
        Object price = soyMilk.get("appPrice");
        // The seeded price is changed in the shared store and restored in finally, so other tests
        // still see the original.
        soyMilk.put("appPrice", "0.50");
        try {
            Intent intent = new Intent().putExtra("id", "" + soyMilk.get("itemId")).putExtra("machineId", "5");
            ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
            waitUntil("the detail", () -> text(product, R.id.tv_name).equals("豆浆"));
            ShopTest.press(product.getWindow().getDecorView(), R.id.iv_add, 1);
            click(product, R.id.t_bar_buy);
            // A price of 0.50 must show with its leading zero as ￥0.50.
            assertEquals("￥0.50", text(await(product, OrderGenraterActivity.class), R.id.tv_buy_bar_price));
        } finally {
            soyMilk.put("appPrice", price);
        }
    }

    @Test
    public void theOrdersTabListsFiltersPagesAndRefreshes() throws Exception {
        signedIn();
        // Twelve orders in all, the last one cancelled; a page holds ten rows, so the list needs a
        // second page.
        for (int i = 0; i < 11; i++) checkedOut("8-1");
        String closed = checkedOut("7-2");
        signed(ORDER + "cancelOrder", "orderNo", closed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ordersTab(main);
        assertEquals(10, rows(list));
        // Pulling up (false) loads the next page, giving 10 + 2 = 12 rows.
        pull(tab(main).listview, false);
        waitUntil("the next page", () -> rows(list) == 12);
        // Rows are newest first, so the cancelled order leads. Its two units of item 7 total ￥6.
        assertEquals("已关闭", text(row(list, 0), R.id.tv_group_title));
        assertEquals("￥6", text(row(list, 0), R.id.tv_group_money));
        assertEquals("共2份", text(row(list, 0), R.id.tv_group_num));
        assertEquals("新街口店 >>", text(row(list, 0), R.id.tv_group_get));
        // Row 11 is the first order placed, still unpaid.
        assertEquals("待付款", text(row(list, 11), R.id.tv_group_title));

        click(main, R.id.layout_right);
        PopupWindow popup = tab(main).popupWindow;
        // tv_a in the filter popup picks the unpaid orders, leaving a first page of 10 of the 11.
        tap(popup.getContentView().findViewById(R.id.tv_a));
        waitUntil("the unpaid orders", () -> rows(list) == 10 && text(row(list, 0), R.id.tv_group_title).equals("待付款"));
        assertEquals("待付款", tab(main).tvRight.getText().toString());

        String newest = checkedOut("6-1");
        // Pulling down (true) reloads from the first page; the new order of item 6 at ￥10 then
        // heads the list.
        pull(tab(main).listview, true);
        waitUntil("the new order on top", () -> text(row(list, 0), R.id.tv_group_money).equals("￥10"));
        tap(row(list, 0).findViewById(R.id.layout_order_root));
        // Tapping a row starts the order detail with the order number as its "id" extra.
        assertEquals(newest, shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void anOrderPaysFromItsDetailAndShowsItsPickupCodeAndMachine() throws Exception {
        signedIn();
        me().put("integral", 5000L);
        me().put("paymentPassword", "112233");
        // 1600 points pay 16 yuan of the 16-yuan meal, so ￥0 is left to pay. After paying the user
        // holds 5000 − 1600 = 3400 points.
        String orderNo = checkedOut("2-1", "integralDed", "1600");
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = ordersTab(tabs.get());
        tap(row(list, 0).findViewById(R.id.layout_order_root));
        // The main screen is paused and stopped while the detail is on top, so that restart and
        // resume later trigger the tab's reload.
        tabs.pause().stop();
        OrderDetailActivity detail = next(tabs.get(), OrderDetailActivity.class);
        waitUntil("the order", () -> text(detail, R.id.tv_order_no).equals(orderNo));
        assertEquals("待付款", text(detail, R.id.tv_order_status));
        assertEquals("￥16", text(detail, R.id.tv_total_money_raw));
        assertEquals("16元", text(detail, R.id.tv_score));
        assertEquals("￥0", text(detail, R.id.tv_total_money));
        assertEquals("宫保鸡丁饭", text(row(detail.findViewById(R.id.listview_product), 0), R.id.tv_name));

        click(detail, R.id.layout_bar_right);
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.et_password)).setText("112233");
        // The pay dialog takes the pay password set on the user above.
        tap(pay.findViewById(R.id.t_right));
        toastShows("已完成支付~");
        waitUntil("the paid order", () -> text(detail, R.id.tv_order_status).equals("待取货"));
        assertEquals("取货", text(detail, R.id.tv_bar_buy));
        assertEquals(3400L, me().get("integral"));
        // Back on the main screen, the tab reloads and the first order now reads 待取货.
        tabs.restart().resume();
        waitUntil("the tab reloaded", () -> text(row(list, 0), R.id.tv_group_title).equals("待取货"));

        click(detail, R.id.layout_bar_right);
        OrderQrcodeActvity qr = next(detail, OrderQrcodeActvity.class);
        waitUntil("the pickup code", () -> !text(qr, R.id.tv_valicode).isEmpty());
        String code = text(qr, R.id.tv_valicode);
        assertEquals(code, order(orderNo).get("verifyCode"));
        // The QR picture is fetched from the main host plus the stored qrCode path and decoded
        // with ZXing; it must carry the same code as the screen shows.
        BufferedImage picture = ImageIO.read(new URL(ApiConfig.HOST + order(orderNo).get("qrCode")));
        int[] pixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText());
        waitUntil("the QR picture", () -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);

        click(detail, R.id.layout_get_address);
        OrderCheckMealLocActivity machine = next(detail, OrderCheckMealLocActivity.class);
        assertEquals("JQ0005", text(machine, R.id.tv_id));
        assertTrue(text(machine, R.id.tv_address).contains("中山南路1号"));
        waitUntil("the machine's phone", () -> text(machine, R.id.tv_phone).equals("025-58880005"));
        // The collect mark is read only after the machine's data has loaded; pressing it stores
        // one collect record and turns the label to 取消收藏.
        waitUntil("the collect mark", () -> text(machine, R.id.tv_right).equals("收藏"));
        click(machine, R.id.layout_right);
        toastShows("收藏成功");
        assertEquals("取消收藏", text(machine, R.id.tv_right));
        assertEquals(1, server.store.findAll("collects", "userId", me().get("userId")).size());
        click(machine, R.id.tv_phone);
        // Pressing the phone number starts a call intent to that number.
        Intent call = shadowOf(machine).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:025-58880005", call.getDataString());
        click(machine, R.id.item_Navi);
        RouteActivity route = next(machine, RouteActivity.class);
        // The route screen receives the machine's coordinates as its end point.
        assertEquals("终点: 32.0418, 118.7784", text(route, R.id.tv_end));
    }

    @Test
    public void withTheServiceGoneAnOrdersDetailAndPickupPointStayOpen() throws Exception {
        signedIn();
        String orderNo = checkedOut("2-1");
        // The detail JSON is fetched while the service is up, so the pickup screen can still be
        // built after the host goes away.
        String pickup = signed(ORDER + "getOrderDetail", "orderNo", orderNo).toString();
        String host = ApiConfig.WEB_HOST;
        ApiConfig.WEB_HOST = "http://127.0.0.1:9/wfb-war";
        try {
            OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", orderNo)).setup().get();
            answered(detail);
            click(detail, R.id.layout_get_address);
            click(detail, R.id.layout_invoice_info);
            // With no detail loaded, neither the address nor the invoice row starts a screen.
            assertNull(shadowOf(detail).getNextStartedActivity());
            OrderCheckMealLocActivity machine = Robolectric.buildActivity(OrderCheckMealLocActivity.class, new Intent().putExtra("data", pickup)).setup().get();
            answered(machine);
            click(machine, R.id.item_Navi);
            // Navigation from the pickup screen also starts nothing while the service is gone.
            assertNull(shadowOf(machine).getNextStartedActivity());
        } finally {
            ApiConfig.WEB_HOST = host;
        }
    }

    @Test
    public void withNoLocationFixThePickupPointsNavigationStaysPut() throws Exception {
        signedIn();
        String orderNo = checkedOut("2-1");
        BDLocation fix = g.location_bd;
        g.location_bd = null; // the phone's location is off: no fix since the app started
        try {
            OrderCheckMealLocActivity machine = Robolectric.buildActivity(OrderCheckMealLocActivity.class,
                    new Intent().putExtra("data", signed(ORDER + "getOrderDetail", "orderNo", orderNo).toString())).setup().get();
            // The screen's own data has loaded once the phone shows, so only the missing location
            // fix stops navigation.
            waitUntil("the machine's phone", () -> text(machine, R.id.tv_phone).equals("025-58880005"));
            click(machine, R.id.item_Navi);
            assertNull(shadowOf(machine).getNextStartedActivity());
        } finally {
            g.location_bd = fix;
        }
    }

    @Test
    public void anUnpaidOrderStaysUnpaidWithAlipayAndIsCancelled() throws Exception {
        signedIn();
        me().put("paymentPassword", "112233");
        // checkedOut defaults to Alipay (paymentType "2"), which fails here and leaves the order
        // unpaid.
        String orderNo = checkedOut("5-1");
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tabs.get();
        ListView list = ordersTab(main);
        tap(row(list, 0).findViewById(R.id.layout_order_root));
        tabs.pause().stop();
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        waitUntil("the order", () -> text(detail, R.id.tv_order_no).equals(orderNo));
        click(detail, R.id.layout_bar_right);
        toastShows("支付失败");
        // On a failed payment the detail starts the main screen and the order keeps status "1".
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", order(orderNo).get("status"));
        click(detail, R.id.layout_bar_left);
        // Cancelling needs the confirm dialog; afterwards the detail finishes, a toast reports it
        // and the status is "4".
        confirm();
        waitUntil("the order closed", detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", order(orderNo).get("status"));
        tabs.restart().resume();
        // When the main screen resumes, the orders list holds no rows.
        assertEquals(0, rows(list));
    }

    @Test
    public void anOrderClosedWhileItsDetailIsShownIsNotPaid() throws Exception {
        signedIn();
        me().put("paymentPassword", "112233");
        String orderNo = checkedOut("5-1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", orderNo)).setup().get();
        waitUntil("the order", () -> text(detail, R.id.tv_order_no).equals(orderNo));
        // A past outDate means the time to pay is over, so the pay button closes the order
        // instead.
        order(orderNo).put("outDate", "2000-01-01 00:00:00"); // its half hour to pay is over
        click(detail, R.id.layout_bar_right);
        answered(detail);
        // No screen starts and the order ends as status "4" rather than paid.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("4", order(orderNo).get("status"));
    }

    @Test
    public void aPickedUpOrdersProductsAreReviewedAndTheProductShowsTheReview() throws Exception {
        signedIn();
        me().put("money", "100.00");
        me().put("paymentPassword", "112233");
        String orderNo = checkedOut("3-1,4-1");
        // The order is paid from the 100-yuan balance with the pay password, through the service,
        // before the detail opens.
        signed(ORDER + "payPassword", "orderNo", orderNo, "payPassword", "112233");
        order(orderNo).put("status", "3"); // the machine handed the meal over
        // Status "3" with a signTime is a picked-up order, which the detail shows as 已完成 with a
        // review link.
        order(orderNo).put("signTime", "2026-12-10 12:00:00");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", orderNo)).setup().get();
        waitUntil("the order", () -> text(detail, R.id.tv_order_status).equals("已完成"));
        assertEquals("去评价", text(detail, R.id.tv_go_to_comment));
        click(detail, R.id.tv_go_to_comment);
        OrderProductCommentListActivity review = next(detail, OrderProductCommentListActivity.class);
        ListView items = review.findViewById(R.id.listview);
        // One row for each of the two ordered items.
        assertEquals(2, rows(items));
        tap(row(items, 0).findViewById(R.id.tv_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rb_comment_avg)).setRating(4);
        ((EditText) dialog.findViewById(R.id.et_content)).setText("牛腩很入味");
        tap(dialog.findViewById(R.id.t_right));
        // Once a review is saved, the row's button reads 查看, and the rating 4 is stored as "4.0".
        waitUntil("the review", () -> text(row(items, 0), R.id.tv_comment).equals("查看"));
        Map<String, Object> written = server.store.findAll("reviews", "orderNo", orderNo).get(0);
        assertEquals("4.0", written.get("buyerReview"));
        assertEquals("牛腩很入味", written.get("buyerContent"));

        // Tapping 查看 opens that product's page, whose review list must include the new review.
        tap(row(items, 0).findViewById(R.id.tv_comment));
        ProductDetailActivity product = next(review, ProductDetailActivity.class);
        waitUntil("the product", () -> text(product, R.id.tv_name).equals("番茄牛腩饭"));
        click(product, R.id.layout_comment);
        ProductDetailCommentListActivity comments = next(product, ProductDetailCommentListActivity.class);
        ListView list = listIn(comments, R.id.listview);
        waitUntil("the reviews", () -> rows(list) > 0);
        // The list has header views, so its first review sits at position getHeaderViewsCount().
        assertEquals("牛腩很入味", ((ReviewModel) list.getItemAtPosition(list.getHeaderViewsCount())).getBuyerContent());
    }

    // ---- the rules ----

    @Test
    public void statusPayWayAndInvoiceLabelsAgreeWithTheApps() throws Exception {
        signedIn();
        me().put("money", "100.00");
        me().put("paymentPassword", "112233");
        // Three orders, each reaching its own case: unpaid with paymentType 7 and an electronic
        // invoice, paid with paymentType 1 from the balance, and cancelled with the default
        // Alipay.
        String unpaid = checkedOut("8-1", "paymentType", "7", "needInvoice", "2", "invoiceTitle", "个人");
        String paid = checkedOut("8-1", "paymentType", "1");
        signed(ORDER + "payPassword", "orderNo", paid, "payPassword", "112233");
        String closed = checkedOut("8-1");
        signed(ORDER + "cancelOrder", "orderNo", closed);
        String[][] cases = {{unpaid, "待付款/网银支付/电子发票"}, {paid, "待取货/储值卡支付/不需要"}, {closed, "已关闭/支付宝支付/不需要"}};
        for (String[] c : cases) {
            JSONObject d = signed(ORDER + "getOrderDetail", "orderNo", c[0]);
            assertEquals(c[1], d.getString("statusName") + "/" + d.getString("paymentName") + "/" + d.getString("invoiceName"));
            // The app's own helpers must match the server's labels: status to name, pay type to
            // name, and invoice name back to its needInvoice key.
            assertEquals(g.getOrderStatus(d.getString("status")), d.getString("statusName"));
            assertEquals(g.PayWay_getValue("" + d.getInt("paymentType")), d.getString("paymentName"));
            assertEquals(d.getString("needInvoice"), g.Invoice_getKey(d.getString("invoiceName")));
        }
    }
}
