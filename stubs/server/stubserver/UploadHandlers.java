// Stand-in for the app's API server and its Qiniu storage (neither reachable here): upload tokens and form uploads.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * doctor/file/getUploadToken hands out an upload token in the storage's format
 * (accessKey:sign:encodedPutPolicy, the policy naming the bucket and a deadline), which the Qiniu
 * SDK parses before it uploads. The SDK then posts a multipart form {token, key, file} to "/" on
 * the host that AppContext.initQiniu() configures (this server); upload() checks the token,
 * stores the bytes under the key and answers {key, hash, url}.
 */
final class UploadHandlers {
    private static final String ACCESS_KEY = "stubAccessKey";
    private static final String BUCKET = "clinic-images";
    private static final long TOKEN_LIFETIME_SECONDS = 3600;
    /** The bucket's public domain, the image host the app's screens join keys to. */
    private static final String PUBLIC_HOST = "https://images.example/";

    private final ServerState state;
    private final byte[] secret = "stub-upload-secret".getBytes(StandardCharsets.UTF_8);

    UploadHandlers(ServerState state) {
        this.state = state;
    }

    /** doctor/file/getUploadToken → TokenBean {token}; 401 without a doctor's session. */
    Reply getUploadToken(ApiRequest request) {
        if (state.doctorAccount(request) == null) {
            return Reply.unauthorized();
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS);
        String encodedPolicy = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("token", ACCESS_KEY + ":" + base64(sign(encodedPolicy)) + ":" + encodedPolicy);
        return Reply.ok(bean);
    }

    /**
     * The storage's form upload: fields token, key and file. Returns the HTTP status and the JSON
     * body: 200 {key, hash, url}, 401 {error} for a bad or expired token, 400 {error} without a file.
     */
    Object[] upload(Map<String, byte[]> fields) {
        String token = text(fields.get("token"));
        if (!validToken(token)) {
            return new Object[]{401, error("bad token")};
        }
        byte[] file = fields.get("file");
        if (file == null) {
            return new Object[]{400, error("file not specified")};
        }
        String hash = etag(file);
        String key = fields.containsKey("key") ? text(fields.get("key")) : hash;
        state.storeUpload(key, file);
        JsonObject reply = new JsonObject();
        reply.addProperty("key", key);
        reply.addProperty("hash", hash);
        // The bucket's return body also names the file's public address (PublishActivity reads it).
        reply.addProperty("url", PUBLIC_HOST + key);
        return new Object[]{200, reply};
    }

    private boolean validToken(String token) {
        if (token == null) {
            return false;
        }
        String[] parts = token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !base64(sign(parts[2])).equals(parts[1])) {
            return false;
        }
        JsonObject policy = new com.google.gson.JsonParser()
                .parse(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() >= System.currentTimeMillis() / 1000;
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The storage's content hash for files up to 4 MB: URL-safe base64 of 0x16 followed by the SHA-1. */
    private static String etag(byte[] file) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
            byte[] tagged = new byte[sha1.length + 1];
            tagged[0] = 0x16;
            System.arraycopy(sha1, 0, tagged, 1, sha1.length);
            return base64(tagged);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", message);
        return reply;
    }
}
