/*
 * Keeps the signed-in user as Gson JSON under one key in a Tray preferences module and hands out
 * parsed User objects from a small cache. A lazily created singleton owns the module, and its
 * inner preferences class forwards Tray's version callbacks to the outer manager, where first
 * creation migrates a user from the older SharedPreferences login cache. saveUser writes new JSON,
 * getUser re-parses only when the stored string differs from the cached one, and logout removes
 * the key and clears the cache.
 */
package com.app.shiheng.domain;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.app.shiheng.AppContext;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.domain.entity.User;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talriren.log.Logger;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.TrayStorage;
import net.grandcentrix.tray.provider.ContentProviderStorage;

public final class UserManager {
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile UserManager sInstance;
    private Context mContext;
    private UserPreferences mUserPreferences;
    private static final String K_USER = "user";
    private static final int USER_VERSION = 1;
    /**
     * The JSON text mCacheUser was parsed from; getUser compares it with the stored string to
     * decide whether the cached object is still current.
     */
    private String mCacheUserJson = null;
    private User mCacheUser = null;
    private Gson mGson;

    /**
     * 获取实例
     */
    public static UserManager getInstance() {
        if (sInstance == null) {
            synchronized (UserManager.class) {
                if (sInstance == null) {
                    sInstance = new UserManager(AppContext.context());
                }
            }
        }
        return sInstance;
    }

    private UserManager(Context context) {
        this.mContext = context;
        this.mGson = new Gson();
        this.mUserPreferences = new UserPreferences(context, "user_module", USER_VERSION);
    }

    /**
     * Binds the "user_module" Tray module at USER_VERSION and routes its lifecycle callbacks, with
     * the underlying storage, to the outer manager.
     */
    private final class UserPreferences extends TrayPreferences {

        private UserPreferences(@NonNull Context context, @NonNull String module, int version) {
            super(context, module, version, TrayStorage.Type.USER);
        }

        @Override
        protected void onCreate(int initialVersion) {
            Logger.e("onCreate");
            UserManager.this.onCreate((ContentProviderStorage) getStorage(), initialVersion);
        }

        @Override
        protected void onUpgrade(int oldVersion, int newVersion) {
            UserManager.this.onUpgrade((ContentProviderStorage) getStorage(), oldVersion,
                    newVersion);
        }

        @Override
        protected void onDowngrade(int oldVersion, int newVersion) {
            UserManager.this.onDowngrade((ContentProviderStorage) getStorage(), oldVersion,
                    newVersion);
        }
    }

    /**
     * A user is written only when both the old serialized login response and the phone number
     * exist; otherwise the module starts empty and isLogin reports false.
     */
    private void onCreate(ContentProviderStorage storage, int initialVersion) {
        Logger.e("onCreate (initialVersion :" + initialVersion);
        // migrate the user from the old SharedPreferences login cache
        LoginResponse loginResponse = (LoginResponse) SharedPreferencesUtils.getObjectStream(mContext, "login_success_acache");
        String phoneNumber = SharedPreferencesUtils.getString(mContext, "phoneNumber");
        if (loginResponse != null && phoneNumber != null) {
            User user = new User(phoneNumber, loginResponse.getHuanxinid(), loginResponse.getHuanxinpwd(), loginResponse.getAccessToken(),
                    loginResponse.getTokenType(), loginResponse.getExpiresIn(),
                    loginResponse.getRefreshToken());
            user.setPushAlias(loginResponse.getAlias());
            // Writes through the storage passed in, using the same key and JSON form that getUser
            // later reads.
            storage.put(K_USER, mGson.toJson(user));
        }
    }

    private void onUpgrade(ContentProviderStorage storage, int oldVersion, int newVersion) {
        Logger.e("onUpgrade (oldVersion :" + oldVersion + " , newVersion :" + newVersion + ")");
    }

    private void onDowngrade(ContentProviderStorage storage, int oldVersion, int newVersion) {
        Logger.e("onDowngrade (oldVersion :" + oldVersion + " , newVersion :" + newVersion + ")");
    }

    /**
     * Save the <b>last successfully</b> logged in user
     *
     * @param user the user, which should be saved or replaced. May not be {@code null}
     */
    public void saveUser(User user) {
        if (user == null) {
            throw new NullPointerException("You cannot save a null User");
        }
        // The cache fields are not touched here; the next getUser call sees different JSON and
        // re-parses it.
        mUserPreferences.put(K_USER, mGson.toJson(user));
    }

    /**
     * loginResponse must not be null; its fields go into a new User just as in the migration path.
     */
    public void saveUser(String phoneNumber, LoginResponse loginResponse) {
        User user = new User(phoneNumber, loginResponse.getHuanxinid(), loginResponse.getHuanxinpwd(), loginResponse.getAccessToken(),
                loginResponse.getTokenType(), loginResponse.getExpiresIn(),
                loginResponse.getRefreshToken());
        user.setPushAlias(loginResponse.getAlias());
        saveUser(user);
    }

    /**
     * 获取当前用户
     *
     * @return the logged in user or {@code null}
     */
    @Nullable
    public synchronized User getUser() {
        String userJson = mUserPreferences.getString(K_USER, null);
        if (userJson != null) {
            // Cache hit only when the stored JSON equals the text last parsed, so a save from
            // elsewhere is picked up on the next call.
            if (mCacheUser != null && mCacheUserJson != null && mCacheUserJson.equals(userJson)) {
                return mCacheUser;
            } else {
                try {
                    mCacheUserJson = userJson;
                    mCacheUser = mGson.fromJson(userJson, User.class);
                    return mCacheUser;
                } catch (JsonSyntaxException e) {
                    Logger.e(e);
                    mUserPreferences.remove(K_USER);
                    mCacheUserJson = null;
                    mCacheUser = null;
                    return null;
                }
            }
        } else
            return null;
    }

    /**
     * 判断用户是否登录
     *
     * @return true if a users is logged in, otherwise false
     */
    public boolean isLogin() {
        // Checks only that the key exists, not that it parses, so this can be true while getUser
        // returns null for JSON it cannot read.
        return mUserPreferences.contains(K_USER);
    }

    /**
     * 注销
     */
    public synchronized void logout() {
        mUserPreferences.remove(K_USER);
        mCacheUserJson = null;
        mCacheUser = null;
    }

}
