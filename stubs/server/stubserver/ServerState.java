// Stand-in for the app's API server (not reachable here): the server's data, in memory, seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Everything the server knows: accounts (a doctor each, or none yet), sessions, issued SMS codes,
 * registered devices, check-ins, the latest app version, boot pages and festival splashes.
 * All methods are synchronized: the server answers on several threads.
 */
public final class ServerState {
    /** The seed file, relative to the working directory (the project root under Maven). */
    public static final String DEFAULT_SEED = "stubs/server/stubserver/seed.json";
    /** Overrides DEFAULT_SEED. */
    public static final String SEED_PROPERTY = "stubserver.seed";

    static final String TOKEN_TYPE = "Bearer";
    static final long TOKEN_LIFETIME_SECONDS = 7200;

    /** A user account, keyed by mobile; doctor stays null until the doctor info is created. */
    static final class Account {
        String mobile;
        String huanxinid;
        String huanxinpwd;
        String alias;
        /** DoctorDetail's keys. */
        JsonObject doctor;
        /** EmergencyDoctor's keys: isEmergencyDoctor, isDutyDoctor. */
        JsonObject emergency;
    }

    static final class Session {
        final Account account;
        final String accessToken;
        final String refreshToken;

        Session(Account account, String accessToken, String refreshToken) {
            this.account = account;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }

    /** WelcomeBean's upgrade keys. */
    static final class AppVersion {
        String appNewVersion;
        String intro;
        int isForced;
        String upgradeURL;
    }

    /** FestivalSplash's keys. */
    static final class BootPage {
        String splashURL;
        long startTime;
        long endTime;
    }

    /** SplashUrlBean's keys. */
    static final class FestivalSplash {
        String imageName;
        long startTime;
        long endTime;
    }

    static final class Checkin {
        final String deviceId;
        final String mobile;
        final long time;

        Checkin(String deviceId, String mobile, long time) {
            this.deviceId = deviceId;
            this.mobile = mobile;
            this.time = time;
        }
    }

    /** The seed file's layout. */
    private static final class Seed {
        List<Account> accounts = new ArrayList<>();
        AppVersion app;
        List<BootPage> bootPages = new ArrayList<>();
        List<FestivalSplash> festivalSplashes = new ArrayList<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    /** mobile + "#" + type → the code last sent for that use. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Integer, JsonObject> devices = new HashMap<>();
    private final Map<String, Integer> deviceIdsByUdid = new HashMap<>();
    private final List<Checkin> checkins = new ArrayList<>();
    private final List<BootPage> bootPages;
    private final List<FestivalSplash> festivalSplashes;
    private AppVersion latestVersion;
    private int nextDeviceId = 1;
    /** The folder of the seed file; each area's seed lies beside it as seed-<area>.json. */
    private Path seedFolder;
    private final ConsultationStore consultations = new ConsultationStore();
    private final Map<String, byte[]> uploads = new HashMap<>();

    private ServerState(Seed seed) {
        for (Account account : seed.accounts) {
            accounts.put(account.mobile, account);
        }
        latestVersion = seed.app;
        bootPages = seed.bootPages;
        festivalSplashes = seed.festivalSplashes;
    }

    /** Reads the seed from the path in system property stubserver.seed, else DEFAULT_SEED. */
    public static ServerState fromSeed() {
        return fromSeed(Paths.get(System.getProperty(SEED_PROPERTY, DEFAULT_SEED)));
    }

    public static ServerState fromSeed(Path path) {
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            ServerState state = new ServerState(new Gson().fromJson(reader, Seed.class));
            state.seedFolder = path.toAbsolutePath().getParent();
            return state;
        } catch (IOException e) {
            throw new IllegalStateException("stub server seed not readable: " + path.toAbsolutePath(), e);
        }
    }

    /**
     * The seed of one area of the server (consultations, wallet, posts, ...): the JSON object in
     * seed-<area>.json beside seed.json, or an empty object when there is no such file.
     */
    public synchronized JsonObject areaSeed(String area) {
        Path file = seedFolder.resolve("seed-" + area + ".json");
        if (!Files.exists(file)) {
            return new JsonObject();
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonElement element = new JsonParser().parse(reader);
            return element.getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub server seed not readable: " + file, e);
        }
    }

    /** Every consultation the server holds, whichever screen made it (see ConsultationStore). */
    public ConsultationStore consultations() {
        return consultations;
    }

    // ---- uploaded files

    /** Keeps the bytes of a file uploaded under this key (a later upload under the same key replaces it). */
    synchronized void storeUpload(String key, byte[] bytes) {
        uploads.put(key, bytes);
    }

    /** The bytes uploaded under this key, or null. */
    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }

    // ---- devices

    /** The id of a device already known by its UDID, else a new one; "unknown" UDIDs always get a new id. */
    synchronized int registerDevice(String udid, JsonObject info) {
        boolean known = udid != null && !"unknown".equals(udid);
        if (known && deviceIdsByUdid.containsKey(udid)) {
            int id = deviceIdsByUdid.get(udid);
            devices.put(id, info);
            return id;
        }
        int id = nextDeviceId++;
        devices.put(id, info);
        if (known) {
            deviceIdsByUdid.put(udid, id);
        }
        return id;
    }

    synchronized void checkin(String deviceId, String mobile, long time) {
        checkins.add(new Checkin(deviceId, mobile, time));
    }

    /** Check-ins so far, oldest first: {deviceId, mobile or null, time}. */
    public synchronized List<Map<String, Object>> checkins() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Checkin checkin : checkins) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("deviceId", checkin.deviceId);
            entry.put("mobile", checkin.mobile);
            entry.put("time", checkin.time);
            list.add(entry);
        }
        return list;
    }

    // ---- app versions

    /**
     * Offers a version to clients older than it.
     *
     * @param forced true: the app only offers "立即更新"
     */
    public synchronized void setLatestVersion(String version, String intro, boolean forced, String upgradeURL) {
        AppVersion app = new AppVersion();
        app.appNewVersion = version;
        app.intro = intro;
        app.isForced = forced ? 1 : 0;
        app.upgradeURL = upgradeURL;
        latestVersion = app;
    }

    /** The latest version when it is newer than clientVersion, else null. */
    synchronized AppVersion newerThan(String clientVersion) {
        if (latestVersion == null || compareVersions(latestVersion.appNewVersion, clientVersion) <= 0) {
            return null;
        }
        return latestVersion;
    }

    /**
     * The installable package of the latest version, served at the path of its upgradeURL: an
     * archive holding its version and release notes. Null for any other path (a version replaced
     * by a newer one is no longer served).
     */
    synchronized byte[] appPackage(String path) {
        if (latestVersion == null || latestVersion.upgradeURL == null || path == null || path.isEmpty()
                || !path.equals(URI.create(latestVersion.upgradeURL).getPath())) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((latestVersion.appNewVersion + "\n" + latestVersion.intro + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = Integer.compare(part(left, i), part(right, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        String digits = parts[index].replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- start-up images

    /** Boot pages showing at this moment. */
    synchronized List<BootPage> bootPages(long now) {
        List<BootPage> list = new ArrayList<>();
        for (BootPage page : bootPages) {
            if (page.startTime <= now && now < page.endTime) {
                list.add(page);
            }
        }
        return list;
    }

    /** Festival splashes not over yet; the app itself checks the start when it shows one. */
    synchronized List<FestivalSplash> festivalSplashes(long now) {
        List<FestivalSplash> list = new ArrayList<>();
        for (FestivalSplash splash : festivalSplashes) {
            if (now < splash.endTime) {
                list.add(splash);
            }
        }
        return list;
    }

    // ---- SMS codes

    /** Issues a fresh 6-digit code for this mobile and use (type 1 = login). */
    synchronized String issueCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + type, code);
        lastCodes.put(mobile, code);
        return code;
    }

    /** True when code is the one sent to this mobile for this use; a matching code is used up. */
    synchronized boolean takeCode(String mobile, String type, String code) {
        String key = mobile + "#" + type;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /** The code last sent to this mobile (as the SMS would show it), or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    // ---- accounts and sessions

    /** The account of this mobile; a first login opens one, with no doctor yet. */
    synchronized Account accountFor(String mobile) {
        Account account = accounts.get(mobile);
        if (account == null) {
            account = new Account();
            account.mobile = mobile;
            account.huanxinid = "doc" + mobile;
            account.huanxinpwd = randomHex(8);
            account.alias = "doctor_" + mobile;
            accounts.put(mobile, account);
        }
        return account;
    }

    synchronized Session openSession(Account account) {
        Session session = new Session(account, randomHex(16), randomHex(16));
        sessions.add(session);
        return session;
    }

    /** A copy of the account's DoctorDetail, or null while it has no doctor. */
    synchronized JsonObject doctor(Account account) {
        return account.doctor == null ? null : account.doctor.deepCopy();
    }

    /** A copy of the account's EmergencyDoctor flags; both 0 when the seed gives none. */
    synchronized JsonObject emergencyFlags(Account account) {
        if (account.emergency != null) {
            return account.emergency.deepCopy();
        }
        JsonObject flags = new JsonObject();
        flags.addProperty("isEmergencyDoctor", 0);
        flags.addProperty("isDutyDoctor", 0);
        return flags;
    }

    /** Swaps the session of this refresh token for a new one, or returns null for an unknown token. */
    synchronized Session refresh(String refreshToken) {
        for (Session session : sessions) {
            if (session.refreshToken.equals(refreshToken)) {
                sessions.remove(session);
                return openSession(session.account);
            }
        }
        return null;
    }

    /** The account of the request's session when it has a doctor, else null (answer 401 or 310101). */
    synchronized Account doctorAccount(ApiRequest request) {
        Session session = session(request.authorization());
        return session == null || session.account.doctor == null ? null : session.account;
    }

    /** The reviewers' decision on this mobile's doctor: certification status 1 in review, 2 passed, 3 failed. */
    public synchronized void setCertificationStatus(String mobile, int status) {
        accounts.get(mobile).doctor.addProperty("status", status);
    }

    /** The account whose doctor has this doctorId, or null. */
    synchronized Account accountOfDoctor(long doctorId) {
        for (Account account : accounts.values()) {
            if (account.doctor != null && account.doctor.get("doctorId").getAsLong() == doctorId) {
                return account;
            }
        }
        return null;
    }

    /** The session of an "Authorization: Bearer accessToken" header, or null. */
    synchronized Session session(String authorization) {
        if (authorization == null || !authorization.startsWith(TOKEN_TYPE + " ")) {
            return null;
        }
        String accessToken = authorization.substring(TOKEN_TYPE.length() + 1).trim();
        for (Session session : sessions) {
            if (session.accessToken.equals(accessToken)) {
                return session;
            }
        }
        return null;
    }

    private String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        StringBuilder hex = new StringBuilder();
        for (byte b : buffer) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
