/*
 * At most one callback is pending at a time. purchase and subscribe store it, and whichever of
 * onProductPurchased or onBillingError runs first takes and clears it, so each callback hears at
 * most once. A second purchase started before the first ends replaces the earlier callback. The
 * hosting activity must pass its results through handleOnActivityResult for the processor to
 * finish a purchase.
 */
package com.gartaro.framework.subscriptions.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * The store: purchases, subscriptions and their details through the in-app billing library's
 * BillingProcessor. The outcome of a purchase or subscription goes to the callback of that call,
 * also when the store can't start it (billing unavailable).
 * The processor binds to the store on first use, and again after release().
 */
public class Billing implements BillingProcessor.IBillingHandler {

    public interface BillingCallback {
        void onSuccessPurchase(String productId, TransactionDetails details);

        void onErrorPurchase(int errorCode, Throwable error);
    }

    private final Context context;
    private final String licenseKey;
    /**
     * Null until first use and after release(); callers go through processor() rather than this
     * field, so a fresh processor is built when needed.
     */
    private BillingProcessor processor;
    private BillingCallback pendingCallback;

    public Billing(Context context, String licenseKey) {
        // The application context, so holding this object keeps no activity alive.
        this.context = context.getApplicationContext();
        this.licenseKey = licenseKey;
    }

    private BillingProcessor processor() {
        if (processor == null) {
            // Passing this makes the handler methods below the processor's listener.
            processor = new BillingProcessor(context, licenseKey, this);
        }
        return processor;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return processor().getPurchaseListingDetails(productId);
    }

    public SkuDetails getSubscriptionListingDetails(String productId) {
        return processor().getSubscriptionListingDetails(productId);
    }

    public TransactionDetails getPurchaseTransactionDetails(String productId) {
        return processor().getPurchaseTransactionDetails(productId);
    }

    public TransactionDetails getSubscriptionTransactionDetails(String productId) {
        return processor().getSubscriptionTransactionDetails(productId);
    }

    public void purchase(Activity activity, String productId, BillingCallback callback) {
        // Set before the call, since a failure reported at once, by the processor or by the
        // fallback below, must find it.
        pendingCallback = callback;
        if (!processor().purchase(activity, productId)) {
            // A false return means the store did not start the flow; it is reported through the
            // same path as a store error, with no throwable, so onBillingError makes one.
            onBillingError(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        }
    }

    public void subscribe(Activity activity, String productId, BillingCallback callback) {
        pendingCallback = callback;
        if (!processor().subscribe(activity, productId)) {
            onBillingError(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        }
    }

    public boolean consume(String productId) {
        return processor().consumePurchase(productId);
    }

    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        return processor().handleActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Reading and clearing before the call means a callback that starts another purchase keeps
        // its new callback instead of having it wiped.
        BillingCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onSuccessPurchase(productId, details);
        }
    }

    /** The library may give no throwable; the callback always gets one, naming the store's code. */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        BillingCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onErrorPurchase(errorCode, error != null ? error : new IllegalStateException("Billing error " + errorCode));
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingInitialized() {
    }
}
