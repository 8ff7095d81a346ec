/*
 * Reads synchronously on the calling thread, so the state is returned directly rather than passed
 * to a callback.
 */
package com.callevik.core.domain.interactor.billing;

import com.callevik.core.datasource.Repository;
import com.callevik.core.domain.interactor.BaseInteractor;
import com.callevik.core.model.PurchaseState;

/**
 * The purchase state last saved; not paid when none was.
 */
public class GetPurchaseStateInteractor extends BaseInteractor {

    /**
     * Package-private, so it is visible to the other classes in this billing package.
     */
    static final String PURCHASE_STATE_KEY = "purchase.state.key";

    private final Repository<String, PurchaseState> repository;

    public GetPurchaseStateInteractor(Repository<String, PurchaseState> repository) {
        this.repository = repository;
    }

    public PurchaseState execute() {
        // A key that was never stored, or was removed by a put with null, reads as null here.
        PurchaseState purchaseState = repository.get(PURCHASE_STATE_KEY);
        return purchaseState != null ? purchaseState : PurchaseState.notPaid();
    }
}
