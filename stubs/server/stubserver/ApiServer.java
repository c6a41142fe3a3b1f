// Stand-in for the app's API server (not reachable here): an HTTP server on 127.0.0.1 that routes each endpoint path to its handler.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's ServerAPI calls on 127.0.0.1. The app keeps each path and only swaps scheme,
 * host and port, so every endpoint is served at BASE_PATH (the path of ServerAPI.BASE_URL) plus
 * its relative path. Replies are the app's HttpResp {code, data, msg, hint}, with HTTP status 200;
 * code 1 is success and the error codes are those the app's callers test:
 * <ul>
 * <li>400 missing or malformed parameters, 401 no valid token (ApiException, ErrorUtils → login);</li>
 * <li>700 wrong SMS code on login (VerifyLoginPresenter.login: "验证码输入错误,请重新输入");</li>
 * <li>210101 no newer version (WelcomeActivity.setError → login or token refresh);</li>
 * <li>310101 the account has no doctor yet (VerifyLoginPresenter, ErrorUtils → CompletePersonalInfoActivity).</li>
 * </ul>
 * A GET of a file this server hands out (the app package of checkUpgrade, a doctor's QR image of
 * createDoctorQR, a recommendation's of createCosmeceuticalQR) returns its bytes. An unknown path gets HTTP 404 with code 404.
 */
public final class ApiServer {
    /** The path of ServerAPI.BASE_URL ("https://api.clinic-app.example/v1/"). */
    public static final String BASE_PATH = "/v1/";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final ServerState state;
    private final UploadHandlers uploads;
    private final CosmeceuticalHandlers cosmeceuticals;
    private final ProfileHandlers profile;
    private HttpServer server;
    private ExecutorService executor;

    /** A server whose state comes from the seed file (see ServerState.fromSeed()). */
    public ApiServer() {
        this(ServerState.fromSeed());
    }

    public ApiServer(ServerState state) {
        this.state = state;
        ClientHandlers client = new ClientHandlers(state);
        AuthHandlers auth = new AuthHandlers(state);
        DoctorHandlers doctor = new DoctorHandlers(state);
        uploads = new UploadHandlers(state);
        WalletHandlers wallet = new WalletHandlers(state);
        ChatHandlers chat = new ChatHandlers(state);
        QuickReplyHandlers quickReplies = new QuickReplyHandlers(state);
        ConsultationHandlers consultations = new ConsultationHandlers(state);
        PoolHandlers pools = new PoolHandlers(state);
        MedicalRecordHandlers records = new MedicalRecordHandlers(state);
        RegistrationHandlers registration = new RegistrationHandlers(state);
        profile = new ProfileHandlers(state);
        route("common/client/registerDevice", client::registerDevice);
        route("common/client/checkUpgrade", client::checkUpgrade);
        route("common/clientlog/checkin", client::checkin);
        route("common/client/getAppBootPage", client::getAppBootPage);
        route("common/client/getFestivalSplash", client::getFestivalSplash);
        route("common/mobile/sendCode", auth::sendCode);
        route("auth/authentic/token", auth::token);
        route("auth/authentic/refreshToken", auth::refreshToken);
        route("doctor/doctor/doctorDetail", doctor::doctorDetail);
        route("doctor/emergency/queryDoctorEmergencyFlag", doctor::queryDoctorEmergencyFlag);
        route("doctor/file/getUploadToken", uploads::getUploadToken);
        route("doctor/doctor/doctorWallet", wallet::doctorWallet);
        cosmeceuticals = new CosmeceuticalHandlers(state);
        route("doctor/cosmeceutical/newList", cosmeceuticals::newList);
        route("doctor/cosmeceutical/createGroup", cosmeceuticals::createGroup);
        route("common/weixin/createCosmeceuticalQR", cosmeceuticals::createCosmeceuticalQR);
        route("doctor/cosmeceutical/buyList", cosmeceuticals::buyList);
        route("doctor/drug/detail", cosmeceuticals::drugDetail);
        route("doctor/common/bankList", wallet::bankList);
        route("doctor/doctor/bindBankCard", wallet::bindBankCard);
        route("doctor/doctor/myBankCard", wallet::myBankCard);
        route("doctor/doctor/calculationCharge", wallet::calculationCharge);
        route("doctor/doctor/applyWithdrawal", wallet::applyWithdrawal);
        route("doctor/doctor/walletDetailList", wallet::walletDetailList);
        route("doctor/doctor/walletFrozenList", wallet::walletFrozenList);
        route("doctor/doctor/myScore", wallet::myScore);
        NewsHandlers news = new NewsHandlers(state);
        route("doctor/academic/hotInformation", news::hotInformation);
        route("doctor/academic/subjectDynamic", news::subjectDynamic);
        // The CMS's comment URL, on its own path (the setting keeps each path).
        routes.put("/publiccms/comment/addComment.do", news::addComment);
        route("doctor/message/loadMessageInfo", chat::loadMessageInfo);
        route("common/historymsg/fetchHistoryMsg", chat::fetchHistoryMsg);
        route("doctor/shotanswer/list", quickReplies::list);
        route("doctor/shotanswer/edit", quickReplies::edit);
        route("doctor/shotanswer/delete", quickReplies::delete);
        route("doctor/shotanswer/sort", quickReplies::sort);
        route("doctor/doctor/index", consultations::index);
        route("common/client/getBanners", consultations::getBanners);
        route("doctor/consultation/undealList", consultations::undealList);
        route("doctor/consultation/consultationQueryCondition", consultations::consultationQueryCondition);
        route("doctor/consultation/patientList", consultations::patientList);
        route("doctor/doctor/consultationOfPatient", consultations::consultationOfPatient);
        route("doctor/consultation/detail", consultations::detail);
        route("doctor/diagnosis/create", consultations::createDiagnosis);
        route("doctor/search/getDiseaseHotWord", consultations::diseaseHotWord);
        route("doctor/disease/list", consultations::diseaseList);
        route("doctor/disease/templateList", consultations::templateList);
        route("doctor/drug/list", consultations::drugList);
        route("doctor/drug/defaultlist", consultations::drugDefaultList);
        PostHandlers posts = new PostHandlers(state);
        route("ask/article/list", posts::list);
        route("ask/article/myArticles", posts::myArticles);
        route("ask/article/findOne", posts::findOne);
        route("ask/article/createArticle", posts::createArticle);
        route("ask/article/supportArticle", posts::supportArticle);
        route("ask/article/comments", posts::comments);
        route("ask/article/addComment", posts::addComment);
        route("ask/article/supportComment", posts::supportComment);
        route("ask/article/myComments", posts::myComments);
        route("ask/article/notifications", posts::notifications);
        route("doctor/emergency/queryEmergencyConList", pools::queryEmergencyConList);
        route("doctor/emergency/receptEmergency", pools::receptEmergency);
        route("doctor/publicConsultation/publicConSetting", pools::publicConSetting);
        route("doctor/publicConsultation/publicConsultationList", pools::publicConsultationList);
        route("doctor/publicConsultation/receptPublic", pools::receptPublic);
        route("doctor/medicalRecord/create", records::create);
        route("doctor/medicalRecord/supplyImages", records::supplyImages);
        route("doctor/medicalRecord/invitationHistory", records::invitationHistory);
        route("doctor/medicalRecord/sendSecondInvition", records::sendSecondInvition);
        route("doctor/common/hospitalList", registration::hospitalList);
        route("doctor/common/departmentList", registration::departmentList);
        route("doctor/common/commonList", registration::commonList);
        route("doctor/doctor/createDcotorInfo", registration::createDcotorInfo);
        route("doctor/doctor/additionalAuthenticationInfo", profile::additionalAuthenticationInfo);
        route("doctor/doctor/completeDoctorInfo", profile::completeDoctorInfo);
        route("common/weixin/createDoctorQR", profile::createDoctorQR);
    }

    /** Serves the endpoint at BASE_PATH + path (each area's handlers register theirs). */
    void route(String path, Endpoint endpoint) {
        routes.put(BASE_PATH + path, endpoint);
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free port (see getPort()). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-api-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public ServerState state() {
        return state;
    }

    /** The skincare recommendations and their QR codes. */
    public CosmeceuticalHandlers cosmeceuticals() {
        return cosmeceuticals;
    }

    /** The code last sent to this phone, as the SMS would show it; null if none was sent. */
    public String lastCode(String phone) {
        return state.lastCode(phone);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            if ("/".equals(exchange.getRequestURI().getPath()) && "POST".equals(exchange.getRequestMethod())) {
                Object[] reply = uploads.upload(Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"),
                        readBytes(exchange.getRequestBody())));
                sendJson(exchange, (Integer) reply[0], gson.toJson(reply[1]));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            boolean get = "GET".equals(exchange.getRequestMethod());
            byte[] apk = get ? state.appPackage(path) : null;
            byte[] png = get && apk == null ? profile.qrImage(path) : null;
            png = get && apk == null && png == null ? cosmeceuticals.qrImage(path) : png;
            if (apk != null || png != null) {
                sendFile(exchange, apk != null ? "application/vnd.android.package-archive" : "image/png", apk != null ? apk : png);
                return;
            }
            Endpoint endpoint = routes.get(exchange.getRequestURI().getPath());
            if (endpoint == null) {
                send(exchange, 404, Reply.error(404, "请求服务器失败，找不到资源"));
                return;
            }
            JsonObject body;
            try {
                body = parseBody(readBody(exchange.getRequestBody()));
            } catch (JsonParseException | IllegalStateException e) {
                send(exchange, 200, Reply.error(Reply.BAD_REQUEST, "请求服务器失败，参数错误"));
                return;
            }
            Reply reply;
            try {
                reply = endpoint.handle(new ApiRequest(body, exchange.getRequestHeaders().getFirst("Authorization"),
                        exchange.getRequestHeaders().getFirst("Host")));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, Reply.error(500, "服务器错误"));
                return;
            }
            send(exchange, 200, reply);
        } finally {
            exchange.close();
        }
    }

    /** An empty body counts as {}; anything but a JSON object is rejected. */
    private static JsonObject parseBody(String text) {
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = new JsonParser().parse(text);
        return element.getAsJsonObject();
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void send(HttpExchange exchange, int status, Reply reply) throws IOException {
        sendJson(exchange, status, gson.toJson(reply));
    }

    private static void sendFile(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The storage SDK takes a reply as the storage's own only when it carries a request id. */
    private void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process ends: args[0] = port (default 0, a free port). */
    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer();
        apiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub API server on http://127.0.0.1:" + apiServer.getPort() + BASE_PATH);
    }
}
