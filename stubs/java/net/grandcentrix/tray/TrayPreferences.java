/*
 * Stand-in for Tray (net.grandcentrix.tray, not served from a registry): a versioned preference
 * module whose subclasses migrate their data in onCreate/onUpgrade/onDowngrade.
 */
package net.grandcentrix.tray;

import android.content.Context;

import net.grandcentrix.tray.core.TrayStorage;
import net.grandcentrix.tray.provider.ContentProviderStorage;

/**
 * One named preference module with a version. The constructor compares the version with the one
 * stored for the module: none stored calls onCreate, an older one onUpgrade, a newer one
 * onDowngrade; then the new version is stored.
 */
public class TrayPreferences {
    private final ContentProviderStorage mStorage;

    public TrayPreferences(Context context, String module, int version, TrayStorage.Type type) {
        mStorage = new ContentProviderStorage(context, module, type);
        int storedVersion = mStorage.getVersion();
        if (storedVersion != version) {
            if (storedVersion == 0) {
                onCreate(version);
            } else if (storedVersion < version) {
                onUpgrade(storedVersion, version);
            } else {
                onDowngrade(storedVersion, version);
            }
            mStorage.setVersion(version);
        }
    }

    /**
     * Called once, when the module has no stored version yet.
     */
    protected void onCreate(int initialVersion) {
    }

    protected void onUpgrade(int oldVersion, int newVersion) {
    }

    protected void onDowngrade(int oldVersion, int newVersion) {
    }

    public TrayStorage getStorage() {
        return mStorage;
    }

    public String getString(String key, String defaultValue) {
        String value = mStorage.get(key);
        return value != null ? value : defaultValue;
    }

    public boolean put(String key, String value) {
        return mStorage.put(key, value);
    }

    public boolean remove(String key) {
        return mStorage.remove(key);
    }

    public boolean contains(String key) {
        return mStorage.get(key) != null;
    }
}
