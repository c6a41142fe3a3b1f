// Stand-in for the app's API server (not reachable here): SMS codes, login and token refresh.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * common/mobile/sendCode, auth/authentic/token and auth/authentic/refreshToken.
 */
final class AuthHandlers {
    /** sendCode's type for login (VerifyLoginActivity); 10 = bind bank card, 11 = withdrawal. */
    private static final String LOGIN_CODE_TYPE = "1";

    private final ServerState state;

    AuthHandlers(ServerState state) {
        this.state = state;
    }

    /** common/mobile/sendCode: {mobile, type} → sends a fresh 6-digit code (see ServerState.lastCode). */
    Reply sendCode(ApiRequest request) {
        String mobile = request.string("mobile");
        String type = request.string("type");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.error(Reply.BAD_REQUEST, "请输入正确的手机号码");
        }
        if (type == null) {
            return Reply.error(Reply.BAD_REQUEST, "缺少验证码类型");
        }
        state.issueCode(mobile, type);
        return Reply.ok(null);
    }

    /** auth/authentic/token: {grantType "password", mobile, verifyCode} → LoginResponse, or 700 for a wrong code. */
    Reply token(ApiRequest request) {
        String mobile = request.string("mobile");
        String verifyCode = request.string("verifyCode");
        if (!"password".equals(request.string("grantType")) || mobile == null || verifyCode == null) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        if (!state.takeCode(mobile, LOGIN_CODE_TYPE, verifyCode)) {
            return Reply.error(Reply.WRONG_CODE, "验证码输入错误,请重新输入");
        }
        return Reply.ok(loginResponse(state.openSession(state.accountFor(mobile))));
    }

    /** auth/authentic/refreshToken: {grantType "refresh_token", refreshToken} → a new LoginResponse, or 401. */
    Reply refreshToken(ApiRequest request) {
        String refreshToken = request.string("refreshToken");
        if (!"refresh_token".equals(request.string("grantType")) || refreshToken == null) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        ServerState.Session session = state.refresh(refreshToken);
        if (session == null) {
            return Reply.unauthorized();
        }
        return Reply.ok(loginResponse(session));
    }

    /** LoginResponse's keys. */
    private static Map<String, Object> loginResponse(ServerState.Session session) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("accessToken", session.accessToken);
        bean.put("tokenType", ServerState.TOKEN_TYPE);
        bean.put("expiresIn", ServerState.TOKEN_LIFETIME_SECONDS);
        bean.put("refreshToken", session.refreshToken);
        bean.put("huanxinid", session.account.huanxinid);
        bean.put("huanxinpwd", session.account.huanxinpwd);
        bean.put("alias", session.account.alias);
        return bean;
    }
}
