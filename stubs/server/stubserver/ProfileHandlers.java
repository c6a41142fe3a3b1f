// Stand-in for the app's API server (not reachable here): the logged-in doctor's certification and profile.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * doctor/doctor/additionalAuthenticationInfo (certification: status becomes 1, in review). Needs a
 * doctor's session (else 401).
 */
final class ProfileHandlers {
    /** The image host the app puts before an uploaded key (DoctorAuthActivity, PersonalFileActivity). */
    static final String IMAGE_HOST = "https://images.example/";

    private final ServerState state;

    ProfileHandlers(ServerState state) {
        this.state = state;
    }

    /**
     * doctor/doctor/additionalAuthenticationInfo {identifer, qualifications: [{certificateUri, type:0}],
     * practice: [{certificateUri, type:1}]}: each certificate must be an uploaded image, and at
     * least one practice certificate is needed. The doctor keeps them and goes into review (status 1).
     */
    Reply additionalAuthenticationInfo(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.error(Reply.UNAUTHORIZED, "用户未授权，请先登录");
        }
        String identifer = request.string("identifer");
        JsonArray practice = array(request.body().get("practice"));
        JsonArray qualifications = array(request.body().get("qualifications"));
        if (identifer == null || !identifer.matches("\\d{15}|\\d{17}[\\dXx]") || practice == null || practice.size() == 0
                || qualifications == null) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        JsonArray all = new JsonArray();
        all.addAll(practice);
        all.addAll(qualifications);
        for (JsonElement certificate : all) {
            JsonElement uri = certificate.getAsJsonObject().get("certificateUri");
            if (uri == null || !uri.getAsString().startsWith(IMAGE_HOST)
                    || state.upload(uri.getAsString().substring(IMAGE_HOST.length())) == null) {
                return Reply.error(Reply.BAD_REQUEST, "证书图片未上传");
            }
        }
        synchronized (state) {
            account.doctor.addProperty("identifer", identifer);
            account.doctor.add("practice", practice);
            account.doctor.add("qualifications", qualifications);
            account.doctor.addProperty("status", 1);
        }
        return Reply.ok(null);
    }

    private static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }
}
