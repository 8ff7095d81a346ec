package com.callevik.core.datasource.network.server;

import android.util.Log;

import com.callevik.core.datasource.network.server.services.MessageApiService;
import com.callevik.core.datasource.network.server.services.ProductsApiService;
import com.callevik.core.datasource.network.server.services.RemoteConfigApiService;
import com.callevik.util.GsonFactory;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's own server (messages, products, remote configuration) over HTTP with JSON. The system
 * property callevik.server.url, when set, replaces the given address, e.g. to point the calls at a
 * local test server.
 */
public class CallevikServerApi {

    public static final String URL_PROPERTY = "callevik.server.url";
    private static final String TAG = "CallevikServerApi";

    private final String baseUrl;
    private boolean isDebug;
    private Retrofit retrofit;

    public CallevikServerApi(String baseUrl) {
        this.baseUrl = System.getProperty(URL_PROPERTY, baseUrl);
    }

    /** Debug mode: each request and the code it got go to the log. */
    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    private Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            if (isDebug) {
                client.addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    Log.d(TAG, chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                    return response;
                });
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.create()))
                    .build();
        }
        return retrofit;
    }

    public MessageApiService messageService() {
        return retrofit().create(MessageApiService.class);
    }

    public ProductsApiService productsService() {
        return retrofit().create(ProductsApiService.class);
    }

    public RemoteConfigApiService remoteConfigService() {
        return retrofit().create(RemoteConfigApiService.class);
    }
}
