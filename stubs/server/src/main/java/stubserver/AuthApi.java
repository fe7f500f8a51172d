// Stand-in for the app's backend (stubs/server): signing in, tokens, SMS codes and the user's info.
// Login form: UserAccount + Pwd with Type=0 (password), or UserAccount (the mobile) + VerifyCode
// with Type=1 (SMS code from UserInfo/GetUserCaptcha, which this server prints instead of sending).
package stubserver;

import java.util.Map;

final class AuthApi {
    private AuthApi() {
    }

    static void register(Routes r) {
        r.add("UserInfo/Login", Routes.Auth.PUBLIC, AuthApi::login);
        r.add("Token/Get", Routes.Auth.PUBLIC, AuthApi::token);
        r.add("UserInfo/GetUserCaptcha", Routes.Auth.GUEST, AuthApi::sendCode);
        r.add("UserInfo/GetUserInfo", Routes.Auth.SIGNED, AuthApi::userInfo);
    }

    private static Table users() {
        return Store.get().table("UserInfo");
    }

    static Object login(Call c) {
        String account = c.str("UserAccount");
        Map<String, Object> user;
        if ("1".equals(c.str("Type"))) {
            user = users().find("Mobile", account);
            if (user == null) return Reply.fail("该手机号未注册");
            if (!Store.get().useSmsCode(account, c.str("VerifyCode"))) return Reply.fail("验证码错误或已过期");
        } else {
            user = users().find("UserAccount", account);
            if (user == null || !user.get("Pwd").equals(c.str("Pwd"))) return Reply.fail("账号或密码错误");
        }
        return Reply.ok(Store.row("Access_Token", Store.get().issueToken(user),
                "AppId", Store.get().companyOf(user).get("AppId"), "UniqCode", user.get("UniqCode"),
                "Mobile", user.get("Mobile"), "Email", user.get("Email"), "Id", user.get("Id"),
                "ExpirTime", Store.tokenSeconds(), "UserName", user.get("UserName")));
    }

    /** A new token for the user named by UniqCode, when AppId is that user's company's. */
    static Object token(Call c) {
        Map<String, Object> user = users().find("UniqCode", c.str("UniqCode"));
        Map<String, Object> company = Store.get().companyOf(user);
        if (company == null || !company.get("AppId").equals(c.str("AppId"))) return Reply.fail("用户凭据无效");
        Map<String, Object> answer = Reply.done("获取成功");
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) answer.get("data");
        data.put("Access_Token", Store.get().issueToken(user));
        data.put("ExpirTime", Store.tokenSeconds());
        return answer;
    }

    static Object sendCode(Call c) {
        Map<String, Object> user = users().find("Mobile", c.str("UserAccount"));
        if (user == null) user = users().find("UserAccount", c.str("UserAccount"));
        if (user == null) return Reply.fail("该账号未注册");
        Store.get().sendSmsCode((String) user.get("Mobile"));
        return Reply.done("验证码已发送");
    }

    /** The signed-in user; NoticeCount counts the user's unread notices (Notice rows, State 0). */
    static Object userInfo(Call c) {
        Map<String, Object> u = c.user;
        String id = (String) u.get("Id");
        int unread = Store.get().table("Notice").where(n -> id.equals(n.get("UserId"))
                && Integer.valueOf(0).equals(n.get("State"))).size();
        return Reply.ok(Store.row("Id", id, "UserName", u.get("UserName"), "Mobile", u.get("Mobile"),
                "Email", u.get("Email"), "CompanyName", c.company().get("CompanyName"),
                "DepartmentName", u.get("DepartmentName"), "NoticeCount", unread));
    }
}
