/*
 * Part of the backend replacement (see FdcServer): accounts: users, log in, SMS codes, registration, passwords, phone and e-mail, settings, feedback ([Account]).
 * Also look_state: the certification state kept in the user's record.
 * No SMS is sent: each code issued is printed to stdout and kept in `codes`, where tests read it.
 */
package fdcserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All accounts, codes, send counts and feedback sit in static in-memory maps filled from the seed,
 * so unlike a real backend they are lost when the process ends.
 */
public class Accounts {
    static final String PHONE = "1\\d{10}";
    static final String TOO_MANY = "同一手机号验证码短信发送超过5条,请明天再试吧";
    /** look_state's msg for each deal_state */
    static final String[] DEAL_MSG = {"未认证", "个人认证", "企业认证", "审核中", "企业认证未通过", "个人认证未通过", "账号受限", "账号受限"};

    /** phone → the SMS code last issued to it */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** phone → the salt `identity` handed out with a registration code */
    static final Map<String, String> salts = new HashMap<>();
    /** phone and day → SMS codes sent */
    static final Map<String, Integer> sent = new HashMap<>();
    /** phones whose code mobile_sms accepted: each allows one change_pwd */
    static final Set<String> verified = new HashSet<>();
    /** every feedback sent */
    public static final List<JsonObject> feedback = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();

    static void register(FdcServer s) {
        for (JsonElement e : s.seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            s.state.users.put(u.get("user_id").getAsString(), u);
        }
        // 账号（手机号或发财号）和密码的 MD5
        s.route("s:ifindfabricv1/User/login", r -> {
            JsonObject u = byAccount(s, r.get("username"));
            if (u == null) {
                return FdcServer.state(303, "该账号未注册", new JsonObject());
            }
            if (!u.get("password").getAsString().equalsIgnoreCase(r.get("password"))) {
                return FdcServer.state(303, "密码错误", new JsonObject());
            }
            return FdcServer.state(200, "登录成功", shown(u));
        });
        // 短信登录、忘记密码的验证码：只发给已注册的手机号
        s.route("authority:dynamic", r -> {
            String phone = r.get("authority_new");
            if (user(s, phone) == null) {
                return authority(1, "该手机号未注册");
            }
            return send(phone) ? authority(0, "验证码已发送") : authority(2, TOO_MANY);
        });
        // 注册的验证码，data 为注册时要交回的 ec_salt
        s.route("authority:identity", r -> {
            String phone = r.get("authority_new");
            if (!phone.matches(PHONE)) {
                return authority(3, "手机格式不正确");
            }
            if (user(s, phone) != null) {
                return authority(1, "该手机号已注册");
            }
            if (!send(phone)) {
                return authority(2, TOO_MANY);
            }
            salts.put(phone, hex(4));
            JsonObject o = authority(0, "验证码已发送");
            o.addProperty("data", salts.get(phone));
            return o;
        });
        s.route("authority:login", r -> {
            String phone = r.get("authority_new");
            JsonObject u = user(s, phone);
            if (u == null) {
                return authority(1, "该手机号未注册");
            }
            if (!take(phone, r.get("authority_code"))) {
                return authority(1, "验证码错误");
            }
            return signedIn(u);
        });
        s.route("authority:register", r -> {
            String phone = r.get("authority_new");
            if (user(s, phone) != null) {
                return authority(1, "该手机号已注册");
            }
            if (!r.get("ec_salt").equals(salts.get(phone))) {
                return authority(1, "验证码已失效，请重新获取");
            }
            if (!take(phone, r.get("authority_code"))) {
                return authority(1, "验证码错误");
            }
            salts.remove(phone);
            return signedIn(create(s, phone, r.get("password")));
        });
        // 验证码登录后取账号信息，token 为 authority 登录答的 my_token
        s.route("s:ifindfabricv1/User/getUserDetail", r -> {
            JsonObject u = user(s, r.get("mobile_phone"));
            if (u == null || !u.get("token").getAsString().equals(r.get("token"))) {
                return FdcServer.state(303, "登录已失效，请重新登录", new JsonObject());
            }
            JsonObject detail = shown(u);
            // saveFDCUserInfo1 把 id_number 存作发财号
            detail.addProperty("id_number", field(u, "per_number"));
            return FdcServer.state(200, "ok", detail);
        });
        // 付款前本机没存发财号时问它（OtherUtils.isToPc）：data 为该用户的发财号
        s.route("s:ifindfabricv1/User/select_per_number", r -> {
            JsonObject u = s.state.users.get(r.get("user_id"));
            if (u == null || !u.get("token").getAsString().equals(r.get("token"))) {
                return FdcServer.state(303, "登录已失效，请重新登录", new JsonObject());
            }
            return FdcServer.state(200, "ok", new JsonPrimitive(field(u, "per_number")));
        });
        // 给新手机号发验证码
        s.route("act:mobile_exists", r -> {
            String phone = r.get("phone_number");
            if (!phone.matches(PHONE)) {
                return FdcServer.old("10003", "手机格式不正确");
            }
            if (user(s, phone) != null) {
                return FdcServer.old("10001", "该手机号码已经注册");
            }
            return send(phone) ? FdcServer.old("10000", "验证码发送中") : FdcServer.old("10002", TOO_MANY);
        });
        s.route("act:mobile_sms", r -> {
            String phone = r.get("phone_number");
            if (!take(phone, r.get("verifycode"))) {
                return FdcServer.old("10001", "验证码错误");
            }
            verified.add(phone);
            return FdcServer.old("10000", "验证成功");
        });
        s.route("act:change_mob", r -> {
            JsonObject u = s.state.users.get(r.get("user_id"));
            String phone = r.get("mobile_phone");
            JsonObject other = user(s, phone);
            if (u == null) {
                return FdcServer.old("10001", "用户不存在");
            }
            if (!phone.matches(PHONE)) {
                return FdcServer.old("10003", "手机格式不正确");
            }
            if (other != null && other != u) {
                return FdcServer.old("10001", "该手机号码已经注册");
            }
            u.addProperty("mobile_phone", phone);
            verified.remove(phone);
            return FdcServer.old("10000", "修改成功");
        });
        s.route("act:change_mail", r -> {
            JsonObject u = s.state.users.get(r.get("user_id"));
            if (u == null) {
                return FdcServer.old("10001", "用户不存在");
            }
            u.addProperty("email", r.get("email"));
            return FdcServer.old("10000", "修改成功");
        });
        // user_id 实为手机号；该手机号须刚通过 mobile_sms 验证
        s.route("act:change_pwd", r -> {
            String phone = r.get("user_id");
            JsonObject u = user(s, phone);
            if (u == null || !verified.remove(phone)) {
                return FdcServer.old("10001", "密码修改失败");
            }
            u.addProperty("password", r.get("pwd"));
            return FdcServer.old("10000", "密码修改成功");
        });
        s.route("act:set_up", r -> {
            JsonObject u = s.state.users.get(r.get("user_id"));
            if (u == null) {
                return FdcServer.old("10001", "用户不存在");
            }
            JsonObject info = new JsonObject();
            info.add("email", u.get("email"));
            info.add("mobile_phone", u.get("mobile_phone"));
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("info", info);
            return o;
        });
        s.route("act:feedback", r -> {
            if (r.get("feed_content").trim().isEmpty()) {
                return FdcServer.old("10001", "请填写反馈内容");
            }
            JsonObject f = new JsonObject();
            for (String k : new String[]{"user_id", "feed_type", "feed_content", "feed_models"}) {
                f.addProperty(k, r.get(k));
            }
            f.addProperty("add_time", LocalDateTime.now().toString());
            feedback.add(f);
            return FdcServer.old("10000", "提交成功，感谢您的反馈");
        });
        s.route("s:app.Store/look_state", r -> {
            JsonObject u = s.state.users.get(r.get("user_id"));
            if (u == null) {
                return FdcServer.state(303, "请先登录", new JsonObject());
            }
            int deal = field(u, "deal_state").isEmpty() ? 0 : u.get("deal_state").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("deal_state", deal);
            data.addProperty("msg", deal >= 0 && deal < DEAL_MSG.length ? DEAL_MSG[deal] : DEAL_MSG[0]);
            return FdcServer.state(200, "ok", data);
        });
    }

    /** The user of this phone, or null. */
    public static JsonObject user(FdcServer s, String phone) {
        for (JsonObject u : s.state.users.values()) {
            if (field(u, "mobile_phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user of this phone or 发财号 (per_number), or null. */
    static JsonObject byAccount(FdcServer s, String account) {
        for (JsonObject u : s.state.users.values()) {
            if (!account.isEmpty() && (account.equals(field(u, "mobile_phone")) || account.equals(field(u, "per_number")))) {
                return u;
            }
        }
        return null;
    }

    /** A new user of this phone, password as the MD5 hex the app sends, not certified. */
    public static JsonObject create(FdcServer s, String phone, String password) {
        int id = 1000;
        for (String k : s.state.users.keySet()) {
            id = k.matches("\\d+") ? Math.max(id, Integer.parseInt(k)) : id;
        }
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(id + 1));
        u.addProperty("mobile_phone", phone);
        u.addProperty("email", "");
        u.addProperty("password", password);
        u.addProperty("user_name", "");
        u.addProperty("user_photo", "");
        u.addProperty("per_number", "");
        u.addProperty("id_number", "");
        u.addProperty("deal_state", "0");
        u.addProperty("token", hex(16));
        u.addProperty("cloud_token", hex(16));
        u.addProperty("YStoken", hex(16));
        u.addProperty("YStokenCode", hex(16));
        u.addProperty("YStokenSecret", hex(8));
        u.addProperty("YSBackclientToken", hex(16));
        u.addProperty("YSBackclientTokenSecret", hex(8)); // 16 个字符：AES 密钥
        s.state.users.put(u.get("user_id").getAsString(), u);
        return u;
    }

    /** A field of a user's record, "" where the record has none. */
    static String field(JsonObject u, String key) {
        return u.has(key) ? u.get(key).getAsString() : "";
    }

    /** The user as the login answers it: the record without its password. */
    static JsonObject shown(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    /** Issues a 6-digit code for the phone unless 5 were sent today. */
    static boolean send(String phone) {
        String day = phone + "/" + LocalDate.now();
        if (sent.getOrDefault(day, 0) >= 5) {
            return false;
        }
        sent.merge(day, 1, Integer::sum);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return true;
    }

    /** Whether the code is the one issued to the phone; a right code is used up. */
    static boolean take(String phone, String code) {
        return !code.isEmpty() && codes.remove(phone, code);
    }

    static JsonObject authority(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** authority's answer to a code login or registration: the find-cloth account (IFindUserInfoClass). */
    static JsonObject signedIn(JsonObject u) {
        JsonObject o = authority(0, "登录成功");
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        o.addProperty("data", u.get("user_id").getAsString());
        o.addProperty("my_id", u.get("user_id").getAsString());
        o.addProperty("my_token", u.get("token").getAsString());
        o.addProperty("my_tokenSecret", u.get("YStokenSecret").getAsString());
        o.addProperty("my_name", u.get("mobile_phone").getAsString());
        o.addProperty("my_security", "0");
        o.addProperty("my_role", "user");
        o.addProperty("my_type", "1");
        o.addProperty("my_auth", "1");
        o.addProperty("my_charset", "UTF-8");
        o.addProperty("my_language", "zh_CN");
        o.addProperty("my_loginIp", "127.0.0.1");
        o.addProperty("my_loginTime", now);
        o.addProperty("my_latestIp", "127.0.0.1");
        o.addProperty("my_latestTime", now);
        return o;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
