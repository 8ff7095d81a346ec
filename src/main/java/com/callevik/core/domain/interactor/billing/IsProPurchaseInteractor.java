package com.callevik.core.domain.interactor.billing;

import com.callevik.core.domain.interactor.BaseInteractor;
import com.callevik.preference.PTAPreferences;

/**
 * Whether the saved purchase state makes the user PRO (the app bought, or a subscription).
 */
public class IsProPurchaseInteractor extends BaseInteractor {

    private final GetPurchaseStateInteractor getPurchaseStateInteractor;
    private final PTAPreferences preferences;

    public IsProPurchaseInteractor(GetPurchaseStateInteractor getPurchaseStateInteractor, PTAPreferences preferences) {
        this.getPurchaseStateInteractor = getPurchaseStateInteractor;
        this.preferences = preferences;
    }

    public boolean execute() {
        return getPurchaseStateInteractor.execute().isValid();
    }
}
