// Stand-in for the app's API server (not reachable here): the logged-in doctor's certification and profile.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * doctor/doctor/additionalAuthenticationInfo (certification: status becomes 1, in review),
 * doctor/doctor/completeDoctorInfo (profile edits) and common/weixin/createDoctorQR (the doctor's
 * code for patients). Each needs a doctor's session (else 401).
 */
final class ProfileHandlers {
    /** The image host the app puts before an uploaded key (DoctorAuthActivity, PersonalFileActivity). */
    static final String IMAGE_HOST = "https://images.example/";

    /** The page a patient's scan opens, + doctorId (the host of the code's own QR address). */
    static final String PATIENT_PAGE = "https://wx.clinic-app.example/weixin/doctor?docid=";
    /** Where the doctors' QR images are served: QR_PATH + doctorId + ".png". */
    static final String QR_PATH = "/qrcode/doctor/";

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
            return Reply.unauthorized();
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

    /** The DoctorDetail keys completeDoctorInfo may change. */
    private static final String[] PROFILE_KEYS = {"figureUri", "gender", "education", "enterAt", "resume", "introduce", "abstractStr"};

    /**
     * doctor/doctor/completeDoctorInfo {figureUri, gender (1 male, 2 female), education, enterAt (ms),
     * resume, introduce, abstractStr (at most 20 characters)}: each key sent replaces the doctor's
     * value; a start of work in the future is refused.
     */
    Reply completeDoctorInfo(ApiRequest request) {
        ServerState.Account account = state.doctorAccount(request);
        if (account == null) {
            return Reply.unauthorized();
        }
        JsonObject body = request.body();
        String gender = request.string("gender");
        String enterAt = request.string("enterAt");
        String abstractStr = request.string("abstractStr");
        if (gender != null && !gender.matches("[012]")) {
            return Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误");
        }
        if (enterAt != null && Long.parseLong(enterAt) > System.currentTimeMillis()) {
            return Reply.error(Reply.BAD_REQUEST, "开始工作时间不能比当前时间晚");
        }
        if (abstractStr != null && abstractStr.length() > 20) {
            return Reply.error(Reply.BAD_REQUEST, "专业签名不能超过20个字");
        }
        synchronized (state) {
            for (String key : PROFILE_KEYS) {
                if (body.has(key)) {
                    account.doctor.add(key, body.get(key).deepCopy());
                }
            }
        }
        return Reply.ok(null);
    }

    /**
     * common/weixin/createDoctorQR {doctorId} → CommonResponse {url}: the address, on the host the
     * request came to, of the image of the code patients scan to reach this doctor.
     */
    Reply createDoctorQR(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        String doctorId = request.string("doctorId");
        if (doctorId == null || !doctorId.matches("\\d+") || state.accountOfDoctor(Long.parseLong(doctorId)) == null) {
            return Reply.error(Reply.BAD_REQUEST, "医生不存在");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("url", "http://" + request.host() + QR_PATH + doctorId + ".png");
        return Reply.ok(bean);
    }

    /**
     * The PNG of a doctor's QR code at QR_PATH + doctorId + ".png", or null for another path or an
     * unknown doctor. The code holds the page where patients reach that doctor.
     */
    byte[] qrImage(String path) {
        if (path == null || !path.matches(QR_PATH + "\\d+\\.png")
                || state.accountOfDoctor(Long.parseLong(path.substring(QR_PATH.length(), path.length() - 4))) == null) {
            return null;
        }
        return qrPng(PATIENT_PAGE + path.substring(QR_PATH.length(), path.length() - 4));
    }

    /** A 300×300 PNG of the QR code holding this text. */
    static byte[] qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }
}
