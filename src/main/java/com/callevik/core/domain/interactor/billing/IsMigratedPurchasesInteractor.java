package com.callevik.core.domain.interactor.billing;

import com.callevik.core.datasource.Repository;
import com.callevik.core.domain.interactor.BaseInteractor;
import com.callevik.core.model.PurchaseState;

/**
 * Whether the purchases of the app's earlier store were moved to the saved purchase state. Nothing
 * asks it yet.
 */
public class IsMigratedPurchasesInteractor extends BaseInteractor {

    private final Repository<String, PurchaseState> repository;

    public IsMigratedPurchasesInteractor(Repository<String, PurchaseState> repository) {
        this.repository = repository;
    }
}
