/*
 * Part of the backend replacement (see FdcServer): profile and certification: personal and company info, deal_state, 发财号 ([Certify]).
 *
 * A submit (perfectMessage) keeps the form fields as the user's profile and reviews them at once:
 * a person (type 2) is certified (deal_state 1) when the ID number, bank card and e-mail pass
 * their checks, else rejected (5); a company or personal store (type 3/4) must carry a valid sign
 * (algo_AES of "cipher=…&time=<Common/time>") and goes under review (3) when its three parts pass
 * (aptitude: licence; money: bank account; empower: an uploaded authorization letter), else is rejected (4)
 * with the failed parts marked "3". The draft (saveMessage) is a separate copy of the fields.
 * Profiles are answered as {keyStr (the label the screens match on), valueStr, filedStr} lists.
 */
package fdcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class Certify {
    /** the key of the sign, shared with ContinueAddCompanyInfoActivity */
    static final String SIGN_KEY = "AES_KEY_PLACEHOLDER_____";
    /** seconds the signed time may be away from the server's */
    static final long SIGN_WINDOW = 300;
    /** numbers getFaCaiNumber offers at a time */
    static final int NUMBERS = 10;

    /** form field → label, in the order they are listed; 身份类型 first (the screens need it first) */
    static final String[][] PERSON = {{"msn", "身份类型"}, {"user_photo", "头像"}, {"user_name", "真实姓名"},
            {"qq", "身份角色"}, {"email", "邮箱"}, {"identity_number", "身份证号"}, {"identity_card", "银行卡号"},
            {"identity_phone", "银行预留手机号"}, {"alias", "需求面料"}, {"passwd_question", "品牌名称"},
            {"salt", "身份名称"}, {"office_phone", "工作内容"}, {"home_phone", "工作特性"}, {"card_school", "学校"},
            {"card_technology", "专业技术"}, {"power_users", "学历"}, {"card_no", "学号"},
            {"begin_time", "入学时间"}, {"end_time", "毕业时间"}};
    static final String[][] COMPANY = {{"msn", "身份类型"}, {"user_photo", "头像"}, {"true_name", "企业名称"},
            {"id_number", "统一信用代码"}, {"legal_person", "法人代表"}, {"legal_phone", "法人联系电话"},
            {"legal_idnumber", "法人身份证号码"}, {"register_phone", "注册电话"}, {"register_address", "注册地址"},
            {"commun_address", "通讯地址"}, {"open_bank", "开户银行全称"}, {"open_band_id", "开户银行账号"},
            {"vend_bank_name", "银行名称"}, {"vend_bank_city", "开户银行城市"}, {"vend_license_pic", "营业执照图片"},
            {"signature_pic", "签章图片"}, {"vend_shop_name", "企业简称"}, {"u_name", "运营者姓名"},
            {"operate_idnumber", "运营者身份证号"}, {"email", "邮箱"}, {"authorize_pic", "授权书图片"}};

    /** a draft's fields: the person's, then the company's not among them */
    static final String[][] DRAFT = draftFields();

    /** user_id → the submitted profile: form fields plus the review (aptitude_state, money_state, empower_state) */
    static final Map<String, JsonObject> profiles = new HashMap<>();
    /** user_id → the saved draft's form fields */
    static final Map<String, JsonObject> drafts = new HashMap<>();

    private static final Random random = new Random();

    static void register(FdcServer s) {
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("profiles").entrySet()) {
            profiles.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        s.route("s:Common/time", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("time", String.valueOf(now()));
            return FdcServer.state(200, "ok", data);
        });
        s.route("s:ifindfabricv1/User/perfectMessage", r -> {
            JsonObject user = user(s, r);
            String type = r.get("type");
            if (user == null) {
                return FdcServer.state(401, "请重新登录", new JsonArray());
            }
            if (!type.matches("[234]")) {
                return FdcServer.state(300, "请选择身份类型", new JsonArray());
            }
            boolean person = "2".equals(type);
            if (!person && !signed(r)) {
                return FdcServer.state(402, "签名无效，请重新提交", new JsonArray());
            }
            JsonObject p = fields(r, person ? PERSON : COMPANY);
            p.addProperty("msn", type);
            String fault;
            if (person) {
                fault = !idNumber(p, "identity_number") ? "身份证号不正确"
                        : !bankCard(p.get("identity_card").getAsString()) ? "银行卡号不正确"
                        : !email(p) ? "邮箱格式不正确" : "";
                user.addProperty("deal_state", fault.isEmpty() ? "1" : "5");
            } else {
                p.addProperty("aptitude_state", idNumber(p, "legal_idnumber")
                        && p.get("id_number").getAsString().matches("[0-9A-Z]{18}") && !blank(p, "vend_license_pic") ? "1" : "3");
                p.addProperty("money_state", p.get("open_band_id").getAsString().matches("\\d{15,30}") ? "1" : "3");
                p.addProperty("empower_state", idNumber(p, "operate_idnumber") && email(p) && uploaded(s, p, "authorize_pic") ? "1" : "3");
                fault = p.get("aptitude_state").getAsString().equals("3") ? "企业资质信息有误"
                        : p.get("money_state").getAsString().equals("3") ? "对公账户信息有误"
                        : p.get("empower_state").getAsString().equals("3") ? "授权信息有误" : "";
                user.addProperty("deal_state", fault.isEmpty() ? "3" : "4");
            }
            p.addProperty("fault", fault);
            profiles.put(r.get("user_id"), p);
            return FdcServer.state(200, "提交成功", new JsonArray());
        });
        s.route("s:ifindfabricv1/User/selectMessage", r -> {
            JsonObject p = user(s, r) == null ? null : profiles.get(r.get("user_id"));
            if (p == null) {
                return FdcServer.state(400, "暂无认证信息", new JsonArray());
            }
            JsonObject o = FdcServer.state(200, p.get("fault").getAsString().isEmpty() ? "ok" : p.get("fault").getAsString(),
                    list(p, "2".equals(p.get("msn").getAsString()) ? PERSON : COMPANY));
            for (String part : new String[]{"aptitude_state", "money_state", "empower_state"}) {
                if (p.has(part)) {
                    o.add(part, p.get(part));
                }
            }
            return o;
        });
        s.route("s:apiv1/User/saveMessage", r -> {
            if (user(s, r) == null) {
                return FdcServer.state(401, "请重新登录", new JsonArray());
            }
            drafts.put(r.get("user_id"), fields(r, DRAFT));
            return FdcServer.state(200, "保存成功", new JsonArray());
        });
        s.route("s:ifindfabricv1/User/selectSaveMessage", r -> {
            JsonObject d = user(s, r) == null ? null : drafts.get(r.get("user_id"));
            if (d == null) {
                return FdcServer.state(400, "暂无保存的信息", new JsonArray());
            }
            return FdcServer.state(200, "ok", list(d, DRAFT));
        });
        // type 1: six digits, 2: eight digits (companies)
        s.route("s:ifindfabricv1/User/getFaCaiNumber", r -> {
            int digits = "1".equals(r.get("type")) ? 6 : "2".equals(r.get("type")) ? 8 : 0;
            if (digits == 0) {
                return FdcServer.state(300, "类型错误", new JsonArray());
            }
            Set<Integer> numbers = new LinkedHashSet<>();
            int low = digits == 6 ? 100000 : 10000000;
            while (numbers.size() < NUMBERS) {
                int n = low + random.nextInt(low * 9);
                if (owner(s, String.valueOf(n)) == null) {
                    numbers.add(n);
                }
            }
            JsonArray data = new JsonArray();
            numbers.forEach(data::add);
            return FdcServer.state(200, "ok", data);
        });
        // type 2: a six-digit number, 3: an eight-digit one; 200 while nobody holds it
        s.route("s:ifindfabricv1/User/isExist", r -> {
            String fault = numberFault(s, r.get("per_number"), "3".equals(r.get("type")) ? 8 : 6);
            return FdcServer.state(fault.isEmpty() ? 200 : 300, fault.isEmpty() ? "可以使用" : fault, new JsonArray());
        });
        s.route("s:ifindfabricv1/User/setPerNumber", r -> {
            JsonObject user = user(s, r);
            if (user == null) {
                return FdcServer.state(401, "请重新登录", new JsonArray());
            }
            if (user.has("per_number") && !user.get("per_number").getAsString().isEmpty()) {
                return FdcServer.state(300, "发财号已设置", new JsonArray());
            }
            JsonObject p = profiles.get(r.get("user_id"));
            boolean company = p != null && "3".equals(p.get("msn").getAsString());
            String fault = numberFault(s, r.get("per_number"), company ? 8 : 6);
            if (!fault.isEmpty()) {
                return FdcServer.state(300, fault, new JsonArray());
            }
            user.addProperty("per_number", r.get("per_number"));
            return FdcServer.state(200, "设置成功", new JsonArray());
        });
    }

    static String[][] draftFields() {
        List<String[]> all = new ArrayList<>(Arrays.asList(PERSON));
        for (String[] f : COMPANY) {
            if (all.stream().noneMatch(p -> p[0].equals(f[0]))) {
                all.add(f);
            }
        }
        return all.toArray(new String[0][]);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The logged-in user the request names (user_id with its token), or null. */
    static JsonObject user(FdcServer s, FdcServer.Req r) {
        JsonObject u = s.state.users.get(r.get("user_id"));
        return u != null && u.has("token") && u.get("token").getAsString().equals(r.get("token")) ? u : null;
    }

    /** The request's values of the given fields, blank ("" or the app's " ") where not sent. */
    static JsonObject fields(FdcServer.Req r, String[][] fields) {
        JsonObject o = new JsonObject();
        for (String[] f : fields) {
            o.addProperty(f[0], r.get(f[0]).trim());
        }
        return o;
    }

    /** The field names a picture that this server's upload answered. */
    static boolean uploaded(FdcServer s, JsonObject o, String field) {
        String v = o.has(field) ? o.get(field).getAsString() : "";
        String files = s.base + "/upload/files/";
        return v.startsWith(files) && s.uploads.containsKey(v.substring(files.length()));
    }

    /** Not filled: empty, or the placeholders the app sends for an image not added ("0") and a date not picked. */
    static boolean blank(JsonObject o, String field) {
        String v = o.has(field) ? o.get(field).getAsString() : "";
        return v.isEmpty() || v.equals("0") || v.equals("1552532331");
    }

    static JsonArray list(JsonObject o, String[][] fields) {
        JsonArray out = new JsonArray();
        for (String[] f : fields) {
            if (!blank(o, f[0])) {
                JsonObject e = new JsonObject();
                e.addProperty("keyStr", f[1]);
                e.addProperty("valueStr", o.get(f[0]).getAsString());
                e.addProperty("filedStr", f[0]);
                out.add(e);
            }
        }
        return out;
    }

    /** The user holding a 发财号, or null. */
    static JsonObject owner(FdcServer s, String number) {
        for (JsonObject u : s.state.users.values()) {
            if (u.has("per_number") && u.get("per_number").getAsString().equals(number)) {
                return u;
            }
        }
        return null;
    }

    static String numberFault(FdcServer s, String number, int digits) {
        if (!number.matches("[1-9]\\d{" + (digits - 1) + "}")) {
            return "请输入" + digits + "位数字的发财号";
        }
        return owner(s, number) == null ? "" : "该发财号已被使用";
    }

    /** A resident ID number: 17 digits and the check character of GB 11643. */
    static boolean idNumber(JsonObject o, String field) {
        String id = o.get(field).getAsString().toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** A bank card number: 15 to 19 digits passing the Luhn check. */
    static boolean bankCard(String card) {
        if (!card.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = card.length() - 1, k = 0; i >= 0; i--, k++) {
            int d = card.charAt(i) - '0';
            sum += k % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    static boolean email(JsonObject o) {
        return o.get("email").getAsString().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** The sign is "cipher=<cipher>&time=<server time>" in AES with the shared key, as hex; the time must be recent. */
    static boolean signed(FdcServer.Req r) {
        try {
            String hex = r.get("sign");
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            Matcher m = Pattern.compile("cipher=(.*)&time=(\\d+)").matcher(new String(c.doFinal(bytes), StandardCharsets.UTF_8));
            return m.matches() && m.group(1).equals(r.get("cipher")) && Math.abs(now() - Long.parseLong(m.group(2))) <= SIGN_WINDOW;
        } catch (Exception e) {
            return false;
        }
    }
}
