// Stand-in for the app's backend (stubs/server): the account jobs. Image captchas (drawn as
// seven-segment digits, remembered per key in the table "ImageCaptcha"), the SMS code before
// registering or resetting a password, registering a company with its first user (table "Company",
// "UserInfo"; the new user signs in with an SMS code until a password is set), the region tree,
// forgotten and changed passwords, the user's notices ("Notice": UserId, NoticeContent, CreateTime
// yyyy-MM-dd HH:mm:ss, State 0 unread / 1 read, ContractId) and notice options ("NoticeOption"),
// feedback ("Feedback"), and the app-update files ("AppPackage": FileName, Bytes) served under
// /Download/, which an "AppVersion" row's DownloadUrl names.
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class AccountApi {
    /** Edition id of the trade edition (VersionType 1); the production edition is Store's. */
    static final String TRADE_EDITION = "6a3c1f0e-2b7d-4c59-9e81-5d0f4a7b2c16";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Lit segments a-g of the digits 0-9 (bit 0 = a, top; clockwise; bit 6 = g, middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private AccountApi() {
    }

    static void register(Routes r) {
        r.add("ImageCaptcha/Index", Routes.Auth.PUBLIC, AccountApi::captchaImage);
        r.add("UserInfo/GetCaptcha", Routes.Auth.PUBLIC, AccountApi::sendCode);
        r.add("UserInfo/Apply", Routes.Auth.PUBLIC, AccountApi::apply);
        r.add("UserInfo/GetRegionList", Routes.Auth.PUBLIC, c -> Reply.ok(Reply.list(regions(null))));
        r.add("UserInfo/ForgetPassword", Routes.Auth.PUBLIC, AccountApi::forgetPassword);
        r.add("UserInfo/ChangeUserPwd", Routes.Auth.SIGNED, AccountApi::changePassword);
        r.add("Notice/GetNoticeList", Routes.Auth.SIGNED, AccountApi::notices);
        r.add("Notice/EditNoticeState", Routes.Auth.SIGNED, AccountApi::readNotice);
        r.add("NoticeOption/GetNoticeOption", Routes.Auth.SIGNED, c -> Reply.ok(option(c.user)));
        r.add("NoticeOption/Edit", Routes.Auth.SIGNED, AccountApi::editOption);
        r.add("Feedback/Add", Routes.Auth.SIGNED, AccountApi::feedback);
        r.addFolder("Download/", Routes.Auth.PUBLIC, AccountApi::download);
    }

    private static Table users() {
        return Store.get().table("UserInfo");
    }

    // ---- captchas and codes ----

    /** A new 4-digit captcha for the key, kept until it is used, as a PNG. */
    static Object captchaImage(Call c) throws Exception {
        String key = c.str("key");
        if (key == null) return Reply.fail("缺少key");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        Store.get().table("ImageCaptcha").put(Store.row("Id", key, "Code", code));
        int w = 120, h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0x1A237E));
        for (int i = 0; i < 4; i++) {
            int s = SEGMENTS[code.charAt(i) - '0'], x = 10 + i * 27, y = 6, a = 16, t = 3;
            int[][] bars = {{x, y, a, t}, {x + a, y, t, a}, {x + a, y + a, t, a}, {x, y + 2 * a, a + t, t},
                    {x, y + a, t, a}, {x, y, t, a}, {x, y + a, a, t}};
            for (int b = 0; b < 7; b++) {
                if ((s >> b & 1) != 0) g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Routes.Raw("image/png", out.toByteArray());
    }

    /** True when the code is the captcha shown for the key; used (removed) when {@code use}. */
    private static boolean captchaMatches(String key, String code, boolean use) {
        Map<String, Object> row = Store.get().table("ImageCaptcha").get(key);
        if (row == null || code == null || !code.trim().equals(row.get("Code"))) return false;
        if (use) Store.get().table("ImageCaptcha").put(Store.row("Id", key, "Code", null));
        return true;
    }

    /** The SMS code for registering (State 1: a new mobile) or for a forgotten password (a user's). */
    static Object sendCode(Call c) {
        String mobile = c.str("UserAccount");
        if (!captchaMatches(c.str("Key"), c.str("VerifyCode"), false)) return Reply.fail("图形验证码错误");
        Map<String, Object> user = mobile == null ? null : users().find("Mobile", mobile);
        if ("1".equals(c.str("State"))) {
            if (user != null) return Reply.fail("该手机号已注册");
        } else if (user == null) {
            return Reply.fail("该账号未注册");
        }
        Store.get().sendSmsCode(mobile);
        return Reply.done("验证码已发送");
    }

    private static boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(Store.get().lastSmsCode(mobile));
    }

    // ---- registering ----

    /** Type 1 checks the mobile's SMS code; Type 2 uses it and creates the company and its user. */
    static Object apply(Call c) {
        String mobile = c.str("Mobile");
        if (mobile == null || !mobile.matches("1[0-9]{10}")) return Reply.fail("请输入正确的手机号");
        if (users().find("Mobile", mobile) != null) return Reply.fail("该手机号已注册");
        if (c.integer("Type", 1) != 2) {
            return codeMatches(mobile, c.str("VerifyCode")) ? Reply.done("验证成功") : Reply.fail("验证码错误或已过期");
        }
        for (String f : new String[]{"CompanyName", "UniqCode", "Contact", "CompanyPhone", "ProvinceId", "CityId", "CountyId", "Business"}) {
            if (c.str(f) == null) return Reply.fail("请填写完整的企业信息");
        }
        int version = c.integer("VersionType", 0);
        if (version != 1 && version != 2) return Reply.fail("请选择版本类型");
        if (Store.get().table("Company").find("UniqCode", c.str("UniqCode")) != null) return Reply.fail("该企业已注册");
        if (!Store.get().useSmsCode(mobile, c.str("VerifyCode"))) return Reply.fail("验证码错误或已过期");
        Calendar jan1 = Calendar.getInstance();
        jan1.set(Calendar.DAY_OF_YEAR, 1);
        Map<String, Object> flow = new LinkedHashMap<>();
        for (String type : Store.FLOW_TYPES) flow.put(type, 0);
        Map<String, Object> company = Store.get().table("Company").put(Store.row("CompanyName", c.str("CompanyName"),
                "UniqCode", c.str("UniqCode"), "Contact", c.str("Contact"), "CompanyPhone", c.str("CompanyPhone"),
                "ProvinceId", c.str("ProvinceId"), "CityId", c.str("CityId"), "CountyId", c.str("CountyId"),
                "Business", c.str("Business"), "AppId", Table.newId(),
                "AuthVersion", version == 2 ? Store.PRODUCTION_EDITION : TRADE_EDITION,
                "MinVoucherDate", new SimpleDateFormat("yyyy-MM-dd").format(jan1.getTime()), "VoucherFlow", flow));
        List<String> common = new ArrayList<>();
        for (Map<String, Object> m : Store.get().table("Menu").where(m -> Boolean.TRUE.equals(m.get("IsDefault")))) {
            common.add((String) m.get("Id"));
        }
        users().put(Store.row("UserAccount", mobile, "Pwd", "", "UserName", c.str("Contact"), "Mobile", mobile,
                "Email", c.str("Email"), "CompanyId", company.get("Id"), "UniqCode", Table.newId(), "CommonMenuIds", common));
        return Reply.done("注册成功");
    }

    /** The regions under the parent (null: the provinces), each with its children. */
    private static List<Map<String, Object>> regions(String parentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : Store.get().table("Region").where(r -> parentId == null ? r.get("ParentId") == null
                : parentId.equals(r.get("ParentId")))) {
            Map<String, Object> node = Store.row("Id", r.get("Id"), "Name", r.get("Name"));
            List<Map<String, Object>> children = regions((String) r.get("Id"));
            if (!children.isEmpty()) node.put("Children", children);
            list.add(node);
        }
        return list;
    }

    // ---- passwords ----

    private static String passwordFault(Call c) {
        String pwd = c.str("Pwd");
        if (pwd == null || pwd.length() < 6 || pwd.length() > 32) return "密码长度应为6-32位";
        return pwd.equals(c.str("ConfirmPwd")) ? null : "两次输入的密码不一致";
    }

    static Object forgetPassword(Call c) {
        Map<String, Object> user = users().find("Mobile", c.str("UserAccount"));
        if (user == null) return Reply.fail("该账号未注册");
        String fault = passwordFault(c);
        if (fault != null) return Reply.fail(fault);
        if (!captchaMatches(c.str("Key"), c.str("ImgCode"), false)) return Reply.fail("图形验证码错误");
        if (!Store.get().useSmsCode((String) user.get("Mobile"), c.str("VerifyCode"))) return Reply.fail("验证码错误或已过期");
        captchaMatches(c.str("Key"), c.str("ImgCode"), true);
        users().put(Store.row("Id", user.get("Id"), "Pwd", c.str("Pwd")));
        return Reply.done("密码重置成功");
    }

    /** Without Pwd: checks the signed-in user's SMS code; with it: uses the code and sets the password. */
    static Object changePassword(Call c) {
        String mobile = (String) c.user.get("Mobile");
        String account = c.str("UserAccount");
        if (!mobile.equals(account) && !c.user.get("UserAccount").equals(account)) return Reply.fail("只能修改本人的密码");
        if (c.str("Pwd") == null) {
            return codeMatches(mobile, c.str("VerifyCode")) ? Reply.done("验证成功") : Reply.fail("验证码错误或已过期");
        }
        String fault = passwordFault(c);
        if (fault != null) return Reply.fail(fault);
        if (!Store.get().useSmsCode(mobile, c.str("VerifyCode"))) return Reply.fail("验证码错误或已过期");
        users().put(Store.row("Id", c.user.get("Id"), "Pwd", c.str("Pwd")));
        return Reply.done("密码修改成功");
    }

    // ---- notices, options, feedback ----

    static Object notices(Call c) {
        String id = (String) c.user.get("Id");
        List<Map<String, Object>> rows = Store.get().table("Notice").where(n -> id.equals(n.get("UserId")));
        rows.sort((a, b) -> String.valueOf(b.get("CreateTime")).compareTo(String.valueOf(a.get("CreateTime"))));
        return Reply.ok(Reply.page(rows, c.integer("Page", 1), c.integer("Rows", 20)));
    }

    static Object readNotice(Call c) {
        Map<String, Object> n = Store.get().table("Notice").get(c.str("Id"));
        if (n == null || !c.user.get("Id").equals(n.get("UserId"))) return Reply.fail("消息不存在");
        Store.get().table("Notice").put(Store.row("Id", n.get("Id"), "State", 1));
        return Reply.done("操作成功");
    }

    /** The user's options, made (both on) at the first look. */
    private static Map<String, Object> option(Map<String, Object> user) {
        Table options = Store.get().table("NoticeOption");
        Map<String, Object> o = options.find("UserId", user.get("Id"));
        if (o == null) o = options.put(Store.row("UserId", user.get("Id"), "SMSEnable", true, "EmailEnable", true));
        return Store.row("Id", o.get("Id"), "SMSEnable", o.get("SMSEnable"), "EmailEnable", o.get("EmailEnable"));
    }

    static Object editOption(Call c) {
        Map<String, Object> o = Store.get().table("NoticeOption").get(c.str("Id"));
        if (o == null || !c.user.get("Id").equals(o.get("UserId"))) return Reply.fail("设置不存在");
        Store.get().table("NoticeOption").put(Store.row("Id", o.get("Id"), "SMSEnable", c.integer("SMSEnable", 0) == 1,
                "EmailEnable", c.integer("EmailEnable", 0) == 1));
        return Reply.ok(option(c.user));
    }

    static Object feedback(Call c) {
        String content = c.str("Content");
        if (content == null || content.trim().length() < 10) return Reply.fail("反馈内容不能少于10个字");
        Store.get().table("Feedback").put(Store.row("UserId", c.user.get("Id"), "Content", content,
                "ContactType", c.str("ContactType"), "ImgUrl", c.str("ImgUrl"),
                "CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return Reply.done("反馈成功");
    }

    /** A release file, by its name. */
    static Object download(Call c) {
        Map<String, Object> file = Store.get().table("AppPackage").find("FileName", c.path.substring(c.path.lastIndexOf('/') + 1));
        if (file == null) return Reply.fail("文件不存在");
        return new Routes.Raw("application/vnd.android.package-archive", (byte[]) file.get("Bytes"));
    }
}
