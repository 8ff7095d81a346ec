/*
 * Declares two asynchronous Retrofit calls. One fetches the kiosk list response; the other posts a
 * kiosk id and port as form fields and returns the raw HTTP response.
 */
package com.syteren.android.kiosk.server.services;

import com.syteren.android.kiosk.model.PHKioskResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

public interface PHKioskApiService {

    @GET("/api/kiosks")
    void kiosks(Callback<PHKioskResponse> cb);

    @FormUrlEncoded
    @POST("/api/kiosks/starttransfer")
    void startTransfer(@Field("kioskid") int id, @Field("port") int port, Callback<Response> callback);

}
