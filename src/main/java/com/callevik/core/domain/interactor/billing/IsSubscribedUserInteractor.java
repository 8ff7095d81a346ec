package com.callevik.core.domain.interactor.billing;

import com.callevik.core.domain.interactor.BaseInteractor;
import com.callevik.core.helper.DateHelper;
import com.callevik.shared.data.photobolt.model.User;
import com.gartaro.framework.service.photobolt.PhotoboltServiceManager;

/**
 * Whether the user has a subscription in force: the saved purchase state's, not expired today, or
 * the active one of the signed-in PhotoBolt account.
 */
public class IsSubscribedUserInteractor extends BaseInteractor {

    private final PhotoboltServiceManager photoboltService;
    private final GetPurchaseStateInteractor getPurchaseStateInteractor;
    private final DateHelper dateHelper;

    public IsSubscribedUserInteractor(PhotoboltServiceManager photoboltService, GetPurchaseStateInteractor getPurchaseStateInteractor, DateHelper dateHelper) {
        this.photoboltService = photoboltService;
        this.getPurchaseStateInteractor = getPurchaseStateInteractor;
        this.dateHelper = dateHelper;
    }

    public boolean execute() {
        if (getPurchaseStateInteractor.execute().isSubscribed(dateHelper)) {
            return true;
        }
        User user = photoboltService.isAuthorized() ? photoboltService.getCurrentUser() : null;
        return user != null && user.isSubscribed();
    }
}
