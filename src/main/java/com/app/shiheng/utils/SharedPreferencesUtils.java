/*
 * Static wrapper around one SharedPreferences file opened in private mode and cached in a static
 * field. Every write opens an editor and calls commit, so the write finishes before the method
 * returns. Reads fall back to fixed defaults when a key is missing: -1 for int, long and float,
 * null for strings and false for booleans. Objects are Java-serialized, Base64-encoded and stored
 * as strings, and getObjectStream reverses these steps.
 */
package com.app.shiheng.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.talriren.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

public class SharedPreferencesUtils {
    /**
     * Filled by the first getSp call; later calls reuse it whatever Context they pass.
     */
    static SharedPreferences sp;

    public static SharedPreferences getSp(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("sp_pifubao_doctor", Context.MODE_PRIVATE);
        }
        return sp;
    }

    public static void putInt(Context context, String key, int swtich) {
        SharedPreferences sp = getSp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, swtich);
        // commit writes synchronously and returns a success flag, which is not checked here.
        editor.commit();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sp = getSp(context);
        // A stored -1 can't be told apart from a missing key.
        return sp.getInt(key, -1);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = getSp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences sp = getSp(context);
        return sp.getString(key, null);
    }

    public static float getFloat(Context context, String key) {
        SharedPreferences sp = getSp(context);
        return sp.getFloat(key, -1);
    }

    public static void putLong(Context context, String key, long swtich) {
        SharedPreferences sp = getSp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, swtich);
        editor.commit();
    }

    public static long getLong(Context context, String key) {
        SharedPreferences sp = getSp(context);
        return sp.getLong(key, -1);
    }

    /**
     * Lets the caller choose the value returned for a missing key instead of -1.
     */
    public static long getLong(Context context, String key, long defualt) {
        SharedPreferences sp = getSp(context);
        return sp.getLong(key, defualt);
    }

    public static void putBoolean(Context context, String key, boolean swtich) {
        SharedPreferences sp = getSp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, swtich);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences sp = getSp(context);
        return sp.getBoolean(key, false);
    }

    public static void putSet(Context context, String key, Set<String> values) {
        SharedPreferences sp = getSp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, values);
        editor.commit();
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = getSp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void putObjectStream(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // writeObject needs the object graph to be Serializable; otherwise it throws
            // NotSerializableException, an IOException, which is logged below and nothing is
            // stored.
            ObjectOutputStream out = new ObjectOutputStream(os);
            out.writeObject(object);
            SharedPreferences sp = getSp(context);
            SharedPreferences.Editor editor = sp.edit();
            // Base64.DEFAULT inserts line breaks, which the matching DEFAULT decode in
            // getObjectStream accepts.
            editor.putString(key, new String(Base64.encodeToString(os.toByteArray(), Base64.DEFAULT)));
            editor.commit();
        } catch (IOException e) {
            Logger.e(e.toString());
        }
    }

    public static Object getObjectStream(Context context, String key) {
        try {
            SharedPreferences sp = getSp(context);
            // For a missing key getString returns null and getBytes throws a NullPointerException;
            // the catch below turns this, and any class or stream failure, into a null result.
            byte[] bytes = Base64.decode(sp.getString(key, null).getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object result = ois.readObject();
            return result;
        } catch (Exception e) {
            Logger.d(e.toString());
            return null;
        }
    }

}
