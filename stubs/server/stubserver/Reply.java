// Stand-in for the app's API server (not reachable here): the app's HttpResp reply {code, data, msg, hint}.
package stubserver;

/**
 * One reply in the shape of the app's HttpResp. Code 1 is success; every other code is an error the
 * app's callers test (see ApiServer's javadoc for where each code comes from).
 */
public final class Reply {
    public static final int OK = 1;
    /** Missing or malformed parameters (ApiException: "请求服务器失败，参数错误"). */
    public static final int BAD_REQUEST = 400;
    /** No valid token (ApiException / ErrorUtils: back to LoginActivity with type=overtime). */
    public static final int UNAUTHORIZED = 401;
    /** Wrong verification code (VerifyLoginPresenter: "验证码输入错误,请重新输入"). */
    public static final int WRONG_CODE = 700;
    /** No newer app version (WelcomeActivity.setError; ApiException: "当前已是最新版本"). */
    public static final int NO_NEWER_VERSION = 210101;
    /** No doctor for this account (VerifyLoginPresenter / ErrorUtils: CompletePersonalInfoActivity). */
    public static final int DOCTOR_NOT_FOUND = 310101;

    final int code;
    final Object data;
    final String msg;
    final String hint;

    private Reply(int code, Object data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
        this.hint = null;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, data, "成功");
    }

    /** The reply to a request without a valid token or without a doctor's session. */
    public static Reply unauthorized() {
        return error(UNAUTHORIZED, "用户未授权，请先登录");
    }

    public static Reply error(int code, String msg) {
        return new Reply(code, null, msg);
    }
}
