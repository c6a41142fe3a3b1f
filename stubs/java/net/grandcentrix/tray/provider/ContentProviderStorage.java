/*
 * Stand-in for Tray (net.grandcentrix.tray, not served from a registry): the module storage,
 * backed here by one SharedPreferences file per module instead of Tray's content provider.
 */
package net.grandcentrix.tray.provider;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import net.grandcentrix.tray.core.TrayStorage;

/**
 * Keeps a module's values in the SharedPreferences file "tray_&lt;type&gt;_&lt;module&gt;" and its
 * version in the file "tray_versions". Writes are committed before they return.
 */
public class ContentProviderStorage extends TrayStorage {
    private static final String VERSIONS = "tray_versions";

    private final SharedPreferences mValues;
    private final SharedPreferences mVersions;
    private final String mName;

    public ContentProviderStorage(Context context, String module, Type type) {
        mName = "tray_" + type.name().toLowerCase(Locale.ROOT) + "_" + module;
        mValues = context.getSharedPreferences(mName, Context.MODE_PRIVATE);
        mVersions = context.getSharedPreferences(VERSIONS, Context.MODE_PRIVATE);
    }

    @Override
    public String get(String key) {
        return mValues.getString(key, null);
    }

    @Override
    public boolean put(String key, Object data) {
        if (data == null) {
            return remove(key);
        }
        return mValues.edit().putString(key, String.valueOf(data)).commit();
    }

    @Override
    public boolean remove(String key) {
        return mValues.edit().remove(key).commit();
    }

    @Override
    public int getVersion() {
        return mVersions.getInt(mName, 0);
    }

    @Override
    public boolean setVersion(int version) {
        return mVersions.edit().putInt(mName, version).commit();
    }
}
