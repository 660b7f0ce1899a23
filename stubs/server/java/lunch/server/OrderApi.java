package lunch.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static lunch.server.Store.text;

/** The lunch service stand-in's orders: checkout, payment, order list and detail, pickup codes, reviews, invoices services. */
class OrderApi {

    static final String ORDER = "/webapp/order/order-info/";

    private final LunchServer server;
    private final Store store;

    OrderApi(LunchServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api(ORDER + "saveOrder", req -> {
            if (req.params.containsKey("newItems")) return saveCart(req);
            throw new LunchServer.Refused("缺少参数newItems");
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
            Map<String, Object> mi = null;
            for (Map<String, Object> r : store.findAll("machineItems", "machineId", m.get("machineId"))) {
                if (Store.same(r.get("itemId"), p[0])) mi = r;
            }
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
}
