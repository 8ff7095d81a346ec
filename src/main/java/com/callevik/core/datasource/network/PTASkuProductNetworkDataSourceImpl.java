/*
 * Fetches the product list with one blocking Retrofit call, running on the calling thread.
 */
package com.callevik.core.datasource.network;

import com.callevik.core.datasource.network.server.services.ProductsApiService;
import com.gartaro.framework.subscriptions.billing.PTASkuProduct;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * The product server's list of store products; the call blocks, so it runs off the main thread.
 */
public class PTASkuProductNetworkDataSourceImpl {

    private final ProductsApiService productsService;

    public PTASkuProductNetworkDataSourceImpl(ProductsApiService productsService) {
        this.productsService = productsService;
    }

    public List<PTASkuProduct> getProducts() throws IOException {
        Response<List<PTASkuProduct>> response = productsService.getProducts().execute();
        // A missing body counts as a failure too, so the caller falls back to its cache instead of
        // clearing it. For example, a 200 with no body gives the message "Products: HTTP 200".
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("Products: HTTP " + response.code());
        }
        return response.body();
    }
}
