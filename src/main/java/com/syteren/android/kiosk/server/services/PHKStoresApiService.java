/*
 * Declares the Retrofit call that searches stores by API key, tag, $top number and start value,
 * and delivers the store list to the callback asynchronously.
 */
package com.syteren.android.kiosk.server.services;

import com.syteren.android.kiosk.model.PHKStore;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface PHKStoresApiService {

    @GET("/stores/search")
    void nearbyStores(@Query("apiKey") String apiKey,
                      @Query("tag") String tag,
                      @Query("$top") int top,
                      @Query("start") String start,
                      Callback<List<PHKStore>> cb);

}
