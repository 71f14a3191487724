/*
 * Process-wide singleton over one preferences file, named by Constant.APP_SHARD_NAME and opened in
 * multi-process mode through the application context. Reads go straight to the SharedPreferences
 * instance, and writes go through one shared Editor. Every put and delete commits synchronously
 * before returning, so the caller waits on disk I/O. getInstance creates the single instance
 * lazily with double-checked locking.
 */
package com.nornemex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nornemex.AppApplication;
import com.nornemex.Constant;

public class SharedPreferencesUtil {
    private SharedPreferences sharedReadable;
    private SharedPreferences.Editor sharedWritable;
    /**
     * volatile so a thread passing the unsynchronized null check never sees a partly built
     * instance.
     */
    private static volatile SharedPreferencesUtil sInstance = null;

    private SharedPreferencesUtil() {
        sharedReadable = AppApplication.getContext().getSharedPreferences(Constant.APP_SHARD_NAME, Context.MODE_MULTI_PROCESS);
        // One editor is reused by all writers, so each commit also flushes anything another caller
        // has put but not yet committed.
        sharedWritable = sharedReadable.edit();
    }

    public static SharedPreferencesUtil getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesUtil();
                }
            }
        }
        return sInstance;
    }

    public String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return sharedReadable.getString(key, "");
    }

    public void putString(String key, String value) {
        sharedWritable.putString(key, value);
        sharedWritable.commit();
    }

    public void putInt(String key, int value) {
        sharedWritable.putInt(key, value);
        sharedWritable.commit();
    }

    public void putLong(String key, long value) {
        sharedWritable.putLong(key, value);
        sharedWritable.commit();
    }

    public void putFloat(String key, float value) {
        sharedWritable.putFloat(key, value);
        sharedWritable.commit();
    }

    public void putBoolean(String key, boolean value) {
        sharedWritable.putBoolean(key, value);
        sharedWritable.commit();
    }

    public int getInt(String key, int defValue) {
        return sharedReadable.getInt(key, defValue);
    }

    /**
     * The primitive from getLong is autoboxed, so this Long is never null.
     */
    public Long getLong(String key, long defValue) {
        return sharedReadable.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return sharedReadable.getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedReadable.getBoolean(key, defValue);
    }

    public void delete(String key) {
        sharedWritable.remove(key);
        sharedWritable.commit();
    }
}
