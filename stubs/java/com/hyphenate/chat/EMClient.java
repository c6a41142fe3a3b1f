/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the client entry point: login state and the
 * managers.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one client of the process. Logged in means connected: there is no network link that could
 * drop. Login accepts any non-empty user name and password, since the server that would check
 * them can't be reached. Callbacks run on the calling thread.
 */
public class EMClient {

    /** Error code of a login without a user name. */
    private static final int ERROR_INVALID_USER_NAME = 101;
    /** Error code of a login without a password. */
    private static final int ERROR_INVALID_PASSWORD = 102;

    private static EMClient sInstance;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context appContext;
    private EMOptions options;
    private boolean debugMode;
    private volatile String currentUser;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (sInstance == null) {
            sInstance = new EMClient();
        }
        return sInstance;
    }

    public void init(Context context, EMOptions options) {
        this.appContext = context.getApplicationContext();
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /**
     * Logs the user in: remembers the user, tells the connection listeners onConnected, then calls
     * onSuccess. Logging in as another user drops the previous user's conversations. An empty
     * user name or password fails with onError.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName)) {
            callback.onError(ERROR_INVALID_USER_NAME, "用户名为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callback.onError(ERROR_INVALID_PASSWORD, "密码为空");
            return;
        }
        if (!userName.equals(currentUser)) {
            chatManager.clear();
        }
        currentUser = userName;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /**
     * Logs out, drops the user's conversations and calls onSuccess.
     *
     * @param unbindToken whether the device's push token would be unbound too; there is no push
     *                    binding here
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        chatManager.clear();
        callback.onSuccess();
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * The logged-in user, or null.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
