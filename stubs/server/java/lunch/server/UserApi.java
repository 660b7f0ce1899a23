package lunch.server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static lunch.server.Store.text;

/** The lunch service stand-in's user-info services: accounts, passwords and SMS codes. */
class UserApi {

    static final String USER = "/webapp/user/user-info/";

    private final LunchServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    UserApi(LunchServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api(USER + "login", this::login);
        server.api(USER + "selectUserDate", req -> profile(server.me(req)));
        server.api(USER + "check", req -> {
            if (store.find("users", "telephone", req.need("telephone")) != null) throw new LunchServer.Refused("该手机号已注册");
            server.sms.send(req.get("telephone"));
            return null;
        });
        server.api(USER + "checkPhone", req -> {
            server.checkCode(req.need("telephone"), req.get("check"));
            return null;
        });
        server.api(USER + "register", this::registerUser);
        server.api(USER + "phoneCheck", req -> {
            server.sms.send(registered(req.need("telephone")));
            return null;
        });
        server.api(USER + "userCheck", req -> {
            server.sms.send(text(server.me(req).get("telephone")));
            return null;
        });
        server.api(USER + "backPassword", req -> {
            Map<String, Object> user = store.find("users", "telephone", registered(req.need("telephone")));
            server.checkCode(req.get("telephone"), req.get("check"));
            user.put("password", newPassword(req.get("password")));
            return null;
        });
        server.api(USER + "backPasswordByMail", req -> {
            Map<String, Object> user = null;
            for (Map<String, Object> u : store.findAll("users", "email", req.need("email"))) {
                if ("2".equals(text(u.get("emailStatus")))) user = u;
            }
            if (user == null) throw new LunchServer.Refused("该邮箱未绑定账号");
            String password = String.format("%06d", random.nextInt(1000000));
            user.put("password", password);
            Mail.send(req.get("email"), "找回密码", "您的新登录密码为" + password + "，请登录后修改。");
            return null;
        });
        server.api(USER + "updatePassword", req -> {
            Map<String, Object> user = server.me(req);
            if (!text(user.get("password")).equals(req.get("password"))) throw new LunchServer.Refused("原密码错误");
            user.put("password", newPassword(req.get("newpassword")));
            return null;
        });
        server.api(USER + "setPaymentPwd", req -> {
            Map<String, Object> user = server.me(req);
            server.checkCode(text(user.get("telephone")), req.get("check"));
            user.put("paymentPassword", req.need("paymentPassword"));
            return null;
        });
        server.api(USER + "updatePaymentPwd", req -> {
            Map<String, Object> user = server.me(req);
            server.checkCode(text(user.get("telephone")), req.get("check"));
            if (!text(user.get("paymentPassword")).equals(req.get("outPaymentPassword"))) throw new LunchServer.Refused("原支付密码错误");
            user.put("paymentPassword", req.need("paymentPassword"));
            return null;
        });
    }

    /** The phone, refused when no user has it. */
    private String registered(String phone) {
        if (store.find("users", "telephone", phone) == null) throw new LunchServer.Refused("该手机号未注册");
        return phone;
    }

    private static String newPassword(String password) {
        if (password.length() < 6) throw new LunchServer.Refused("密码至少6位");
        return password;
    }

    private Object login(LunchServer.Req req) {
        Map<String, Object> user = store.find("users", "telephone", req.need("telephone"));
        if (user == null) throw new LunchServer.Refused("该手机号未注册");
        if (!text(user.get("password")).equals(req.get("password"))) throw new LunchServer.Refused("密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fToken", token);
        data.put("fTokenExptime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        data.put("userType", text(user.get("userType")));
        data.put("fUid", text(user.get("userId")));
        return data;
    }

    /** A user as the app reads it: everything but the passwords. */
    static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>(user);
        out.remove("password");
        out.remove("paymentPassword");
        out.put("userId", text(user.get("userId")));
        return out;
    }

    private Object registerUser(LunchServer.Req req) {
        String phone = req.need("telephone");
        server.checkCode(phone, req.get("check"));
        if (store.find("users", "telephone", phone) != null) throw new LunchServer.Refused("该手机号已注册");
        newPassword(req.need("password"));
        long id = store.nextId("users", "userId");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", id);
        user.put("telephone", phone);
        user.put("password", req.get("password"));
        user.put("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.put("email", "");
        user.put("emailStatus", "1");
        user.put("status", "1");
        user.put("integral", 0L);
        user.put("usedIntegral", 0L);
        user.put("money", "0.00");
        user.put("paymentPassword", "");
        user.put("userType", "1");
        store.table("users").add(user);
        for (Map<String, Object> t : store.table("messageTemplates")) {
            Map<String, Object> m = new LinkedHashMap<>(t);
            m.put("id", store.nextId("messages", "id"));
            m.put("fId", id);
            m.put("status", 0L);
            m.put("createTime", CommonApi.now());
            store.table("messages").add(m);
        }
        for (Map<String, Object> t : store.table("couponTemplates")) {
            if (Store.toLong(t.get("integralCondition"), 0) > 0) continue;
            Map<String, Object> c = new LinkedHashMap<>(t);
            c.put("id", store.nextId("userCoupons", "id"));
            c.put("userId", id);
            c.put("status", "1");
            c.put("getTime", CommonApi.now());
            store.table("userCoupons").add(c);
        }
        return null;
    }
}
