/*
 * Maps each key straight to a preferences string holding Gson's JSON for the value. Reads are
 * decoded with the class fixed at construction.
 */
package com.callevik.core.datasource.cache;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.callevik.core.datasource.Repository;

/**
 * Values of one class kept as JSON in the app's preferences.
 */
public class GsonPreferencesRepository<V> implements Repository<String, V> {

    private final SharedPreferences preferences;
    private final Gson gson;
    private final Class<V> type;

    public GsonPreferencesRepository(SharedPreferences preferences, Gson gson, Class<V> type) {
        this.preferences = preferences;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public V get(String key) {
        String json = preferences.getString(key, null);
        // A missing key reads back as null, the same as after a put with null.
        return json == null ? null : gson.fromJson(json, type);
    }

    @Override
    public void put(String key, V value) {
        if (value == null) {
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a get straight afterwards sees the change.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, gson.toJson(value)).apply();
        }
    }
}
