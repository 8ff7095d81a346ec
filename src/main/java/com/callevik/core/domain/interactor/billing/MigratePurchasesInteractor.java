package com.callevik.core.domain.interactor.billing;

import com.callevik.core.domain.interactor.BaseInteractor;
import com.gartaro.framework.subscriptions.billing.Billing;

/**
 * Moves the purchases of the app's earlier store to the saved purchase state. Nothing starts it
 * yet.
 */
public class MigratePurchasesInteractor extends BaseInteractor {

    private final IsMigratedPurchasesInteractor isMigratedPurchasesInteractor;
    private final PurchaseProductInteractor purchaseProductInteractor;
    private final Billing billing;

    public MigratePurchasesInteractor(IsMigratedPurchasesInteractor isMigratedPurchasesInteractor, PurchaseProductInteractor purchaseProductInteractor, Billing billing) {
        this.isMigratedPurchasesInteractor = isMigratedPurchasesInteractor;
        this.purchaseProductInteractor = purchaseProductInteractor;
        this.billing = billing;
    }
}
