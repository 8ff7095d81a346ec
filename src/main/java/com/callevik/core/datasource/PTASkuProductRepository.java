/*
 * Offers a per-type lookup answered through a callback, and a refresh with no result of its own.
 */
package com.callevik.core.datasource;

import com.callevik.core.domain.interactor.GetPTAproductsInteractor;
import com.callevik.shared.domain.model.CompletionCallback;
import com.gartaro.framework.subscriptions.billing.PTASkuProduct;

import java.util.List;

/**
 * The store products the product server offers, by type.
 */
public interface PTASkuProductRepository {
    void getProducts(GetPTAproductsInteractor.ProductType type, CompletionCallback<List<PTASkuProduct>> callback);

    /**
     * It takes no callback, so callers see its effect only through later getProducts calls.
     */
    void refresh();
}
