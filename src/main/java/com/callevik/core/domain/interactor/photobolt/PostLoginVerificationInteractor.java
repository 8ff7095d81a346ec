/*
 * Reconciles the device's stored purchase state with the account just signed in, then reports a
 * user to the caller. It reads the stored state first. A subscription that has not yet reached the
 * server is uploaded as a transaction and the account is refreshed, while any other case copies an
 * active server-side subscription into local purchase storage. Most failures here are swallowed:
 * the caller still receives the user, and only a failed refresh after a successful upload reaches
 * the callback as an error.
 */
package com.callevik.core.domain.interactor.photobolt;

import com.gartaro.framework.common.Callback;
import com.gartaro.framework.common.CompletionCallback;
import com.gartaro.framework.model.User;
import com.gartaro.framework.model.error.ErrorCore;
import com.gartaro.framework.service.PhotoboltService;
import com.callevik.core.domain.interactor.BaseInteractor;
import com.callevik.core.domain.interactor.billing.GetPurchaseStateInteractor;
import com.callevik.core.domain.interactor.billing.PurchaseProductInteractor;
import com.callevik.core.domain.interactor.billing.UpdatePurchaseStateInteractor;
import com.callevik.core.model.PurchaseState;

import java.util.Date;

public class PostLoginVerificationInteractor extends BaseInteractor {

    private final PhotoboltService service;
    private final PurchaseProductInteractor purchaseProductInteractor;
    private final GetPurchaseStateInteractor getPurchaseStateInteractor;
    private final UpdatePurchaseStateInteractor updatePurchaseStateInteractor;

    public PostLoginVerificationInteractor(PhotoboltService service,
                                           PurchaseProductInteractor purchaseProductInteractor,
                                           GetPurchaseStateInteractor getPurchaseStateInteractor,
                                           UpdatePurchaseStateInteractor updatePurchaseStateInteractor) {
        this.service = service;
        this.purchaseProductInteractor = purchaseProductInteractor;
        this.getPurchaseStateInteractor = getPurchaseStateInteractor;
        this.updatePurchaseStateInteractor = updatePurchaseStateInteractor;
    }

    public void execute(final User user,
                        final CompletionCallback<User> callback) {
        // For example, a stored SUBSCRIPTION with isSent() false goes to the upload path. A
        // SUBSCRIPTION already sent, or any other type, goes to reconciling from the user's own
        // subscription status.
        PurchaseState currentPurchaseState = getPurchaseStateInteractor.execute();
        if (currentPurchaseState.getType() == PurchaseState.Type.SUBSCRIPTION) {
            if (currentPurchaseState.isSent()) {
                updatePurchaseState(user, callback);
            } else {
                sendSubscriptionToServer(user, currentPurchaseState, callback);
            }
        } else {
            updatePurchaseState(user, callback);
        }
    }

    private void updatePurchaseState(final User user,
                                     final CompletionCallback<User> callback) {
        // Only an ACTIVE status writes local state; any other status returns the user without
        // touching storage.
        if (user.getSubscriptionStatus() == User.SubscriptionStatus.ACTIVE) {
            Date date = user.getSubscriptionEndDate();
            // The stored state takes its end date from the user object and uses the literal id
            // "-1" rather than a store transaction id.
            PurchaseState purchaseState = PurchaseState.create("-1", PurchaseState.Type.SUBSCRIPTION, date, true);
            purchaseProductInteractor.execute(purchaseState, new CompletionCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    notifyResult(user, callback);
                }

                @Override
                public void onError(ErrorCore<?> error) {
                    // A failed local save is ignored, and the login still succeeds with the same
                    // user.
                    notifyResult(user, callback);
                }
            });
        } else {
            notifyResult(user, callback);
        }
    }

    private void sendSubscriptionToServer(final User user,
                                          final PurchaseState currentPurchaseState,
                                          final CompletionCallback<User> callback) {
        service.addSubscriptionTransaction(currentPurchaseState.getTransactionId(),
                currentPurchaseState.getExpireTime(), new Callback<Void, ErrorCore<?>>() {
                    @Override
                    public void onSuccess(Void result) {
                        // After the upload the account is fetched again, so the caller gets the
                        // server's updated user, which shadows the user passed in.
                        service.refreshUserInformation(new Callback<User, ErrorCore<?>>() {
                            @Override
                            public void onSuccess(User user) {
                                notifyResult(user, callback);
                            }

                            @Override
                            public void onError(ErrorCore<?> error) {
                                notifyError(error, callback);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorCore<?> error) {
                        // On upload failure the state is saved as unsent, so a later execute that
                        // reads it back as unsent tries the upload again, and the caller still
                        // gets the original user.
                        currentPurchaseState.setSent(false);
                        updatePurchaseStateInteractor.execute(currentPurchaseState);
                        notifyResult(user, callback);
                    }
                });
    }
}
