/*
 * Drives checkout payment through the app's screens against the in-process test server, then
 * checks what the server's store recorded. Each test signs in, builds a checkout with the
 * OrderTest helpers, picks a pay way and taps buy. The balance path pays through a password
 * dialog; the WeChat, UnionPay and Alipay paths are expected to leave the order unpaid. Order
 * status "1" reads as unpaid and "2" as paid. emptyOrdersTab opens the orders tab before shopping,
 * and mainFrom picks up the main screen that the end of a payment starts, whose first orders row
 * is then checked.
 */
package cn.evvibex.lunch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.evvibex.lunch.order.CouponInfoActivity;
import cn.evvibex.lunch.order.InvoiceComfirmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import static cn.evvibex.lunch.OrderTest.back;
import static cn.evvibex.lunch.OrderTest.checkout;
import static cn.evvibex.lunch.OrderTest.order;
import static cn.evvibex.lunch.OrderTest.ordersTab;
import static cn.evvibex.lunch.OrderTest.payWay;
import static cn.evvibex.lunch.OrderTest.shop;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Paying at checkout: with the pay password from the balance, or through the pay clients, which answer unpaid. */
public class PayTest extends AppTest {

    @Test
    public void anOrderIsPaidWithThePayPasswordFromTheBalance() {
        signedIn();
        me().put("money", "50.00");
        me().put("paymentPassword", "112233");
        // Asserts that no orders exist yet, so row 0 of the orders tab at the end can only be this
        // order.
        emptyOrdersTab();
        OrderGenraterActivity checkout = checkout(shop("5"), 1, 1);
        String orderNo = checkout.getIntent().getStringExtra("orderNo");
        payWay(checkout, R.id.rb_zhifub);
        click(checkout, R.id.tv_buy_bar_buy);
        // The latest dialog can still be another one while the request runs. Only the pay password
        // dialog has this title view, and it carries the amount due, 16.00 here.
        waitUntil("the pay password dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("￥16.00", ((TextView) pay.findViewById(R.id.tv_dialog_title)).getText().toString());

        ((EditText) pay.findViewById(R.id.et_password)).setText("332211");
        // A wrong password, 332211, is refused with a toast and the dialog stays open, so the same
        // fields are used again below.
        tap(pay.findViewById(R.id.t_right));
        toastShows("支付密码错误");
        // The password is right this time, but 10.00 is under the 16.00 due, so the order stays at
        // status "1".
        me().put("money", "10.00");
        ((EditText) pay.findViewById(R.id.et_password)).setText("112233");
        tap(pay.findViewById(R.id.t_right));
        toastShows("余额不足");
        assertEquals("1", order(orderNo).get("status"));

        // With 50.00 again, the password field still holds 112233, so the next tap pays. 50.00 −
        // 16.00 leaves 34.00, and 16 points are granted for the 16.00 paid.
        me().put("money", "50.00");
        // The stock of item "2" at machine "5" is read before paying; the sale must take exactly
        // one unit off it.
        long stock = stock("5", "2");
        tap(pay.findViewById(R.id.t_right));
        toastShows("已完成支付~");
        Map<String, Object> paid = order(orderNo);
        assertEquals("2", paid.get("status"));
        assertEquals("34.00", me().get("money"));
        assertEquals(16L, me().get("integral"));
        assertEquals(stock - 1, stock("5", "2"));
        assertEquals(16L, server.store.findAll("integralRecords", "orderNo", orderNo).get(0).get("integral"));

        // Runs the main looper's work that falls due within one second, so the main screen started
        // at the end of the payment exists for mainFrom.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("待取货", text(row(ordersTab(mainFrom(checkout)), 0), R.id.tv_group_title));
    }

    /**
     * Reads an item's stock at a machine from the server store; the value is held as a Long.
     */
    private static long stock(String machineId, String itemId) {
        return (Long) server.store.machineItem(machineId, itemId).get("stock");
    }

    @Test
    public void weChatAlipayAndUnionPayAnswerUnpaid() {
        signedIn();
        me().put("paymentPassword", "112233");
        emptyOrdersTab();
        OrderGenraterActivity checkout = checkout(shop("5"), 2, 1);
        String orderNo = checkout.getIntent().getStringExtra("orderNo");

        // Each pay way is tried in turn on the same checkout and order number, and none of them
        // changes the order.
        payWay(checkout, R.id.rb_weix);
        click(checkout, R.id.tv_buy_bar_buy);
        toastShows("未安装微信客户端~");

        payWay(checkout, R.id.rb_unionpay);
        click(checkout, R.id.tv_buy_bar_buy);
        // While waiting, the latest alert dialog can be null or can lack a message view, so both
        // cases are checked before reading the text.
        waitUntil("UnionPay's dialog", () -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            TextView message = latest == null ? null : latest.findViewById(android.R.id.message);
            return message != null && message.getText().toString().equals("完成购买需要安装银联支付控件，是否安装？");
        });
        assertEquals("1", order(orderNo).get("status"));

        payWay(checkout, R.id.rb_zhifub);
        click(checkout, R.id.tv_buy_bar_buy);
        toastShows("支付失败");
        assertEquals("1", order(orderNo).get("status"));
        assertEquals("22", order(orderNo).get("amount"));
        // The unpaid order shows first on the orders page as 待付款.
        assertEquals("待付款", text(row(ordersTab(mainFrom(checkout)), 0), R.id.tv_group_title));
    }

    /** The user's orders tab opened once, with no orders yet, as before shopping. */
    private static void emptyOrdersTab() {
        // Builds a fresh main screen, where rb_b switches to the orders tab. settle gives the
        // tab's load 500 ms before the rows are counted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_b);
        settle(500);
        assertEquals(0, rows(OrderTest.tab(main).listview.getRefreshableView()));
    }

    /** The main screen a payment's end started, on its orders page. */
    private static MainActivity mainFrom(OrderGenraterActivity checkout) {
        MainActivity main = next(checkout, MainActivity.class);
        // cur_page 1 is the orders page. A missing extra reads as 0 and fails here.
        assertEquals(1, main.getIntent().getIntExtra("cur_page", 0));
        return main;
    }

    @Test
    public void theTotalTakesTheRuleCouponPointsAndInvoiceFee() {
        // A new user has no pay password yet, and 100000 points cover any deduction this order can
        // take.
        String phone = newUser();
        server.store.find("users", "telephone", phone).put("integral", 100000L);
        signedIn(phone);
        // Saves an address with an invoice title, which the paper invoice chosen below lists as
        // its one address.
        OrderTest.signed("/webapp/common/common-info/saveUserAddress", "invoiceTitle", "某某公司", "userName", "小王", "phone", phone,
                "province", "320000", "city", "320100", "county", "320114", "address", "软件大道1号", "postCode", "210012");
        OrderGenraterActivity checkout = checkout(shop("5"), 9, 2);
        // The shop's 满50减10 rule takes 10.00 off, leaving ￥40.00 to pay.
        assertEquals("满50减10", text(checkout, R.id.tvsubpricetips));
        assertEquals("￥40.00", text(checkout, R.id.tv_buy_bar_price));

        click(checkout, R.id.layout_coupon);
        CouponInfoActivity coupons = next(checkout, CouponInfoActivity.class);
        ListView list = coupons.findViewById(R.id.listview);
        waitUntil("the coupons", () -> rows(list) == 2);
        // Row 1 of the two coupons takes 10.00 more off, bringing 40.00 down to 30.00.
        clickRow(list, 1);
        back(checkout, coupons);
        assertEquals("￥30.00", text(checkout, R.id.tv_buy_bar_price));

        click(checkout, R.id.layout_invoice_info);
        InvoiceComfirmActivity invoice = next(checkout, InvoiceComfirmActivity.class);
        click(invoice, R.id.cb_pager_invoice);
        waitUntil("the invoice addresses", () -> rows(invoice.findViewById(R.id.listview)) == 1);
        invoice.onBackPressed();
        back(checkout, invoice);
        // A paper invoice raises the total by 20.00, from 30.00 to 50.00.
        assertEquals("纸质发票", text(checkout, R.id.tv_invoice_info));
        assertEquals("￥50.00", text(checkout, R.id.tv_buy_bar_price));
        assertEquals("30.00", g.getTotalRealMoney("40", "10", 0));

        assertEquals(View.VISIBLE, checkout.findViewById(R.id.layout_score).getVisibility());
        // Turning points on takes 30.00 off the 50.00. The order below records this as 3000
        // points, which works out to 100 points per yuan.
        click(checkout, R.id.tb_score);
        assertEquals("￥20.00", text(checkout, R.id.tv_buy_bar_price));
        assertEquals("0.00", g.getTotalRealMoney("40", "10", 4000));
        assertEquals("26.50", g.getTotalRealMoney("40", "10", 350));

        payWay(checkout, R.id.rb_zhifub);
        click(checkout, R.id.tv_buy_bar_buy);
        // Without a pay password, the buy tap opens a dialog to set one, with a second password
        // field. The order is already stored by then.
        waitUntil("the pay password to set", () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_password2) != null);
        Map<String, Object> order = order(checkout.getIntent().getStringExtra("orderNo"));
        // discountAmount 20 is the rule's 10 plus the coupon's 10, and integralDed 3000 is the
        // 30.00 the points took off.
        assertEquals("20", order.get("amount"));
        assertEquals("50", order.get("shouldAmount"));
        assertEquals("20", order.get("discountAmount"));
        assertEquals(3000L, order.get("integralDed"));
    }
}
