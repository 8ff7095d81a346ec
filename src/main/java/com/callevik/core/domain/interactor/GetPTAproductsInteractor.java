package com.callevik.core.domain.interactor;

import com.callevik.core.datasource.PTASkuProductRepository;
import com.callevik.shared.domain.model.CompletionCallback;
import com.gartaro.framework.subscriptions.billing.PTASkuProduct;

import java.util.List;

/**
 * The store products offered as one type, from the product server or, failing that, from the last
 * list it gave.
 */
public class GetPTAproductsInteractor extends BaseInteractor {

    public enum ProductType {
        BANDWIDTH, SUBSCRIPTIONS, SUBSCRIPTION_YEARLY, SUBSCRIPTION_ALREADY_PRO
    }

    private final PTASkuProductRepository repository;

    public GetPTAproductsInteractor(PTASkuProductRepository repository) {
        this.repository = repository;
    }

    public void execute(ProductType type, CompletionCallback<List<PTASkuProduct>> callback) {
        repository.getProducts(type, callback);
    }
}
