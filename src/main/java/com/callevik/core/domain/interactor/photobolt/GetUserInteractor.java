/*
 * Reads the current user from the injected Service and reports it through the callback: a non-null
 * user goes to notifyResult, while a null one is turned into the ErrorCore.EMPTY error.
 */
package com.callevik.core.domain.interactor.photobolt;

import com.callevik.core.domain.interactor.BaseInteractor;
import com.callevik.shared.data.photobolt.model.User;
import com.callevik.shared.domain.model.CompletionCallback;
import com.callevik.shared.domain.model.Service;
import com.callevik.shared.domain.model.error.ErrorCore;

public class GetUserInteractor extends BaseInteractor {
    private final Service service;

    public GetUserInteractor(Service service) {
        this.service = service;
    }


    public void execute(CompletionCallback<User> callback) {
        User user = service.getCurrentUser();
        if (user != null) {
            notifyResult(user, callback);
        } else {
            // A missing user is reported on the error path, never as a null result, so callers
            // handle absence in their error branch.
            notifyError(ErrorCore.EMPTY, callback);
        }
    }
}
