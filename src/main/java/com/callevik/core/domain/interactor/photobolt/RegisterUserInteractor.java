/*
 * Creates a new account from email and password through the Photobolt service. On success it runs
 * the same post-login verification used after a login, which uploads any unsent stored
 * subscription for the new account. A service error goes straight to the caller's callback.
 */
package com.callevik.core.domain.interactor.photobolt;

import com.gartaro.framework.common.Callback;
import com.gartaro.framework.common.CompletionCallback;
import com.gartaro.framework.model.User;
import com.gartaro.framework.model.error.ErrorCore;
import com.gartaro.framework.model.register.PBUserRegister;
import com.gartaro.framework.service.PhotoboltService;
import com.callevik.core.domain.interactor.BaseInteractor;
import com.callevik.core.domain.interactor.billing.GetPurchaseStateInteractor;

public class RegisterUserInteractor extends BaseInteractor {

    private final PhotoboltService service;
    private final GetPurchaseStateInteractor getPurchaseStateInteractor;
    private final PostLoginVerificationInteractor postLoginVerificationInteractor;

    public RegisterUserInteractor(PhotoboltService service,
                                  GetPurchaseStateInteractor getPurchaseStateInteractor,
                                  PostLoginVerificationInteractor postLoginVerificationInteractor) {
        this.service = service;
        this.getPurchaseStateInteractor = getPurchaseStateInteractor;
        this.postLoginVerificationInteractor = postLoginVerificationInteractor;
    }

    public void execute(String email,
                        String password,
                        final CompletionCallback<User> callback) {
        // The email and password go into the registration model as given, with no validation here.
        PBUserRegister userRegister = PBUserRegister.create(email, password);
        service.register(null, userRegister, new Callback<User, ErrorCore<?>>() {
            @Override
            public void onSuccess(User user) {
                // The caller's callback is handed on, so it fires when verification completes
                // rather than now.
                postLoginVerificationInteractor.execute(user, callback);
            }

            @Override
            public void onError(ErrorCore<?> error) {
                notifyError(error, callback);
            }
        });
    }
}
