/*
 * Retrofit interface for four calls: fetch the current user, refresh a token, and two transaction
 * posts that share the transactions/add endpoint. Each method sends a header named "@" whose value
 * is one of the Constants strings. Calls return Retrofit Call objects that the caller either
 * enqueues or executes.
 */
package com.gartaro.framework.service.photobolt.network.services;

import com.callevik.shared.data.photobolt.model.PBTransactionBody;
import com.callevik.shared.data.photobolt.model.RefreshTokenBody;
import com.callevik.shared.data.photobolt.model.Token;
import com.callevik.shared.data.photobolt.model.User;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PBApiService {

  @Headers("@: " + Constants.BEARER_OAUTH)  @GET("users/me") Call<User> me();

  @Headers("@: " + Constants.BASIC_OAUTH) @POST("auth/token") Call<Token> refreshToken(@Body RefreshTokenBody body);

  @Headers("@: " + Constants.BEARER_OAUTH) @POST("transactions/add")
  Call<ResponseBody> registerSubscriptionTransaction(@Body PBTransactionBody body);

  /**
   * This uses the same endpoint and header as the subscription call. Only the body's purchase type
   * and its fields tell the two apart.
   */
  @Headers("@: " + Constants.BEARER_OAUTH) @POST("transactions/add")
  Call<ResponseBody> registerBandwidthTransaction(@Body PBTransactionBody body);

  class Constants {
    public static final String BASIC_OAUTH = "BasicOAuth";
    public static final String BEARER_OAUTH = "BearerOAuth";
  }
}
