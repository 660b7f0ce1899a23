package lunch.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static lunch.server.Store.same;
import static lunch.server.Store.text;

/**
 * The lunch service stand-in's orders: the cart saved from a shop (status "0"), the checkout that
 * makes it an order to pay ("1" 待付款), payment with the pay password from the user's balance
 * ("2" 待取货; WeChat, Alipay and UnionPay only get a signed payment order, and their clients never
 * report back, so such orders stay unpaid), the order list and detail, cancelling ("4" 已关闭),
 * pickup codes with their QR pictures, reviews ("3" 已完成 orders) and the coupons an amount may use.
 */
class OrderApi {

    static final String ORDER = "/webapp/order/order-info/";
    /** An unpaid order is closed this many minutes after checkout. */
    static final int PAY_MINUTES = 30;
    static final double PAPER_INVOICE_FEE = 20;
    static final String[] STATUS_NAMES = {"", "待付款", "待取货", "已完成", "已关闭"};
    static final String[] PAY_NAMES = {"", "微信支付", "支付宝支付", "网银支付", "信用卡支付", "储值卡支付"};
    /** paymentType of orders paid from the balance with the pay password. */
    static final int PAID_BY_BALANCE = 5;
    static final String WECHAT_APP_ID = "wx5f0c1a7e2b9d4c31", WECHAT_MCH_ID = "1488620102", ALIPAY_APP_ID = "2017081508210433";

    private final LunchServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** The service's own key that signs the payment orders it hands out. */
    private final byte[] payKey = new byte[32];
    /** Pickup slots of a day, the app's R.array.day. */
    private List<String> slots;

    OrderApi(LunchServer server) {
        this.server = server;
        this.store = server.store;
        random.nextBytes(payKey);
    }

    void register() {
        server.api(ORDER + "saveOrder", req -> req.params.containsKey("newItems") ? saveCart(req) : checkout(req));
        server.api(ORDER + "getBuyDetail/{userId}/{orderNo}", req -> {
            Map<String, Object> order = store.find("orders", "orderNo", req.get("orderNo"));
            if (order == null || !same(order.get("userId"), req.get("userId"))) throw new LunchServer.Refused("没有这个订单");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("validDate", validDate());
            return data;
        });
        server.api(ORDER + "payPassword", this::payPassword);
        server.api("/webapp/pay/payment", this::payment);
        server.api(ORDER + "getOrders", this::getOrders);
        server.api(ORDER + "getOrderDetail", req -> detail(order(req)));
        server.api(ORDER + "cancelOrder", req -> {
            Map<String, Object> order = order(req);
            if (!"1".equals(order.get("status"))) throw new LunchServer.Refused("只能取消待付款的订单");
            order.put("status", "4");
            return null;
        });
        server.api(ORDER + "getMealPwd", this::getMealPwd);
        server.api(ORDER + "reviewOrder", this::reviewOrder);
        server.api(UserApi.USER + "getValidCoupon", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : store.findAll("userCoupons", "userId", server.me(req).get("userId"))) {
                if (usable(c, Store.toDouble(req.need("amount"), 0))) {
                    rows.add(Store.pick(c, "id", "couponId", "couponName", "money", "moneyCondition", "effectieTime", "invalidTime"));
                }
            }
            return rows;
        });
    }

    /**
     * Saves the cart sent as newItems ("itemId-quantity,...") as the user's order at the machine with
     * status "0", in place of the user's earlier status "0" order there. Each quantity must be within
     * the machine's stock; units sell at the running activity's price, else the app price.
     */
    private Object saveCart(LunchServer.Req req) {
        Map<String, Object> user = server.me(req);
        Map<String, Object> m = new ShopApi(server).machine(req.need("machineId"));
        if (req.get("newItems").isEmpty()) throw new LunchServer.Refused("购物车是空的");
        List<Map<String, Object>> lines = new ArrayList<>();
        long units = 0;
        double amount = 0;
        for (String pair : req.get("newItems").split(",")) {
            String[] p = pair.split("-");
            long quantity = p.length == 2 ? Store.toLong(p[1], 0) : 0;
            Map<String, Object> mi = store.machineItem(m.get("machineId"), p[0]);
            if (mi == null || quantity <= 0) throw new LunchServer.Refused("商品有误");
            Map<String, Object> item = store.find("items", "itemId", mi.get("itemId"));
            if (quantity > Store.toLong(mi.get("stock"), 0)) throw new LunchServer.Refused(text(item.get("itemName")) + "库存不足");
            Map<String, Object> line = Store.pick(item, "itemId", "itemName", "taste");
            line.put("itemImg", item.get("imgUri"));
            line.put("quantity", quantity);
            line.put("price", item.get("appPrice"));
            line.put("activitiesPrice", ShopApi.running(mi) ? text(mi.get("activitisPrice")) : "");
            lines.add(line);
            units += quantity;
            amount += quantity * ShopApi.price(mi, item);
        }
        store.table("orders").removeIf(o -> "0".equals(text(o.get("status"))) && Store.same(o.get("userId"), user.get("userId"))
                && Store.same(o.get("machineId"), m.get("machineId")));
        Map<String, Object> order = new LinkedHashMap<>();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        order.put("orderNo", "" + Math.max(store.nextId("orders", "orderNo"), Long.parseLong(today + "0001")));
        order.put("userId", user.get("userId"));
        order.put("machineId", m.get("machineId"));
        order.put("machineName", m.get("machineName"));
        order.put("status", "0");
        order.put("source", req.get("source"));
        order.put("buyType", req.get("buyType"));
        order.put("items", lines);
        order.put("totalNum", units);
        order.put("amount", String.format(Locale.ROOT, "%.2f", amount));
        order.put("addTime", CommonApi.now());
        store.table("orders").add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", order.get("orderNo"));
        return data;
    }

    /**
     * The checkout: the saved cart (or the still unpaid order) becomes an order to pay ("1") with its
     * pay way (paymentType 1 WeChat, 2 Alipay, 7 UnionPay (kept as 3, 网银), 0 none chosen), pickup
     * slot, invoice (needInvoice 0 none, 1 paper to an invoice address at 20 yuan, 2 electronic),
     * coupon, points (100 a yuan, no more than the order needs) and remark. The amount to pay: the
     * items, less the machine's spend-and-save rule, the coupon and the points (not below 0), plus
     * the invoice fee. Answers whether the user has a pay password and shouAmount: 0 when the
     * balance covers the amount (paid with the pay password), else the amount (paid by the pay way).
     */
    private Object checkout(LunchServer.Req req) {
        Map<String, Object> user = server.me(req);
        Map<String, Object> order = order(req);
        String status = text(order.get("status"));
        if (!status.equals("0") && !status.equals("1")) throw new LunchServer.Refused("订单已支付或已关闭");
        String payment = req.get("paymentType").isEmpty() ? "0" : req.get("paymentType");
        if (!payment.matches("[0127]")) throw new LunchServer.Refused("支付方式有误");
        String takeDate = req.need("takeDate");
        if (!takeDates().contains(takeDate)) throw new LunchServer.Refused("请重新选择取餐时间");
        String invoice = req.get("needInvoice").isEmpty() ? "0" : req.get("needInvoice");
        Object addressId = null;
        if (invoice.equals("1")) {
            Map<String, Object> a = store.find("addresses", "addressId", req.need("addressId"));
            if (a == null || !same(a.get("userId"), user.get("userId"))) throw new LunchServer.Refused("请选择发票地址");
            addressId = a.get("addressId");
        } else if (invoice.equals("2")) {
            req.need("invoiceTitle");
        } else if (!invoice.equals("0")) {
            throw new LunchServer.Refused("发票类型有误");
        }
        double total = itemsTotal(order);
        double afterRule = total - ruleDiscount(store.find("machines", "machineId", order.get("machineId")), total);
        Map<String, Object> coupon = null;
        if (!req.get("userCouponId").isEmpty()) {
            coupon = store.find("userCoupons", "id", req.get("userCouponId"));
            if (coupon == null || !same(coupon.get("userId"), user.get("userId")) || !usable(coupon, total)) throw new LunchServer.Refused("优惠券不可用");
        }
        double couponMoney = coupon == null ? 0 : Store.toDouble(coupon.get("money"), 0);
        long points = Store.toLong(req.get("integralDed"), 0);
        if (points < 0 || points > Store.toLong(user.get("integral"), 0)) throw new LunchServer.Refused("积分不足");
        points = Math.min(points, Math.round(Math.max(0, afterRule - couponMoney) * 100));
        double fee = invoice.equals("1") ? PAPER_INVOICE_FEE : 0;
        double amount = Math.max(0, afterRule - couponMoney - points / 100.0) + fee;

        order.put("paymentType", payment.equals("7") ? 3L : Long.parseLong(payment));
        order.put("takeDate", takeDate);
        order.put("needInvoice", invoice);
        order.put("invoiceTitle", invoice.equals("0") ? "" : req.get("invoiceTitle"));
        order.put("addressId", addressId);
        order.put("invoiceMoney", money(fee));
        order.put("userCouponId", coupon == null ? null : coupon.get("id"));
        order.put("integralDed", points);
        order.put("shouldAmount", money(total));
        order.put("discountAmount", money(total - afterRule + Math.min(couponMoney, afterRule)));
        order.put("amount", money(amount));
        order.put("remark", req.get("remark"));
        order.put("addTime", CommonApi.now());
        order.put("outDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + PAY_MINUTES * 60000L)));
        order.put("status", "1");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", order.get("orderNo"));
        data.put("isPayPassword", text(user.get("paymentPassword")).isEmpty() ? "0" : "1");
        data.put("shouAmount", Store.toDouble(user.get("money"), 0) >= amount ? "0" : money(amount));
        return data;
    }

    /**
     * Pays an order to pay with the pay password: the amount comes off the balance (refused when
     * short), the coupon is used, the points spent, the paid yuan earn a point each, the items leave
     * the machine's stock, and the order waits for pickup ("2").
     */
    private Object payPassword(LunchServer.Req req) {
        Map<String, Object> user = server.me(req);
        Map<String, Object> order = toPay(req);
        if (text(user.get("paymentPassword")).isEmpty()) throw new LunchServer.Refused("请先设置支付密码");
        if (!text(user.get("paymentPassword")).equals(req.get("payPassword"))) throw new LunchServer.Refused("支付密码错误");
        double amount = Store.toDouble(order.get("amount"), 0), balance = Store.toDouble(user.get("money"), 0);
        if (balance < amount) throw new LunchServer.Refused("余额不足");
        Map<String, Object> coupon = order.get("userCouponId") == null ? null : store.find("userCoupons", "id", order.get("userCouponId"));
        if (coupon != null && !"1".equals(text(coupon.get("status")))) throw new LunchServer.Refused("优惠券已使用");
        long points = Store.toLong(order.get("integralDed"), 0);
        if (points > Store.toLong(user.get("integral"), 0)) throw new LunchServer.Refused("积分不足");
        List<Map<String, Object>> stock = new ArrayList<>();
        for (Map<String, Object> line : lines(order)) {
            Map<String, Object> mi = store.machineItem(order.get("machineId"), line.get("itemId"));
            if (mi == null || Store.toLong(mi.get("stock"), 0) < Store.toLong(line.get("quantity"), 0)) {
                throw new LunchServer.Refused(text(line.get("itemName")) + "库存不足");
            }
            stock.add(mi);
        }
        for (int i = 0; i < stock.size(); i++) {
            stock.get(i).put("stock", Store.toLong(stock.get(i).get("stock"), 0) - Store.toLong(lines(order).get(i).get("quantity"), 0));
        }
        user.put("money", String.format(Locale.ROOT, "%.2f", balance - amount));
        if (coupon != null) {
            coupon.put("status", "2");
            coupon.put("orderNo", order.get("orderNo"));
        }
        long earned = (long) Math.floor(amount);
        user.put("integral", Store.toLong(user.get("integral"), 0) - points + earned);
        user.put("usedIntegral", Store.toLong(user.get("usedIntegral"), 0) + points);
        if (points > 0) pointsRecord(user, "2", points, order);
        if (earned > 0) pointsRecord(user, "1", earned, order);
        order.put("paymentType", (long) PAID_BY_BALANCE);
        order.put("payTime", CommonApi.now());
        order.put("status", "2");
        return null;
    }

    private void pointsRecord(Map<String, Object> user, String status, long points, Map<String, Object> order) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", store.nextId("integralRecords", "id"));
        r.put("userId", user.get("userId"));
        r.put("status", status);
        r.put("integral", points);
        r.put("orderNo", order.get("orderNo"));
        r.put("createTime", CommonApi.now());
        store.table("integralRecords").add(r);
    }

    /**
     * A payment order for the pay client, signed with the service's key (HMAC-SHA256): payType "3"
     * WeChat (the PayReq fields), "4" Alipay (the order string, appSign), "7" UnionPay (the
     * transaction number as appSign, its mode as subject). totalFee must be the order's amount.
     */
    private Object payment(LunchServer.Req req) {
        Map<String, Object> order = toPay(req);
        String fee = money(Store.toDouble(req.need("totalFee"), -1));
        if (!fee.equals(text(order.get("amount"))) || Store.toDouble(fee, 0) <= 0) throw new LunchServer.Refused("支付金额有误");
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String nonce = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> pay = new LinkedHashMap<>();
        switch (req.get("payType")) {
            case "3": {
                Map<String, String> fields = new TreeMap<>();
                fields.put("appid", WECHAT_APP_ID);
                fields.put("partnerid", WECHAT_MCH_ID);
                fields.put("prepayid", "wx" + now + nonce.substring(0, 10));
                fields.put("package", "Sign=WXPay");
                fields.put("noncestr", nonce);
                fields.put("timestamp", "" + System.currentTimeMillis() / 1000);
                pay.putAll(fields);
                pay.put("sign", sign(join(fields, false)).toUpperCase(Locale.ROOT));
                break;
            }
            case "4": {
                Map<String, String> fields = new TreeMap<>();
                fields.put("app_id", ALIPAY_APP_ID);
                fields.put("biz_content", "{\"out_trade_no\":\"" + order.get("orderNo") + "\",\"total_amount\":\"" + fee
                        + "\",\"subject\":\"" + req.get("subject").replace("\"", "") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
                fields.put("charset", "utf-8");
                fields.put("method", "alipay.trade.app.pay");
                fields.put("sign_type", "HMAC-SHA256");
                fields.put("timestamp", CommonApi.now());
                fields.put("version", "1.0");
                fields.put("sign", sign(join(fields, false)));
                pay.put("appSign", join(fields, true));
                break;
            }
            case "7": {
                String tn = now + String.format("%07d", random.nextInt(10000000));
                pay.put("appSign", tn);
                pay.put("sign", sign(tn + "&" + order.get("orderNo") + "&" + fee));
                pay.put("subject", "01");
                break;
            }
            default:
                throw new LunchServer.Refused("支付方式有误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", pay);
        return data;
    }

    private static String join(Map<String, String> fields, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8) : e.getValue());
        }
        return sb.toString();
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(payKey, "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page of the caller's orders (the saved carts left out), newest first, of one status or all. */
    private Object getOrders(LunchServer.Req req) {
        Object userId = server.me(req).get("userId");
        closeOverdue();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : store.findAll("orders", "userId", userId)) {
            String status = text(o.get("status"));
            if (status.equals("0") || !req.get("status").isEmpty() && !req.get("status").equals(status)) continue;
            Map<String, Object> row = Store.pick(o, "orderNo", "status", "addTime", "machineName", "amount");
            row.put("totalNum", text(o.get("totalNum")));
            row.put("orderItems", lines(o));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> text(r.get("addTime"))).thenComparing(r -> text(r.get("orderNo"))).reversed());
        return LunchServer.paged(rows, req);
    }

    /** An order as its detail screen reads it, with its machine's pickup place and hours. */
    private Object detail(Map<String, Object> o) {
        Map<String, Object> m = store.find("machines", "machineId", o.get("machineId"));
        Map<String, Object> user = store.find("users", "userId", o.get("userId"));
        Map<String, Object> data = Store.pick(o, "orderNo", "status", "amount", "shouldAmount", "discountAmount", "integralDed",
                "needInvoice", "invoiceTitle", "addTime", "takeDate", "outDate", "signTime", "remark");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> line : lines(o)) {
            Map<String, Object> item = new LinkedHashMap<>(line);
            item.put("isReviewed", Store.toLong(line.get("isReviewed"), 0));
            items.add(item);
        }
        data.put("items", items);
        int status = Store.toInt(o.get("status"), 0), payType = Store.toInt(o.get("paymentType"), 0);
        data.put("statusName", status > 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "");
        data.put("paymentType", payType);
        data.put("paymentName", payType > 0 && payType < PAY_NAMES.length ? PAY_NAMES[payType] : "");
        data.put("invoiceName", Arrays.asList("不需要", "纸质发票", "电子发票").get(Math.max(0, Arrays.asList("0", "1", "2").indexOf(text(o.get("needInvoice"))))));
        if (o.get("addressId") != null) data.put("addressId", text(o.get("addressId")));
        data.put("isPayPassword", user == null || text(user.get("paymentPassword")).isEmpty() ? "0" : "1");
        data.put("machineId", text(o.get("machineId")));
        if (m != null) {
            data.putAll(Store.pick(m, "equipmentNo", "amFrom", "amTo", "pmFrom", "pmTo"));
            data.put("mealAddr", text(m.get("machineName")) + " " + text(m.get("address")));
        }
        return data;
    }

    /**
     * The pickup code of a paid order and its QR picture (the code itself, rendered by the service
     * and served under img/qrcode/); the same code on every call.
     */
    private Object getMealPwd(LunchServer.Req req) {
        Map<String, Object> order = order(req);
        String status = text(order.get("status"));
        if (status.equals("3")) throw new LunchServer.Refused("订单已取货");
        if (!status.equals("2")) throw new LunchServer.Refused("订单未支付，没有取餐码");
        if (order.get("verifyCode") == null) {
            String code;
            do {
                code = String.format("%06d", random.nextInt(1000000));
            } while (store.find("orders", "verifyCode", code) != null);
            String path = "img/qrcode/" + order.get("orderNo") + "-" + UUID.randomUUID().toString().substring(0, 8) + ".png";
            store.uploads.put(path, qr(code));
            order.put("mealVerifyId", store.nextId("orders", "mealVerifyId"));
            order.put("verifyCode", code);
            order.put("qrCode", path);
            order.put("mealTime", CommonApi.now());
        }
        Map<String, Object> data = Store.pick(order, "mealVerifyId", "orderNo", "userId", "verifyCode", "qrCode");
        data.put("createTime", order.get("mealTime"));
        return data;
    }

    static byte[] qr(String content) {
        try {
            BitMatrix bits = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < bits.getHeight(); y++) {
                for (int x = 0; x < bits.getWidth(); x++) image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            return Pictures.png(image);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reviews one item of a picked-up order, once: a reviews row the product's reviews list shows. */
    private Object reviewOrder(LunchServer.Req req) {
        Map<String, Object> user = server.me(req);
        Map<String, Object> order = order(req);
        if (!"3".equals(order.get("status"))) throw new LunchServer.Refused("取货后才能评价");
        Map<String, Object> line = null;
        for (Map<String, Object> l : lines(order)) {
            if (same(l.get("itemId"), req.need("itemId"))) line = l;
        }
        if (line == null) throw new LunchServer.Refused("订单中没有这件商品");
        if (Store.toLong(line.get("isReviewed"), 0) >= 1) throw new LunchServer.Refused("该商品已评价");
        double stars = Store.toDouble(req.get("buyerReview"), 0);
        if (stars < 1 || stars > 5) throw new LunchServer.Refused("请选择1到5颗星");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("itemId", line.get("itemId"));
        r.put("userId", user.get("userId"));
        r.put("buyerReview", req.get("buyerReview"));
        r.put("buyerContent", req.get("buyerContent"));
        r.put("createTime", CommonApi.now());
        r.put("orderNo", order.get("orderNo"));
        store.table("reviews").add(r);
        line.put("isReviewed", 1L);
        return null;
    }

    /** The caller's order named by orderNo, overdue unpaid orders closed first. */
    private Map<String, Object> order(LunchServer.Req req) {
        Map<String, Object> user = server.me(req);
        closeOverdue();
        Map<String, Object> o = store.find("orders", "orderNo", req.need("orderNo"));
        if (o == null || !same(o.get("userId"), user.get("userId"))) throw new LunchServer.Refused("没有这个订单");
        return o;
    }

    private Map<String, Object> toPay(LunchServer.Req req) {
        Map<String, Object> o = order(req);
        if (!"1".equals(o.get("status"))) throw new LunchServer.Refused("订单不是待付款状态");
        return o;
    }

    private void closeOverdue() {
        String now = CommonApi.now();
        for (Map<String, Object> o : store.table("orders")) {
            if ("1".equals(o.get("status")) && text(o.get("outDate")).compareTo(now) < 0) o.put("status", "4");
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> lines(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("items");
    }

    /** The items at the unit prices they were saved with (the activity price when there is one). */
    static double itemsTotal(Map<String, Object> order) {
        double total = 0;
        for (Map<String, Object> l : lines(order)) {
            String activity = text(l.get("activitiesPrice"));
            total += Store.toLong(l.get("quantity"), 0) * Store.toDouble(activity.isEmpty() ? l.get("price") : activity, 0);
        }
        return total;
    }

    /** The machine's spend-and-save (满减) rules rule1x/rule1y..rule3x/rule3y: the last one the total reaches. */
    static double ruleDiscount(Map<String, Object> machine, double total) {
        double off = 0;
        for (int i = 1; machine != null && i <= 3; i++) {
            String x = text(machine.get("rule" + i + "x"));
            if (!x.isEmpty() && total >= Store.toDouble(x, Double.MAX_VALUE)) off = Store.toDouble(machine.get("rule" + i + "y"), 0);
        }
        return off;
    }

    /** A usable coupon (status "1", within its dates) whose moneyCondition the amount meets. */
    static boolean usable(Map<String, Object> coupon, double amount) {
        String today = MineApi.today();
        return "1".equals(text(coupon.get("status"))) && text(coupon.get("effectieTime")).compareTo(today) <= 0
                && text(coupon.get("invalidTime")).compareTo(today) >= 0 && Store.toDouble(coupon.get("moneyCondition"), 0) <= amount;
    }

    /** Yuan as the order screens show them: "18", "13.5", "0". */
    static String money(double yuan) {
        BigDecimal v = BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return v.signum() == 0 ? "0" : v.toPlainString();
    }

    /**
     * validDate "<date> <index>": the pickup slots (R.array.day) of that date after the index are
     * the ones still to come; tomorrow's, all of them, once today's have all begun.
     */
    String validDate() {
        Calendar now = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm").format(now.getTime());
        int begun = 0;
        for (String slot : slots()) {
            if (slot.substring(0, 5).compareTo(time) <= 0) begun++;
        }
        if (begun == slots().size()) {
            now.add(Calendar.DAY_OF_MONTH, 1);
            begun = 0;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(now.getTime()) + " " + (begun - 1);
    }

    /** The take dates a checkout may choose now, as the app's spinner shows them: "<date> <slot>". */
    List<String> takeDates() {
        String[] valid = validDate().split(" ");
        List<String> out = new ArrayList<>();
        for (int i = Integer.parseInt(valid[1]) + 1; i < slots().size(); i++) out.add(valid[0] + " " + slots().get(i));
        return out;
    }

    /** The app's own slot list (src/main/res/values/arrays.xml, array "day"): the service's pickup hours. */
    private List<String> slots() {
        if (slots != null) return slots;
        try {
            String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/arrays.xml")), StandardCharsets.UTF_8);
            Matcher array = Pattern.compile("<string-array name=\"day\">(.*?)</string-array>", Pattern.DOTALL).matcher(xml);
            if (!array.find()) throw new IllegalStateException("no array day");
            List<String> found = new ArrayList<>();
            Matcher item = Pattern.compile("<item>(.*?)</item>").matcher(array.group(1));
            while (item.find()) found.add(item.group(1).trim());
            return slots = found;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The health tip the checkout shows (getUserDetail): from the user's height and weight, a body
     * mass index outside 18.5 to 24 gives health "1" and a tip; none otherwise.
     */
    static Map<String, Object> health(Map<String, Object> user) {
        double height = Store.toDouble(user.get("height"), 0) / 100, weight = Store.toDouble(user.get("weight"), 0);
        double bmi = height > 0 ? weight / (height * height) : 0;
        String tip = "";
        if (bmi >= 24) tip = String.format(Locale.ROOT, "您的BMI为%.1f，体重偏高，建议选择少油少盐、多蔬菜的餐品", bmi);
        else if (bmi > 0 && bmi < 18.5) tip = String.format(Locale.ROOT, "您的BMI为%.1f，体重偏轻，建议均衡饮食，适当增加营养", bmi);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("health", tip.isEmpty() ? "0" : "1");
        out.put("healthTip", tip);
        return out;
    }
}
