package com.callevik.core.datasource.network.server.services;

import com.gartaro.framework.subscriptions.billing.PTASkuProduct;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The product server: the store products the app offers.
 */
public interface ProductsApiService {
    @GET("products")
    Call<List<PTASkuProduct>> getProducts();
}
