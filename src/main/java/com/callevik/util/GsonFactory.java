package com.callevik.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one place the app's Gson is built, so the web API, the message center and the caches all
 * read and write JSON with the same settings: field names as given by @SerializedName, nulls left
 * out.
 */
public final class GsonFactory {

    private GsonFactory() {
    }

    public static Gson create() {
        return new GsonBuilder().create();
    }
}
