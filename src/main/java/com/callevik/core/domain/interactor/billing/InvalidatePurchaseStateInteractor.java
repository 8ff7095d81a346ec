/*
 * Delegates the write to UpdatePurchaseStateInteractor. Invalidating therefore stores whatever
 * that interactor stores for a freshly created not-paid state.
 */
package com.callevik.core.domain.interactor.billing;

import com.callevik.core.domain.interactor.BaseInteractor;
import com.callevik.core.model.PurchaseState;

/**
 * Replaces the saved purchase state with not paid.
 */
public class InvalidatePurchaseStateInteractor extends BaseInteractor {

    private final UpdatePurchaseStateInteractor updatePurchaseStateInteractor;

    public InvalidatePurchaseStateInteractor(UpdatePurchaseStateInteractor updatePurchaseStateInteractor) {
        this.updatePurchaseStateInteractor = updatePurchaseStateInteractor;
    }

    public void execute() {
        updatePurchaseStateInteractor.execute(PurchaseState.notPaid());
    }
}
