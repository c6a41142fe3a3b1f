/*
 * Stand-in for Tray (net.grandcentrix.tray, not served from a registry): the storage of one
 * preference module, with the module's version.
 */
package net.grandcentrix.tray.core;

/**
 * Key/value storage of one module. Values are kept as strings.
 */
public abstract class TrayStorage {

    /**
     * Whether the data belongs to the user or to the device.
     */
    public enum Type {
        UNDEFINED, USER, DEVICE
    }

    /**
     * The stored value, or null if the key is absent.
     */
    public abstract String get(String key);

    /**
     * Stores the value's text under the key; a null value removes the key.
     */
    public abstract boolean put(String key, Object data);

    public abstract boolean remove(String key);

    /**
     * The module's stored version, 0 if none has been stored yet.
     */
    public abstract int getVersion();

    public abstract boolean setVersion(int version);
}
