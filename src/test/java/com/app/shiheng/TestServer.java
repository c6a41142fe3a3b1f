package com.app.shiheng;

import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.data.net.RequestClient;
import com.app.shiheng.domain.UserManager;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.ApiServer;

/**
 * One API server stand-in per test run, on a free loopback port; the app's requests go to it.
 */
public final class TestServer {

    private static ApiServer sServer;

    private TestServer() {
    }

    public static synchronized ApiServer get() {
        if (sServer == null) {
            ApiServer server = new ApiServer();
            try {
                server.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(RequestClient.SERVER_URL_PROPERTY, "http://127.0.0.1:" + server.getPort());
            sServer = server;
        }
        return sServer;
    }

    /**
     * Logs this phone in as VerifyLoginActivity does (code, token, stored user) and returns the
     * server; the seed doctor is 13800138000.
     */
    public static ApiServer loginAs(String phone) {
        ApiServer server = get();
        DataManager.getInstance().getVerifyCode(phone, 1).toBlocking().single();
        LoginResponse login = DataManager.getInstance()
                .login("CLIENT_ID", "CLIENT_SECRET", "password", phone, server.lastCode(phone)).toBlocking().single();
        UserManager.getInstance().saveUser(phone, login);
        return server;
    }
}
