/*
 * Logs a user in with email and password through the Photobolt service, then hands the returned
 * user to the post-login verification step instead of reporting it directly. The flow is
 * asynchronous: the caller's callback is passed along and fires only when that verification
 * finishes, or at once with the service error if login fails.
 */
package com.callevik.core.domain.interactor.photobolt;

import com.gartaro.framework.common.Callback;
import com.gartaro.framework.common.CompletionCallback;
import com.gartaro.framework.model.User;
import com.gartaro.framework.model.error.ErrorCore;
import com.gartaro.framework.model.login.PBUserLogin;
import com.gartaro.framework.service.PhotoboltService;
import com.callevik.core.domain.interactor.BaseInteractor;
import com.callevik.core.domain.interactor.billing.GetPurchaseStateInteractor;
import com.callevik.core.domain.interactor.billing.PurchaseProductInteractor;

public class LoginUserInteractor extends BaseInteractor {

    private final PhotoboltService service;
    private final PurchaseProductInteractor purchaseProductInteractor;
    private final GetPurchaseStateInteractor getPurchaseStateInteractor;
    private final PostLoginVerificationInteractor postLoginVerificationInteractor;

    public LoginUserInteractor(PhotoboltService service,
                               PurchaseProductInteractor purchaseProductInteractor,
                               GetPurchaseStateInteractor getPurchaseStateInteractor,
                               PostLoginVerificationInteractor postLoginVerificationInteractor) {
        this.service = service;
        this.purchaseProductInteractor = purchaseProductInteractor;
        this.getPurchaseStateInteractor = getPurchaseStateInteractor;
        this.postLoginVerificationInteractor = postLoginVerificationInteractor;
    }

    public void execute(String email,
                        String password,
                        final CompletionCallback<User> callback) {
        // The credentials go into the login request model as given, with no trimming or empty
        // check here.
        PBUserLogin userLogin = PBUserLogin.create(email, password);
        service.login(null, userLogin, new Callback<User, ErrorCore<?>>() {
            @Override
            public void onSuccess(User user) {
                // Success is not reported here. The verification step decides whether the caller
                // gets this user, a refreshed user from the server, or an error.
                postLoginVerificationInteractor.execute(user, callback);
            }

            @Override
            public void onError(ErrorCore<?> error) {
                notifyError(error, callback);
            }
        });
    }
}
