/*
 * Keeps two separate preference entries: the whole message list serialized by Gson under one key,
 * and the shown message ids as a string set under another.
 */
package com.callevik.core.datasource.cache;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevik.model.MessageCenterModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Kept in the app's preferences: the messages as JSON, the shown ids as a set.
 */
public class NotificationCacheDataSourceImpl implements NotificationCacheDataSource {

    private static final String MESSAGES_KEY = "message.center.messages";
    private static final String DISPLAYED_KEY = "message.center.displayed";

    private final SharedPreferences preferences;
    private final Gson gson;

    public NotificationCacheDataSourceImpl(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    @Override
    public List<MessageCenterModel> getMessages() {
        String json = preferences.getString(MESSAGES_KEY, null);
        // The TypeToken carries the generic list type, so Gson builds MessageCenterModel objects
        // rather than plain maps.
        List<MessageCenterModel> messages = json == null ? null : gson.fromJson(json, new TypeToken<List<MessageCenterModel>>() {}.getType());
        // Never returns null. A missing entry or stored JSON null gives an empty list, which
        // NotificationDataSource treats as an empty cache.
        return messages == null ? new ArrayList<>() : messages;
    }

    @Override
    public void putMessages(List<MessageCenterModel> messages) {
        preferences.edit().putString(MESSAGES_KEY, gson.toJson(messages)).apply();
    }

    @Override
    public Set<String> getDisplayedIds() {
        // The set from getStringSet must not be changed in place, so it is copied, and
        // addDisplayedId can then add to the copy.
        return new HashSet<>(preferences.getStringSet(DISPLAYED_KEY, new HashSet<>()));
    }

    @Override
    public void addDisplayedId(String id) {
        Set<String> ids = getDisplayedIds();
        ids.add(id);
        // A fresh set object is saved rather than the one preferences handed out, so the change is
        // stored. Adding an id already present leaves the set as it was.
        preferences.edit().putStringSet(DISPLAYED_KEY, ids).apply();
    }
}
