/*
 * Stores single objects in SharedPreferences as Gson JSON strings under a key. put serializes the
 * object and commits it, get reads the string back and deserializes it into the requested class,
 * and remove deletes the key. The list variants throw UnsupportedOperationException.
 */
package com.gartaro.framework.common.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class SharedPreferencesStorage<T> implements Storage<T> {
    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    public SharedPreferencesStorage(SharedPreferences sharedPreferences, Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    @Override
    public T get(String key, Class<T> clazz) {
        T toReturn = null;
        String stringToJson = sharedPreferences.getString(key, null);
        // A missing key yields null from getString, and TextUtils.isEmpty treats null like an
        // empty string, so both cases return null without calling Gson.
        if (!TextUtils.isEmpty(stringToJson)) {
            toReturn = castValue(stringToJson, clazz);
        }

        return toReturn;
    }

    @Override
    public List<T> getAll(String key) {
        throw new UnsupportedOperationException("getAll(String key) not supported");
    }

    @Override
    public boolean put(String key, T t) {
        String objectToJson = gson.toJson(t);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, objectToJson);
        // commit writes synchronously and returns whether the write succeeded, and that becomes
        // put's result; remove below reports the same way.
        return editor.commit();
    }

    @Override
    public boolean putAll(String key, List<T> t) {
        throw new UnsupportedOperationException("putAll(String key, List<T> t) not supported");
    }

    @Override
    public boolean remove(String key) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        return editor.commit();
    }

    private T castValue(String stringToJson, Class<T> clazz) {
        T object = null;
        object = gson.fromJson(stringToJson, clazz);
        return object;
    }
}
