/*
 * Implements PBNetwork on top of the Retrofit PBApiService. Each public call first asks
 * Reachability and reports an OfflineException without sending anything when offline. The user and
 * transaction calls are enqueued asynchronously and finish through the shared notify helpers,
 * while refreshToken runs synchronously and returns its result directly. Non-2xx responses go
 * through processError, which tries the server's PBNetworkError via apiManager and otherwise falls
 * back to a Retrofit2Error mapped by errorAdapter. Transport failures are mapped by errorAdapter
 * directly.
 */
package com.gartaro.framework.service.photobolt.network;

import com.gartaro.framework.service.photobolt.network.error.Retrofit2Error;
import com.gartaro.framework.service.photobolt.network.error.exception.OfflineException;
import com.gartaro.framework.service.photobolt.network.retrofit.PBRetrofitApiManager;
import com.gartaro.framework.service.photobolt.network.services.PBApiService;
import com.callevik.shared.data.photobolt.model.PBNetworkError;
import com.callevik.shared.data.photobolt.model.PBTransactionBody;
import com.callevik.shared.data.photobolt.model.RefreshTokenBody;
import com.callevik.shared.data.photobolt.model.Token;
import com.callevik.shared.data.photobolt.model.User;
import com.callevik.shared.domain.model.Callback;
import com.callevik.shared.domain.model.error.ErrorAdapter;
import com.callevik.shared.domain.model.error.ErrorCore;

import java.io.IOException;
import java.util.Date;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class PBNetworkDataProvider implements PBNetwork {

  private final PBApiService api;
  private final PBRetrofitApiManager apiManager;
  private final ErrorAdapter<Throwable> errorAdapter;
  private final Reachability reachability;

  public PBNetworkDataProvider(PBRetrofitApiManager apiManager, PBApiService api,
      ErrorAdapter<Throwable> errorAdapter, Reachability reachability) {
    this.apiManager = apiManager;
    this.api = api;
    this.errorAdapter = errorAdapter;
    this.reachability = reachability;
  }

  @Override
  public void me(final Callback<User, ErrorCore<?>> callback) {
    // The offline error is delivered synchronously on the caller's thread, before any request
    // exists.
    if (reachability.isNotReachable()) {
      notifyError(ErrorCore.of(new OfflineException()), callback);
      return;
    }
    Call<User> meCall = api.me();
    meCall.enqueue(new retrofit2.Callback<User>() {

      // Only 2xx statuses reach onSuccess, and their body is passed through as is, even when null.
      @Override public void onResponse(Call<User> call, Response<User> response) {
        if (response.isSuccessful()) {
          notifyResult(response.body(), callback);
        } else {
          processError(response, callback);
        }
      }

      // Only network or conversion failures arrive here; HTTP error statuses come through
      // onResponse instead.
      @Override public void onFailure(Call<User> call, Throwable t) {
        notifyError(errorAdapter.of(t), callback);
      }
    });
  }

  @Nullable
  @Override public Token refreshToken(Token oldToken) {
    // Null is the single failure signal here: offline, an I/O error and a body-less response all
    // return null, so callers must treat null as a failed refresh.
    if (reachability.isNotReachable())
      return null;
    // Builds a refresh_token grant from the old token's refresh value, so oldToken must not be
    // null.
    RefreshTokenBody body =
        new RefreshTokenBody("refresh_token", oldToken.getRefreshToken());
    Call<Token> tokenCall = api.refreshToken(body);
    try {
      // execute blocks the calling thread, and a non-2xx response has a null body, so it also
      // yields null.
      return tokenCall.execute().body();
    } catch (IOException e) {
      return null;
    }
  }

  @Override public void addSubscriptionTransaction(final String paymentToken,
      final Date expirationDate, final Callback<Void, ErrorCore<?>> callback) {
    if (reachability.isNotReachable()) {
      notifyError(ErrorCore.of(new OfflineException()), callback);
      return;
    }
    // The expiration is sent in whole seconds: getTime() is in milliseconds, so 90500 ms becomes
    // 90 after integer division. Quantity stays null for subscriptions.
    PBTransactionBody body =
        new PBTransactionBody(paymentToken, "subscriptionPurchase",
            "android", expirationDate.getTime()/1000, null);
    // This local variable shadows the api field, which is why the service is reached through
    // this.api.
    Call<ResponseBody> api = this.api.registerSubscriptionTransaction(body);
    api.enqueue(new retrofit2.Callback<ResponseBody>() {
      @Override
      public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        if (response.isSuccessful()) {
          // Success carries no payload, and the response body is never read.
          notifyResult(null, callback);
        } else {
          processError(response, callback);
        }
      }

      @Override public void onFailure(final Call<ResponseBody> call, final Throwable t) {
        notifyError(errorAdapter.of(t), callback);
      }
    });
  }

  @Override public void addBandwidthTransaction(final String paymentToken, final long quantity,
      final Callback<Void, ErrorCore<?>> callback) {
    if (reachability.isNotReachable()) {
      notifyError(ErrorCore.of(new OfflineException()), callback);
      return;
    }
    // Bandwidth purchases send a quantity and leave the expiration null, the reverse of the
    // subscription body.
    PBTransactionBody body =
        new PBTransactionBody(paymentToken, "bandwidthPurchase",
            "android", null, quantity);
    Call<ResponseBody> api = this.api.registerBandwidthTransaction(body);
    api.enqueue(new retrofit2.Callback<ResponseBody>() {
      @Override
      public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        if (response.isSuccessful()) {
          notifyResult(null, callback);
        } else {
          processError(response, callback);
        }
      }

      @Override public void onFailure(final Call<ResponseBody> call, final Throwable t) {
        notifyError(errorAdapter.of(t), callback);
      }
    });
  }

  /**
   * A null callback is allowed, and the result is then silently dropped; notifyError follows the
   * same rule.
   */
  private <T> void notifyResult(T result, Callback<T, ErrorCore<?>> callback) {
    if (callback != null) callback.onSuccess(result);
  }

  private <T> void notifyError(ErrorCore<? extends Throwable> error, Callback<T, ErrorCore<?>> callback) {
    if (callback != null) callback.onError(error);
  }

  private <T> void processError(retrofit2.Response<?> response, Callback<T, ErrorCore<?>> callback) {
    try {
      // The server's own error and description are preferred. A missing or unparseable error body
      // falls back to the generic HTTP error.
      if (response.errorBody() != null) {
        PBNetworkError pbNetworkError = apiManager.pbNetworkError(response.errorBody());
        if (pbNetworkError != null) {
          notifyError(ErrorCore.of(pbNetworkError.parseException(),
              pbNetworkError.getDescription()), callback);
        } else {
          processGenericError(response, callback);
        }
      } else {
        processGenericError(response, callback);
      }
    } catch (IOException e) {
      // If reading the error body throws, a 401 status is still reported as an unauthorized user,
      // and other statuses get the generic error.
      if (response.code() == 401) {
        notifyError(
            ErrorCore.of(new PBNetworkError.PBException.UserUnauthorizedException("User not authorised")),
            callback);
      } else {
        processGenericError(response, callback);
      }
    }
  }

  private <T> void processGenericError(retrofit2.Response<?> response,
      Callback<T, ErrorCore<?>> callback) {
    // Wrapping the response in a Retrofit2Error lets errorAdapter map HTTP failures the same way
    // it maps transport failures.
    Retrofit2Error httpError = Retrofit2Error.httpError(response);
    ErrorCore<? extends Throwable> notifyErrorCore = errorAdapter.of(httpError);
    notifyError(notifyErrorCore, callback);
  }
}
