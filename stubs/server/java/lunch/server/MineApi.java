package lunch.server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import static lunch.server.Store.pick;
import static lunch.server.Store.same;
import static lunch.server.Store.text;

/**
 * The lunch service stand-in's mine services: profile, e-mail and phone binding, coupons, points,
 * collections and invoice addresses. Binding or unbinding an e-mail mails (Mail) a link to an H5
 * page that does it.
 */
class MineApi {

    static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    static final Pattern MOBILE = Pattern.compile("1[3-9][0-9]{9}");

    private final LunchServer server;
    private final Store store;
    /** Pending e-mail links: code -> {userId, email} (email "" unbinds). */
    private final Map<String, Map<String, Object>> emailLinks = new LinkedHashMap<>();
    /** Users who have confirmed their current phone's code, so they may bind a new phone. */
    private final Set<String> phoneChecked = new HashSet<>();
    /** Users who have used their one nickname change. */
    private final Set<String> nickNameChanged = new HashSet<>();
    /** Area code -> {areaName, parent code}, from the app's area list. */
    private Map<String, String[]> areas;

    MineApi(LunchServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api(UserApi.USER + "selectUserLists", this::selectUserLists);
        server.api(UserApi.USER + "getUserDetail/{userId}", req -> {
            Map<String, Object> user = user(req.get("userId"));
            Map<String, Object> data = pick(user, "sex", "birthday", "height", "weight", "telephone", "email", "emailStatus");
            data.putAll(OrderApi.health(user));
            return data;
        });
        server.api(UserApi.USER + "modifyUserInfo", this::modifyUserInfo);
        server.api(UserApi.USER + "userLogo", this::userLogo);
        server.api(UserApi.USER + "updateEmail", this::updateEmail);
        server.api(UserApi.USER + "relieveEmail", this::relieveEmail);
        server.page("emailLink.jsp", this::emailLink);
        server.api(UserApi.USER + "checkTelephone", req -> {
            Map<String, Object> me = server.me(req);
            server.checkCode(text(me.get("telephone")), req.get("check"));
            phoneChecked.add(text(me.get("userId")));
            return null;
        });
        server.api(UserApi.USER + "updateTelephone", this::updateTelephone);
        server.api(UserApi.USER + "selCoupon", this::selCoupon);
        server.api(UserApi.USER + "detailedCoupon", this::detailedCoupon);
        server.api(UserApi.USER + "getUserIntegral", req -> {
            Map<String, Object> me = server.me(req);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("integral", text(me.get("integral")));
            row.put("usedIntegral", text(me.get("usedIntegral")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", Arrays.asList(row));
            return data;
        });
        server.api(UserApi.USER + "getUserIntegrals", this::getUserIntegrals);
        server.api(UserApi.USER + "selectUserCollect", this::selectUserCollect);
        server.api(UserApi.USER + "deleteUserCollect", this::deleteUserCollect);
        server.api(CommonApi.COMMON + "selectUserAddress", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : store.findAll("addresses", "userId", server.me(req).get("userId"))) {
                Map<String, Object> row = new LinkedHashMap<>(a);
                row.remove("userId");
                rows.add(row);
            }
            return LunchServer.paged(rows, req);
        });
        server.api(CommonApi.COMMON + "saveUserAddress", this::saveUserAddress);
        server.api(CommonApi.COMMON + "delectUserAddress", req -> {
            store.table("addresses").remove(address(req));
            return null;
        });
        server.api(CommonApi.COMMON + "updateStaByid", req -> {
            Map<String, Object> chosen = address(req);
            for (Map<String, Object> a : store.findAll("addresses", "userId", chosen.get("userId"))) a.put("status", a == chosen ? "1" : "0");
            return null;
        });
    }

    private Map<String, Object> user(String userId) {
        Map<String, Object> user = store.find("users", "userId", userId);
        if (user == null) throw new LunchServer.Refused("用户不存在");
        return user;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The tab's numbers: points, usable coupons and the balance. */
    private Object selectUserLists(LunchServer.Req req) {
        Map<String, Object> me = server.me(req);
        Map<String, Object> data = pick(me, "nickName", "telephone", "logoUrl");
        data.put("integral", text(me.get("integral")));
        data.put("coupon", "" + coupons(me, "1").size());
        data.put("money", text(me.get("money")));
        return data;
    }

    /** Changes the fields given: nickName (once only), sex, birthday, height, weight or the area codes. */
    private Object modifyUserInfo(LunchServer.Req req) {
        Map<String, Object> me = server.me(req);
        Map<String, Object> changes = new LinkedHashMap<>();
        if (!req.get("nickName").isEmpty()) {
            if (nickNameChanged.contains(text(me.get("userId")))) throw new LunchServer.Refused("昵称只能修改一次");
            changes.put("nickName", req.get("nickName"));
        }
        if (!req.get("sex").isEmpty()) {
            if (!req.get("sex").matches("[12]")) throw new LunchServer.Refused("性别有误");
            changes.put("sex", req.get("sex"));
        }
        if (!req.get("birthday").isEmpty()) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            day.setLenient(false);
            try {
                day.parse(req.get("birthday"));
            } catch (ParseException e) {
                throw new LunchServer.Refused("生日格式有误");
            }
            changes.put("birthday", req.get("birthday"));
        }
        for (String f : new String[]{"height", "weight"}) {
            if (req.get(f).isEmpty()) continue;
            if (!req.get(f).matches("[0-9]{1,3}")) throw new LunchServer.Refused("请输入整数");
            changes.put(f, req.get(f));
        }
        if (!req.get("province").isEmpty()) changes.putAll(area(req));
        if (changes.isEmpty()) throw new LunchServer.Refused("没有要修改的资料");
        if (changes.containsKey("nickName")) nickNameChanged.add(text(me.get("userId")));
        me.putAll(changes);
        if (changes.containsKey("province") && !changes.containsKey("countyName")) me.remove("countyName");
        return null;
    }

    /**
     * The codes province, city and county (0: none) checked against the app's area list, with
     * their names.
     */
    private Map<String, Object> area(LunchServer.Req req) {
        if (areas == null) areas = loadAreas();
        String province = req.get("province"), city = req.get("city"), county = req.get("county");
        String[] p = areas.get(province), c = areas.get(city), k = areas.get(county);
        if (p == null || p[1] != null || c == null || !province.equals(c[1])
                || !(county.isEmpty() || county.equals("0") || (k != null && city.equals(k[1])))) {
            throw new LunchServer.Refused("请选择所在地区");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("province", Long.parseLong(province));
        out.put("provinceName", p[0]);
        out.put("city", Long.parseLong(city));
        out.put("cityName", c[0]);
        out.put("county", k == null ? 0L : Long.parseLong(county));
        if (k != null) out.put("countyName", k[0]);
        return out;
    }

    /** The app's own area list (src/main/assets/address.txt): the service's area table. */
    private static Map<String, String[]> loadAreas() {
        try (Reader in = Files.newBufferedReader(Paths.get("src/main/assets/address.txt"), StandardCharsets.UTF_8)) {
            List<Map<String, Object>> provinces = Store.GSON.fromJson(in, new TypeToken<List<Map<String, Object>>>() {}.getType());
            Map<String, String[]> out = new LinkedHashMap<>();
            addAreas(out, provinces, null, "cities", "counties");
            return out;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void addAreas(Map<String, String[]> out, List<Map<String, Object>> level, String parent, String... below) {
        if (level == null) return;
        for (Map<String, Object> a : level) {
            out.put(text(a.get("areaId")), new String[]{text(a.get("areaName")), parent});
            if (below.length > 0) addAreas(out, (List<Map<String, Object>>) a.get(below[0]), text(a.get("areaId")), Arrays.copyOfRange(below, 1, below.length));
        }
    }

    /** Takes the new avatar (Base64 picture) and answers its address, relative to the host. */
    private Object userLogo(LunchServer.Req req) {
        Map<String, Object> me = server.me(req);
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(req.need("userLogo"));
        } catch (IllegalArgumentException e) {
            picture = new byte[0];
        }
        if (picture.length == 0) throw new LunchServer.Refused("头像格式错误");
        String url = "img/logo/" + text(me.get("userId")) + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
        me.put("logoUrl", url);
        store.uploads.put(url, picture);
        return url;
    }

    /** Sets the e-mail (unconfirmed: emailStatus "1") and mails the link that confirms it ("2"). */
    private Object updateEmail(LunchServer.Req req) {
        Map<String, Object> me = server.me(req);
        String email = req.need("email");
        if (!EMAIL.matcher(email).matches()) throw new LunchServer.Refused("邮箱格式不正确");
        for (Map<String, Object> u : store.findAll("users", "email", email)) {
            if (u != me && "2".equals(text(u.get("emailStatus")))) throw new LunchServer.Refused("该邮箱已被绑定");
        }
        me.put("email", email);
        me.put("emailStatus", "1");
        mail(req, me, email, "绑定邮箱确认", email);
        return null;
    }

    /** Mails the link that unbinds the confirmed e-mail. */
    private Object relieveEmail(LunchServer.Req req) {
        Map<String, Object> me = server.me(req);
        if (!"2".equals(text(me.get("emailStatus")))) throw new LunchServer.Refused("您还没有绑定邮箱");
        mail(req, me, text(me.get("email")), "解除绑定邮箱确认", "");
        return null;
    }

    private void mail(LunchServer.Req req, Map<String, Object> user, String to, String subject, String email) {
        String code = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("userId", user.get("userId"));
        link.put("email", email);
        emailLinks.put(code, link);
        Mail.send(to, subject, "请打开链接确认：" + req.base + "wfb-wap/emailLink.jsp?code=" + code);
    }

    /** The page a mailed link opens: binds or unbinds the e-mail, once. */
    private String emailLink(LunchServer.Req req) {
        Map<String, Object> link = emailLinks.remove(req.get("code"));
        Map<String, Object> user = link == null ? null : store.find("users", "userId", link.get("userId"));
        if (user == null) return CommonApi.html("邮箱", "<p>链接已失效</p>");
        String email = text(link.get("email"));
        if (!email.isEmpty() && !email.equals(text(user.get("email")))) return CommonApi.html("邮箱", "<p>链接已失效</p>");
        user.put("email", email);
        user.put("emailStatus", email.isEmpty() ? "1" : "2");
        return CommonApi.html("邮箱", email.isEmpty() ? "<p>邮箱已解除绑定</p>" : "<p>邮箱" + CommonApi.esc(email) + "已绑定</p>");
    }

    /** Binds a new phone: the current phone's code checked first (checkTelephone), then the new one's. */
    private Object updateTelephone(LunchServer.Req req) {
        Map<String, Object> me = server.me(req);
        String phone = req.need("telephone");
        if (!phoneChecked.contains(text(me.get("userId")))) throw new LunchServer.Refused("请先验证原手机号");
        if (!MOBILE.matcher(phone).matches()) throw new LunchServer.Refused("手机号码有误");
        if (store.find("users", "telephone", phone) != null) throw new LunchServer.Refused("该手机号已注册");
        server.checkCode(phone, req.get("check"));
        phoneChecked.remove(text(me.get("userId")));
        me.put("telephone", phone);
        me.put("status", "2");
        return null;
    }

    /** The user's coupons in a status: "1" usable, "2" used, "3" expired (a usable one past its date), "4" voided. */
    private List<Map<String, Object>> coupons(Map<String, Object> user, String status) {
        String today = today();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.findAll("userCoupons", "userId", user.get("userId"))) {
            String s = text(c.get("status"));
            if (s.equals("1") && text(c.get("invalidTime")).compareTo(today) < 0) s = "3";
            if (s.equals(status)) out.add(c);
        }
        return out;
    }

    private Object selCoupon(LunchServer.Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : coupons(server.me(req), req.need("status"))) {
            rows.add(pick(c, "id", "couponId", "couponName", "effectieTime", "invalidTime", "money"));
        }
        return rows;
    }

    private Object detailedCoupon(LunchServer.Req req) {
        Map<String, Object> c = store.find("userCoupons", "id", req.need("id"));
        if (c == null || !same(c.get("userId"), server.me(req).get("userId"))) throw new LunchServer.Refused("没有这张优惠券");
        Map<String, Object> data = new LinkedHashMap<>();
        for (String f : new String[]{"couponName", "money", "moneyCondition", "integralCondition", "effectieTime", "invalidTime", "getTime"}) {
            data.put(f, text(c.get(f)));
        }
        return data;
    }

    /** Point records, newest first; status "1" earned, "2" spent, "" all. */
    private Object getUserIntegrals(LunchServer.Req req) {
        String status = req.get("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : store.findAll("integralRecords", "userId", server.me(req).get("userId"))) {
            if (!status.isEmpty() && !status.equals(text(r.get("status")))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            for (String f : new String[]{"status", "integral", "orderNo", "createTime"}) row.put(f, text(r.get(f)));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> text(r.get("createTime"))).reversed());
        return LunchServer.paged(rows, req);
    }

    /**
     * One page of the user's collected products (collectiontype 1) or machines (2), with the
     * distance from the address given (adderss), sorted by sorttype: 1 distance, 2 sales, 3 price.
     */
    private Object selectUserCollect(LunchServer.Req req) {
        Map<String, Object> me = server.me(req);
        String type = req.get("collectiontype").isEmpty() ? "1" : req.get("collectiontype");
        double[] here = store.locate("", req.get("adderss"));
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<Map<String, Object>, Long> sales = new IdentityHashMap<>();
        for (Map<String, Object> c : store.findAll("collects", "userId", me.get("userId"))) {
            if (!type.equals(text(c.get("collectType")))) continue;
            Map<String, Object> machine = store.find("machines", "machineId", c.get("machineId"));
            if (machine == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("collectId", c.get("collectId"));
            row.put("machineId", text(machine.get("machineId")));
            if (type.equals("1")) {
                Map<String, Object> item = store.find("items", "itemId", c.get("itemId"));
                if (item == null) continue;
                Map<String, Object> stock = store.machineItem(machine.get("machineId"), item.get("itemId"));
                row.put("itemId", text(item.get("itemId")));
                row.putAll(pick(item, "itemName", "imgUri", "appPrice", "pcPrice"));
                row.put("stock", stock == null ? "0" : text(stock.get("stock")));
                sales.put(row, Store.toLong(item.get("sales"), 0));
            } else {
                row.put("machineName", machine.get("machineName"));
                row.put("itemCount", store.itemCount(machine.get("machineId")));
                long sold = 0;
                for (Map<String, Object> o : store.findAll("orders", "machineId", machine.get("machineId"))) {
                    if (text(o.get("status")).matches("[23]")) sold++;
                }
                sales.put(row, sold);
            }
            row.put("address", machine.get("address"));
            row.put("distance", here == null ? 0 : Store.distance(here, machine));
            rows.add(row);
        }
        switch (req.get("sorttype")) {
            case "2":
                rows.sort(Comparator.comparing((Map<String, Object> r) -> sales.get(r)).reversed());
                break;
            case "3":
                rows.sort(Comparator.comparingDouble(r -> Store.toDouble(r.get("appPrice"), 0)));
                break;
            default:
                rows.sort(Comparator.comparingLong(r -> Store.toLong(r.get("distance"), 0)));
        }
        return LunchServer.paged(rows, req);
    }

    /** Removes the user's collections whose ids are listed (comma-separated). */
    private Object deleteUserCollect(LunchServer.Req req) {
        Object userId = server.me(req).get("userId");
        List<String> ids = Arrays.asList(req.need("collectId").split(","));
        boolean removed = store.table("collects").removeIf(c -> same(c.get("userId"), userId) && ids.contains(text(c.get("collectId"))));
        if (!removed) throw new LunchServer.Refused("没有这条收藏");
        return null;
    }

    /** The caller's address named by addressId. */
    private Map<String, Object> address(LunchServer.Req req) {
        Map<String, Object> a = store.find("addresses", "addressId", req.need("addressId"));
        if (a == null || !same(a.get("userId"), server.me(req).get("userId"))) throw new LunchServer.Refused("没有这个地址");
        return a;
    }

    /** Adds an invoice address (the user's first one becomes the default) or, with addressId, changes one. */
    private Object saveUserAddress(LunchServer.Req req) {
        Map<String, Object> me = server.me(req);
        Map<String, Object> a;
        boolean added = req.get("addressId").isEmpty();
        if (added) {
            a = new LinkedHashMap<>();
            a.put("addressId", store.nextId("addresses", "addressId"));
            a.put("userId", me.get("userId"));
            a.put("status", store.findAll("addresses", "userId", me.get("userId")).isEmpty() ? "1" : "0");
        } else {
            a = address(req);
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String f : new String[]{"invoiceTitle", "userName", "phone", "address", "postCode"}) fields.put(f, req.need(f));
        if (!MOBILE.matcher(req.get("phone")).matches()) throw new LunchServer.Refused("手机号码输入有误");
        if (!req.get("postCode").matches("[0-9]{6}")) throw new LunchServer.Refused("邮政编码输入有误");
        fields.putAll(area(req));
        a.remove("countyName");
        a.putAll(fields);
        if (added) store.table("addresses").add(a);
        return null;
    }
}
