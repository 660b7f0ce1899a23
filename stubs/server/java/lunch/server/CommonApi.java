package lunch.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

import static lunch.server.Store.pick;
import static lunch.server.Store.text;

/** The lunch service stand-in's common-info services: home page, notices, activities, H5 pages. */
class CommonApi {

    static final String COMMON = "/webapp/common/common-info/";

    private final LunchServer server;
    private final Store store;

    CommonApi(LunchServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api(COMMON + "getHomePage", this::getHomePage);
        server.api(COMMON + "selectNotice", req -> LunchServer.paged(notices(), req));
        server.api(COMMON + "getActiviesByType", this::getActiviesByType);
        server.api(COMMON + "getExchange/{cityName}", req -> cityItems(req, (mi, item) -> "5".equals(text(mi.get("activitiesType"))) && ShopApi.running(mi)));
        server.api(COMMON + "getNewItems/{cityName}", req -> cityItems(req, (mi, item) -> "1".equals(text(item.get("isNew")))));
        server.api(COMMON + "getRecommendItem/{cityName}", req -> cityItems(req, (mi, item) -> "1".equals(text(item.get("isRecommend")))));
        server.api(COMMON + "getNewItemSets/{cityName}", req -> cityItems(req, (mi, item) -> "1".equals(text(item.get("isSet")))));
        server.page("zixun_xq.jsp", this::articlePage);
        server.page("my_bjAPP.jsp", req -> html("帮助", rowsHtml(store.table("helps"), "question", "answer")));
        server.page("gengduoAPP.jsp", this::morePage);
        server.page("my_cj.jsp", this::lotteryPage);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Machines of the city with their distance from the address, nearest first. */
    List<Map<String, Object>> machinesNear(String cityName, String address) {
        double[] here = store.locate(cityName, address);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.table("machines")) {
            if (!text(m.get("cityName")).equals(cityName)) continue;
            Map<String, Object> row = pick(m, "machineId", "machineName", "equipmentNo", "address", "activitiesType");
            row.put("distance", here == null ? 0 : Store.distance(here, m));
            row.put("itemCount", store.itemCount(m.get("machineId")));
            out.add(row);
        }
        out.sort(Comparator.comparingLong(r -> (Long) r.get("distance")));
        return out;
    }

    private Object getHomePage(LunchServer.Req req) {
        List<Map<String, Object>> machines = new ArrayList<>();
        ShopApi shop = new ShopApi(server);
        Object userId = shop.callerId(req);
        long juli = Store.toLong(req.get("juli"), 0);
        String orderType = req.get("orderType");
        for (Map<String, Object> m : machinesNear(req.get("cityName"), req.get("address"))) {
            String type = text(m.get("activitiesType"));
            if (juli > 0 && (Long) m.get("distance") > juli) continue;
            if (orderType.equals("1") && (type.isEmpty() || type.equals("5"))) continue;
            if (orderType.equals("2") && !type.equals("5")) continue;
            long units = 0;
            for (long u : shop.cart(userId, m.get("machineId")).values()) units += u;
            if (units > 0) m.put("userCartItemCount", "" + units);
            machines.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("messageCount", req.get("userId").isEmpty() ? 0
                : store.findAll("messages", "fId", req.get("userId")).stream().filter(m -> Store.toInt(m.get("status"), 0) == 0).count());
        data.put("adDatas", ads(req, "ads"));
        data.put("machineDatas", LunchServer.paged(machines, req).get("rows"));
        data.put("appSuspendADDatas", ads(req, "floatAds"));
        return data;
    }

    /** Ads with their page address made absolute on this service; uri stays relative to HOST. */
    private List<Map<String, Object>> ads(LunchServer.Req req, String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ad : store.table(table)) {
            Map<String, Object> row = pick(ad, "title", "uri");
            row.put("url", req.base + "wfb-wap/zixun_xq.jsp?ZIXUN_ID=" + text(ad.get("article_id")));
            out.add(row);
        }
        return out;
    }

    private List<Map<String, Object>> notices() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : store.table("articles")) out.add(pick(a, "article_id", "title", "createTime"));
        return out;
    }

    /**
     * Activity rows of a type (all types when none is given) in the city: items on sale at a machine
     * for types 1 to 3 and 5, machines with spend-and-save rules for type 4. Status "1" is running,
     * "0" not started yet; ended ones are left out; a status param keeps only that status.
     */
    private Object getActiviesByType(LunchServer.Req req) {
        String type = req.get("type"), status = req.get("status"), now = now();
        Map<String, Map<String, Object>> machines = new LinkedHashMap<>();
        for (Map<String, Object> m : machinesNear(req.get("cityName"), req.get("Address"))) machines.put(text(m.get("machineId")), m);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> mi : store.table("machineItems")) {
            Map<String, Object> m = machines.get(text(mi.get("machineId")));
            String t = text(mi.get("activitiesType"));
            if (m == null || t.isEmpty() || (!type.isEmpty() && !t.equals(type))) continue;
            if (text(mi.get("activiesEndTime")).compareTo(now) < 0) continue;
            Map<String, Object> item = store.find("items", "itemId", mi.get("itemId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", t);
            row.put("status", text(mi.get("activitieStartTime")).compareTo(now) <= 0 ? "1" : "0");
            row.putAll(pick(mi, "machineId", "itemId", "stock"));
            row.putAll(pick(item, "itemName", "imgUri"));
            row.put("price", mi.get("activitisPrice"));
            row.putAll(pick(m, "address", "distance"));
            rows.add(row);
        }
        for (Map<String, Object> m : machines.values()) {
            Map<String, Object> machine = store.find("machines", "machineId", m.get("machineId"));
            if (!"4".equals(text(machine.get("activitiesType"))) || !(type.isEmpty() || type.equals("4"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", "4");
            row.put("status", "1");
            row.putAll(pick(m, "machineId", "equipmentNo", "itemCount", "address", "distance"));
            for (String r : new String[]{"rule1", "rule2", "rule3"}) row.put(r, text(machine.get(r)));
            rows.add(row);
        }
        if (!status.isEmpty()) rows.removeIf(r -> !status.equals(r.get("status")));
        return LunchServer.paged(rows, req);
    }

    /** Items of the city's machines that pass the test, the machines nearest the city's centre first. */
    private Object cityItems(LunchServer.Req req, BiPredicate<Map<String, Object>, Map<String, Object>> test) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : machinesNear(req.get("cityName"), "")) {
            for (Map<String, Object> mi : store.findAll("machineItems", "machineId", m.get("machineId"))) {
                Map<String, Object> item = store.find("items", "itemId", mi.get("itemId"));
                if (!test.test(mi, item)) continue;
                Map<String, Object> row = pick(mi, "machineId", "itemId", "stock");
                row.putAll(pick(item, "itemName", "imgUri", "appPrice"));
                row.putAll(pick(m, "address", "distance"));
                rows.add(row);
            }
        }
        return rows;
    }

    private String articlePage(LunchServer.Req req) {
        Map<String, Object> a = store.find("articles", "article_id", req.get("ZIXUN_ID"));
        if (a == null) return html("正文", "<p>没有这篇文章</p>");
        return html(text(a.get("title")), "<p>" + text(a.get("createTime")) + "</p>" + text(a.get("content")));
    }

    private String morePage(LunchServer.Req req) {
        Map<String, Object> user = store.tokens.get(req.get("token"));
        String who = user != null && Store.same(user.get("userId"), req.get("userId"))
                ? "<p>当前账号：" + esc(text(user.get("telephone"))) + "</p>" : "<p>未登录</p>";
        return html("更多", who + rowsHtml(store.table("abouts"), "title", "content"));
    }

    private String lotteryPage(LunchServer.Req req) {
        Map<String, Object> user = store.find("users", "userId", req.get("userId"));
        String points = user == null ? "" : "<p>我的积分：" + Store.toLong(user.get("integral"), 0) + "</p>";
        return html("积分抽奖", points + rowsHtml(store.table("prizes"), "name", "integral"));
    }

    static String rowsHtml(List<Map<String, Object>> rows, String title, String body) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> r : rows) {
            sb.append("<h3>").append(esc(text(r.get(title)))).append("</h3><p>").append(esc(text(r.get(body)))).append("</p>");
        }
        return sb.toString();
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
