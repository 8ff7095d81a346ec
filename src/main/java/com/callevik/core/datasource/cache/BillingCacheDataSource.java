/*
 * Fixes the JSON preferences store to PurchaseState, so every stored value is decoded as
 * PurchaseState whatever V the caller declares.
 */
package com.callevik.core.datasource.cache;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.callevik.core.model.PurchaseState;

/**
 * Purchase states kept in the app's preferences.
 */
public class BillingCacheDataSource<V> extends GsonPreferencesRepository<V> {

    @SuppressWarnings("unchecked")
    public BillingCacheDataSource(SharedPreferences preferences, Gson gson) {
        super(preferences, gson, (Class<V>) PurchaseState.class);
    }
}
