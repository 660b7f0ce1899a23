package lunch.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static lunch.server.Store.text;

/**
 * The lunch service stand-in's meal cards: card A and C, vice cards services.
 *
 * Table "cards", one row a card:
 * id; userId (the owner: the applicant of a main card, the user of the phone a vice card is bound to);
 * parentId ("" for a main card, the main card's id for a vice card); type ("1" card A 单位卡, "2" card C
 * 家庭卡; a vice card keeps the type saveViceCard sends); status ("0" applied for, code not yet checked;
 * "4" usable; "5" 禁用; the app reads "1" 待审核, "2" 已审核, "3" 已拒绝 too, which nothing here sets: with
 * no reviewer a checked application is usable at once); name, idCard, cardNumber, telephone (what the
 * application or the binding gave); serialNumber (the application's handle from getAVerify); money,
 * availableCredit (a main card's balance and credit); upperLimit, isAllDay ("1" all day, "2" a window),
 * time1, time2 ("HH:mm", "" when all day), machineId (a vice card's limits); createTime.
 *
 * Refusals answer code 1 with the reason in msg, which is what the card screens read.
 */
class CardApi {

    static final String CARD = "/webapp/card/";

    private final LunchServer server;
    private final Store store;

    CardApi(LunchServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api(CARD + "getAvailableCard/{userId}", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isA", String.valueOf(mainCard(req.get("userId"), "1", "4") != null));
            data.put("isC", String.valueOf(mainCard(req.get("userId"), "2", "4") != null));
            return data;
        });
        server.api(CARD + "getAVerify", this::apply);
        server.api(CARD + "verifyACode", req -> {
            Map<String, Object> me = server.me(req);
            Map<String, Object> card = null;
            for (Map<String, Object> row : store.findAll("cards", "serialNumber", req.need("serialNumber"))) {
                if (Store.same(row.get("userId"), me.get("userId")) && "0".equals(row.get("status"))) card = row;
            }
            if (card == null) throw refused("申请已失效，请重新获取验证码");
            if (!server.sms.check(text(card.get("telephone")), req.get("code"))) throw refused("验证码错误");
            card.put("status", "4");
            return null;
        });
        server.api(CARD + "getCard/{userId}/{type}/{status}", req -> {
            Map<String, Object> card = mainCard(req.get("userId"), req.get("type"), req.get("status"));
            if (card == null) throw refused("没有可用的储值卡");
            Map<String, Object> data = Store.pick(card, "id", "money", "availableCredit");
            data.put("viceCardCount", store.findAll("cards", "parentId", card.get("id")).size());
            return data;
        });
        server.api(CARD + "getViceCard/{parentId}", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : store.findAll("cards", "parentId", req.get("parentId"))) {
                out.add(Store.pick(row, "id", "upperLimit", "time1", "time2", "status", "isAllDay", "machineId"));
            }
            return out;
        });
        server.api(CARD + "userExist/{telephone}", req -> store.find("users", "telephone", req.get("telephone")) != null);
        server.api(CARD + "saveViceCard", this::saveVice);
        server.api(CARD + "updateVice", this::updateVice);
        server.api(CARD + "delCard/{id}", req -> {
            Map<String, Object> card = store.find("cards", "id", req.get("id"));
            if (card == null || text(card.get("parentId")).isEmpty()) throw refused("副卡不存在");
            store.table("cards").remove(card);
            return null;
        });
    }

    private static LunchServer.Refused refused(String msg) {
        return new LunchServer.Refused(1, msg);
    }

    private Map<String, Object> mainCard(String userId, String type, String status) {
        for (Map<String, Object> row : store.findAll("cards", "userId", userId)) {
            if (text(row.get("parentId")).isEmpty() && type.equals(row.get("type")) && status.equals(row.get("status"))) return row;
        }
        return null;
    }

    /** getAVerify: records the application for card A and texts a code to its phone; answers the serial number. */
    private Object apply(LunchServer.Req req) {
        Map<String, Object> me = server.me(req);
        String phone = req.need("telephone");
        for (Map<String, Object> row : new ArrayList<>(store.findAll("cards", "userId", me.get("userId")))) {
            if (!text(row.get("parentId")).isEmpty() || !"1".equals(row.get("type"))) continue;
            if (!"0".equals(row.get("status"))) throw refused("您已经申请过该卡了");
            store.table("cards").remove(row);
        }
        long id = store.nextId("cards", "id");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", id);
        card.put("userId", me.get("userId"));
        card.put("parentId", "");
        card.put("type", "1");
        card.put("status", "0");
        card.put("name", req.need("name"));
        card.put("idCard", req.need("idCard"));
        card.put("cardNumber", req.need("cardNumber"));
        card.put("telephone", phone);
        card.put("serialNumber", "A" + System.currentTimeMillis() + id);
        card.put("money", "0.00");
        card.put("availableCredit", "0.00");
        card.put("createTime", CommonApi.now());
        store.table("cards").add(card);
        server.sms.send(phone);
        return card.get("serialNumber");
    }

    private Object saveVice(LunchServer.Req req) {
        Map<String, Object> me = server.me(req);
        Map<String, Object> parent = store.find("cards", "id", req.need("parentId"));
        if (parent == null || !text(parent.get("parentId")).isEmpty() || !Store.same(parent.get("userId"), me.get("userId"))) {
            throw refused("主卡不存在");
        }
        Map<String, Object> holder = store.find("users", "telephone", req.need("telephone"));
        if (holder == null) throw refused("该手机号未注册");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", store.nextId("cards", "id"));
        card.put("userId", holder.get("userId"));
        card.put("parentId", text(parent.get("id")));
        card.put("type", req.get("type"));
        card.put("status", "4");
        card.put("telephone", req.get("telephone"));
        card.put("machineId", "");
        card.put("createTime", CommonApi.now());
        setLimits(card, req);
        store.table("cards").add(card);
        return null;
    }

    /** updateVice: the limits (upperLimit, isAllDay, time1, time2, machineId) or the status ("4"/"5") of a vice card. */
    private Object updateVice(LunchServer.Req req) {
        Map<String, Object> me = server.me(req);
        Map<String, Object> card = store.find("cards", "id", req.need("id"));
        Map<String, Object> parent = card == null ? null : store.find("cards", "id", card.get("parentId"));
        if (parent == null || !Store.same(parent.get("userId"), me.get("userId"))) throw refused("副卡不存在");
        if (!req.get("status").isEmpty()) {
            if (!req.get("status").equals("4") && !req.get("status").equals("5")) throw refused("状态有误");
            card.put("status", req.get("status"));
        }
        if (!req.get("upperLimit").isEmpty()) {
            setLimits(card, req);
            card.put("machineId", req.get("machineId"));
        }
        return null;
    }

    private void setLimits(Map<String, Object> card, LunchServer.Req req) {
        if (Store.toDouble(req.need("upperLimit"), -1) < 0) throw refused("消费上限有误");
        boolean allDay = "1".equals(req.get("isAllDay"));
        if (!allDay && !(req.get("time1").matches("\\d\\d:\\d\\d") && req.get("time2").matches("\\d\\d:\\d\\d"))) {
            throw refused("请设置使用时段");
        }
        card.put("upperLimit", req.get("upperLimit"));
        card.put("isAllDay", allDay ? "1" : "2");
        card.put("time1", allDay ? "" : req.get("time1"));
        card.put("time2", allDay ? "" : req.get("time2"));
    }
}
