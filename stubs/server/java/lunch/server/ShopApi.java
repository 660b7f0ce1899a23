package lunch.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static lunch.server.Store.pick;
import static lunch.server.Store.text;

/**
 * The lunch service stand-in's home and shopping: machines, items, categories, search, collect marks, reviews, messages, articles services.
 *
 * A machine's items are its machineItems rows (stock, activity type, price and times); an activity is
 * running between its activitieStartTime and activiesEndTime, and only a running one sets the price.
 * The user's cart as the service knows it is what the app last saved from its cart (saveOrder with
 * newItems): the items of the user's orders with status "0" at the machine.
 * Table "reviews": {itemId, userId, buyerReview ("1.0".."5.0"), buyerContent, createTime, orderNo}.
 */
class ShopApi {

    static final String FRANCHISEE = "/webapp/franchisee/franchisee-info/";
    static final String ITEM = "/webapp/item/item-info/";
    /** A machine's spend-and-save (满减) rule fields, as the machine and product details hand them on. */
    static final String[] RULES = {"rule1", "rule1x", "rule1y", "rule2", "rule2x", "rule2y", "rule3", "rule3x", "rule3y"};

    private final LunchServer server;
    private final Store store;

    ShopApi(LunchServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api(FRANCHISEE + "getMachineDetail/{machineId}", req -> {
            Map<String, Object> m = machine(req.get("machineId"));
            Map<String, Object> row = pick(m, "machineId", "machineName", "activitiesType", "address", "franPhone", "lat", "lng");
            row.putAll(pick(m, RULES));
            row.put("itemCount", store.itemCount(m.get("machineId")));
            return row;
        });
        server.api(FRANCHISEE + "getMachineCategroy", this::getMachineCategroy);
        server.api(FRANCHISEE + "getMachineItems", this::getMachineItems);
        server.api(FRANCHISEE + "getMachines", this::getMachines);
        server.api(ITEM + "getMachineItemDetail", this::getMachineItemDetail);
        server.api(ITEM + "getItemReviews", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : store.findAll("reviews", "itemId", req.need("itemId"))) {
                Map<String, Object> row = pick(r, "buyerReview", "buyerContent", "createTime");
                Map<String, Object> user = store.find("users", "userId", r.get("userId"));
                if (user != null) row.putAll(pick(user, "nickName", "logoUrl"));
                rows.add(0, row);
            }
            return LunchServer.paged(rows, req);
        });
        server.api(UserApi.USER + "isCollect", req -> collect(server.me(req), req) != null);
        server.api(UserApi.USER + "addUserCollectList", this::addUserCollectList);
        server.api(CommonApi.COMMON + "selectMessages", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : store.findAll("messages", "fId", server.me(req).get("userId"))) {
                rows.add(0, pick(m, "id", "title", "content", "createTime", "status"));
            }
            return LunchServer.paged(rows, req);
        });
        server.api(CommonApi.COMMON + "readMessage", req -> {
            for (Map<String, Object> m : myMessages(req)) m.put("status", 1L);
            return null;
        });
        server.api(CommonApi.COMMON + "deleteMessages", req -> {
            store.table("messages").removeAll(myMessages(req));
            return null;
        });
        server.api(CommonApi.COMMON + "selArticle/{id}", req -> {
            Map<String, Object> a = store.find("articles", "article_id", req.get("id"));
            if (a == null) throw new LunchServer.Refused("没有这篇文章");
            return pick(a, "article_id", "title", "content");
        });
    }

    Map<String, Object> machine(String machineId) {
        Map<String, Object> m = store.find("machines", "machineId", machineId);
        if (m == null) throw new LunchServer.Refused("没有这台售货机");
        return m;
    }

    static boolean running(Map<String, Object> machineItem) {
        String now = CommonApi.now();
        return !text(machineItem.get("activitiesType")).isEmpty() && text(machineItem.get("activitieStartTime")).compareTo(now) <= 0
                && text(machineItem.get("activiesEndTime")).compareTo(now) >= 0;
    }

    /** The price a unit sells for now: the running activity's price, else the app price. */
    static double price(Map<String, Object> machineItem, Map<String, Object> item) {
        return Store.toDouble(running(machineItem) ? machineItem.get("activitisPrice") : item.get("appPrice"), 0);
    }

    /** Units of each item (itemId as text) in the user's cart at the machine: the status "0" orders. */
    Map<String, Long> cart(Object userId, Object machineId) {
        Map<String, Long> units = new LinkedHashMap<>();
        if (userId == null) return units;
        for (Map<String, Object> o : store.findAll("orders", "userId", userId)) {
            if (!"0".equals(text(o.get("status"))) || !Store.same(o.get("machineId"), machineId)) continue;
            for (Map<String, Object> l : OrderApi.lines(o)) {
                units.merge(text(l.get("itemId")), Store.toLong(l.get("quantity"), 0), Long::sum);
            }
        }
        return units;
    }

    /** The signed-in caller's id, or null when the request is not signed. */
    Object callerId(LunchServer.Req req) {
        return req.caller == null ? null : server.me(req).get("userId");
    }

    /** A machine's item rows as the shop lists them, in the data file's order. */
    private List<Map<String, Object>> shopItems(Map<String, Object> m) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> mi : store.findAll("machineItems", "machineId", m.get("machineId"))) {
            Map<String, Object> item = store.find("items", "itemId", mi.get("itemId"));
            Map<String, Object> row = pick(mi, "machineId", "itemId", "stock");
            row.putAll(pick(item, "itemName", "imgUri", "appPrice", "taste", "categoryId"));
            if (running(mi)) row.putAll(pick(mi, "activitiesType", "activitisPrice"));
            row.put("sales", sales(item));
            row.put("price", price(mi, item));
            rows.add(row);
        }
        return rows;
    }

    /** Units sold: the data file's figure plus the units of paid orders (status "2" and "3"). */
    long sales(Map<String, Object> item) {
        long sold = Store.toLong(item.get("sales"), 0);
        for (Map<String, Object> o : store.table("orders")) {
            if (!Arrays.asList("2", "3").contains(text(o.get("status")))) continue;
            for (Map<String, Object> line : OrderApi.lines(o)) {
                if (Store.same(line.get("itemId"), item.get("itemId"))) sold += Store.toLong(line.get("quantity"), 0);
            }
        }
        return sold;
    }

    /** Categories the machine sells, each with the units of the caller's cart in it. */
    private Object getMachineCategroy(LunchServer.Req req) {
        Map<String, Object> m = machine(req.need("machineId"));
        Map<String, Long> cart = cart(callerId(req), m.get("machineId"));
        List<Map<String, Object>> shop = shopItems(m);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : store.table("categories")) {
            long units = 0;
            boolean sold = false;
            for (Map<String, Object> i : shop) {
                if (!Store.same(i.get("categoryId"), c.get("categoryId"))) continue;
                sold = true;
                units += cart.getOrDefault(text(i.get("itemId")), 0L);
            }
            if (!sold) continue;
            Map<String, Object> row = pick(c, "categoryId", "categoryName");
            row.put("cartCategoryItemCount", "" + units);
            rows.add(row);
        }
        return rows;
    }

    /**
     * A machine's items of a category ("0" or none: all) whose name holds the condition, sorted by
     * orderType: "1" (or none) as listed, "2" best sellers first, "3" cheapest first; paged when
     * rows is given (the search), all of them otherwise (the shop).
     */
    private Object getMachineItems(LunchServer.Req req) {
        Map<String, Object> m = machine(req.need("machineId"));
        String category = req.get("categoryId"), condition = req.get("condition"), order = req.get("orderType");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : shopItems(m)) {
            if (!category.isEmpty() && !category.equals("0") && !Store.same(row.get("categoryId"), category)) continue;
            if (!text(row.get("itemName")).contains(condition)) continue;
            rows.add(row);
        }
        if (order.equals("2")) rows.sort(Comparator.comparingLong(r -> -(Long) r.get("sales")));
        if (order.equals("3")) rows.sort(Comparator.comparingDouble(r -> (Double) r.get("price")));
        for (Map<String, Object> row : rows) {
            row.remove("price");
            row.remove("sales");
        }
        if (!req.get("rows").isEmpty()) return LunchServer.paged(rows, req);
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("total", rows.size());
        all.put("rows", rows);
        return all;
    }

    /** Machines of the city whose name holds the condition, nearest the address first. */
    private Object getMachines(LunchServer.Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : new CommonApi(server).machinesNear(req.get("cityName"), req.get("address"))) {
            if (text(m.get("machineName")).contains(req.get("condition"))) rows.add(m);
        }
        return LunchServer.paged(rows, req);
    }

    private Object getMachineItemDetail(LunchServer.Req req) {
        Map<String, Object> m = machine(req.need("machineId"));
        Map<String, Object> mi = store.machineItem(m.get("machineId"), req.get("itemId"));
        if (mi == null) throw new LunchServer.Refused("该售货机没有这件商品");
        Map<String, Object> item = store.find("items", "itemId", mi.get("itemId"));
        Map<String, Object> category = store.find("categories", "categoryId", item.get("categoryId"));
        Map<String, Object> row = pick(mi, "machineId", "itemId", "stock");
        row.putAll(pick(item, "itemName", "imgUri", "appPrice", "taste", "profile"));
        row.putAll(pick(m, RULES));
        row.put("categoryName", category == null ? "" : text(category.get("categoryName")));
        row.put("sales", "" + sales(item));
        if (text(mi.get("activiesEndTime")).compareTo(CommonApi.now()) >= 0) {
            row.putAll(pick(mi, "activitiesType", "activitieStartTime", "activiesEndTime", "joinUserCount"));
        }
        if (running(mi)) row.put("activitisPrice", mi.get("activitisPrice"));
        List<Map<String, Object>> reviews = store.findAll("reviews", "itemId", item.get("itemId"));
        double sum = 0;
        for (Map<String, Object> r : reviews) sum += Store.toDouble(r.get("buyerReview"), 0);
        row.put("avgReview", String.format(Locale.ROOT, "%.1f", reviews.isEmpty() ? 0 : sum / reviews.size()));
        row.put("reviewNums", reviews.size());
        Object userId = callerId(req);
        row.put("isCollect", userId != null && collect(req.caller, req) != null ? "1" : "0");
        return row;
    }

    /** The user's collect row for the request's item at the machine, or for the machine when no item is named. */
    private Map<String, Object> collect(Map<String, Object> user, LunchServer.Req req) {
        String itemId = req.get("itemId");
        for (Map<String, Object> c : store.findAll("collects", "userId", user.get("userId"))) {
            if (!Store.same(c.get("machineId"), req.need("machineId"))) continue;
            if (itemId.isEmpty() ? "2".equals(c.get("collectType")) : "1".equals(c.get("collectType")) && Store.same(c.get("itemId"), itemId)) return c;
        }
        return null;
    }

    /** Collects the item (or the machine) for the user, or uncollects it when already collected. */
    private Object addUserCollectList(LunchServer.Req req) {
        Map<String, Object> user = server.me(req);
        Map<String, Object> c = collect(user, req);
        if (c != null) {
            store.table("collects").remove(c);
            return "true";
        }
        Map<String, Object> m = machine(req.need("machineId"));
        c = new LinkedHashMap<>();
        c.put("collectId", store.nextId("collects", "collectId"));
        c.put("userId", user.get("userId"));
        c.put("collectType", req.get("itemId").isEmpty() ? "2" : "1");
        if (!req.get("itemId").isEmpty()) c.put("itemId", Store.toLong(req.get("itemId"), 0));
        c.put("machineId", m.get("machineId"));
        c.put("createTime", CommonApi.now());
        store.table("collects").add(c);
        return "true";
    }

    /** The caller's messages named by messageIds ("1,2"). */
    private List<Map<String, Object>> myMessages(LunchServer.Req req) {
        Object userId = server.me(req).get("userId");
        List<String> ids = Arrays.asList(req.need("messageIds").split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.findAll("messages", "fId", userId)) {
            if (ids.contains(text(m.get("id")))) out.add(m);
        }
        return out;
    }
}
