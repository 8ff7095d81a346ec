/*
 * Asks the Photobolt service to start a password reset for one email address and relays the
 * service's outcome to the caller's completion callback through the base class's notify helpers.
 * Callers see a single asynchronous result or error.
 */
package com.callevik.core.domain.interactor.photobolt;

import com.gartaro.framework.common.Callback;
import com.gartaro.framework.common.CompletionCallback;
import com.gartaro.framework.model.error.ErrorCore;
import com.gartaro.framework.model.register.PBUserResetPassword;
import com.gartaro.framework.service.PhotoboltService;
import com.callevik.core.domain.interactor.BaseInteractor;

public class ForgotPasswordInteractor extends BaseInteractor {

    private final PhotoboltService service;

    public ForgotPasswordInteractor(PhotoboltService service) {
        this.service = service;
    }

    public void execute(String email,
                        final CompletionCallback<Boolean> callback) {
        // The Boolean from the service is passed on unchanged, and nothing here checks whether it
        // is true.
        service.forgotPassword(null, PBUserResetPassword.create(email), new Callback<Boolean, ErrorCore<?>>() {
            @Override
            public void onSuccess(Boolean result) {
                notifyResult(result, callback);
            }

            @Override
            public void onError(ErrorCore<?> error) {
                notifyError(error, callback);
            }
        });
    }
}
