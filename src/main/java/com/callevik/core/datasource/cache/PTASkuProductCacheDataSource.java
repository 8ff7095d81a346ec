/*
 * Fixes the JSON preferences store to PTASkuProduct. This gives PTASkuProductDataSource the
 * String-keyed product cache its numbered keys are written to.
 */
package com.callevik.core.datasource.cache;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.gartaro.framework.subscriptions.billing.PTASkuProduct;

/**
 * Store products kept in the app's preferences.
 */
public class PTASkuProductCacheDataSource<V> extends GsonPreferencesRepository<V> {

    @SuppressWarnings("unchecked")
    public PTASkuProductCacheDataSource(SharedPreferences preferences, Gson gson) {
        super(preferences, gson, (Class<V>) PTASkuProduct.class);
    }
}
