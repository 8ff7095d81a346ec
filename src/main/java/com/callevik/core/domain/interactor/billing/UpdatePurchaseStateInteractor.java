/*
 * Stores a PurchaseState under the same key that GetPurchaseStateInteractor reads, so later
 * purchase checks see the new state. The callback overload saves first and reports completion
 * afterwards.
 */
package com.callevik.core.domain.interactor.billing;

import com.callevik.core.datasource.Repository;
import com.callevik.core.domain.interactor.BaseInteractor;
import com.callevik.core.model.PurchaseState;
import com.callevik.shared.domain.model.CompletionCallback;

/**
 * Saves the purchase state that GetPurchaseStateInteractor reads.
 */
public class UpdatePurchaseStateInteractor extends BaseInteractor {

    private final Repository<String, PurchaseState> repository;

    public UpdatePurchaseStateInteractor(Repository<String, PurchaseState> repository) {
        this.repository = repository;
    }

    public void execute(PurchaseState purchaseState) {
        repository.put(GetPurchaseStateInteractor.PURCHASE_STATE_KEY, purchaseState);
    }

    public void execute(PurchaseState purchaseState, CompletionCallback<Void> callback) {
        execute(purchaseState);
        // This runs only once the save above has returned; the result is null because Void carries
        // no value.
        notifyResult(null, callback);
    }
}
