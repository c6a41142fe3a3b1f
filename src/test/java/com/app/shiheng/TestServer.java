package com.app.shiheng;

import com.app.shiheng.data.net.RequestClient;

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
}
