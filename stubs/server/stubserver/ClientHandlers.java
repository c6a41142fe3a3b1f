// Stand-in for the app's API server (not reachable here): the common/client and common/clientlog endpoints.
package stubserver;

import com.google.gson.JsonObject;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Device registration, upgrade check, check-in, boot pages and festival splashes.
 */
final class ClientHandlers {
    private final ServerState state;

    ClientHandlers(ServerState state) {
        this.state = state;
    }

    /** common/client/registerDevice: {osPlatform, osVersion, manufacturer, model, UDIDType, UDID, width, height} → WelcomeBean {id}. */
    Reply registerDevice(ApiRequest request) {
        JsonObject info = request.body().deepCopy();
        info.remove("common");
        int id = state.registerDevice(request.string("UDID"), info);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", id);
        return Reply.ok(bean);
    }

    /**
     * common/client/checkUpgrade: common.appVersion → WelcomeBean {appNewVersion, intro, isForced, upgradeURL}, or 210101.
     * The upgradeURL keeps its path on the address the request came to, where this server serves the package.
     */
    Reply checkUpgrade(ApiRequest request) {
        String clientVersion = request.common("appVersion");
        if (clientVersion == null || clientVersion.isEmpty()) {
            return Reply.error(Reply.BAD_REQUEST, "缺少版本号");
        }
        ServerState.AppVersion newer = state.newerThan(clientVersion);
        if (newer == null) {
            return Reply.error(Reply.NO_NEWER_VERSION, "当前已是最新版本");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("appNewVersion", newer.appNewVersion);
        bean.put("intro", newer.intro);
        bean.put("isForced", newer.isForced);
        String path = newer.upgradeURL == null ? "" : URI.create(newer.upgradeURL).getPath();
        bean.put("upgradeURL", request.host() == null || path.isEmpty() ? newer.upgradeURL : "http://" + request.host() + path);
        return Reply.ok(bean);
    }

    /** common/clientlog/checkin: records common.deviceId and, when logged in, the mobile. */
    Reply checkin(ApiRequest request) {
        ServerState.Session session = state.session(request.authorization());
        state.checkin(request.common("deviceId"), session == null ? null : session.account.mobile,
                System.currentTimeMillis());
        return Reply.ok(null);
    }

    /** common/client/getAppBootPage → List of FestivalSplash {splashURL, startTime, endTime} showing now. */
    Reply getAppBootPage(ApiRequest request) {
        return Reply.ok(state.bootPages(System.currentTimeMillis()));
    }

    /** common/client/getFestivalSplash → List of SplashUrlBean {imageName, startTime, endTime} not over yet. */
    Reply getFestivalSplash(ApiRequest request) {
        return Reply.ok(state.festivalSplashes(System.currentTimeMillis()));
    }
}
