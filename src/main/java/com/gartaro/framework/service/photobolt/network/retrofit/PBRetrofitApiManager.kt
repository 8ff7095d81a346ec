/*
 * Configures a Retrofit instance from an injected endpoint, OkHttp client, Gson and optional
 * callback executor. It then offers the API service and a converter that parses an error response
 * body into PBNetworkError, both through methods inherited from the abstract base.
 */
package com.gartaro.framework.service.photobolt.network.retrofit

import com.gartaro.framework.service.photobolt.network.services.PBApiService
import com.google.gson.Gson
import com.callevik.shared.data.photobolt.model.PBNetworkError
import java.util.concurrent.Executor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The four constructor values are read only inside createRetrofit, so a change to any of them
 * takes effect only through that method.
 */
internal class PBRetrofitApiManager(
    private val endpoint: HttpUrl,
    private val okHttpClient: OkHttpClient,
    private val callbackExecutor: Executor?,
    private val gson: Gson
) : AbstractRetrofitApiManager() {

    /* retrofit object creation */

    override
    fun createRetrofit(): Retrofit {
        // GsonConverterFactory wraps the injected Gson, so bodies follow that instance's field
        // naming and type adapters.
        val builder =
            RetrofitApiManager
                .Builder(endpoint)
                .setOkHttpClient(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
        // When the executor is null, the setter is skipped and the builder keeps its own setting.
        if (callbackExecutor != null) {
            builder.setCallbackExecutor(callbackExecutor)
        }
        return builder.create()
    }

    /* service object creation */

    fun photoboltApiService(): PBApiService = createService(PBApiService::class.java)

    /* extra converters */

    fun pbNetworkError(response: ResponseBody): PBNetworkError? =
        responseBodyConverter(PBNetworkError::class.java).convert(response)
}
