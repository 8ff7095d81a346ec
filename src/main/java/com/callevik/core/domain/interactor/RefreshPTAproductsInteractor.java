package com.callevik.core.domain.interactor;

import com.callevik.core.datasource.PTASkuProductRepository;

/**
 * Fetches the product list from the product server again, for later GetPTAproductsInteractor calls.
 */
public class RefreshPTAproductsInteractor extends BaseInteractor {

    private final PTASkuProductRepository repository;

    public RefreshPTAproductsInteractor(PTASkuProductRepository repository) {
        this.repository = repository;
    }

    public void execute() {
        repository.refresh();
    }
}
