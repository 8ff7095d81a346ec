/*
 * Wraps IabHelper for a single in-app product: the constructor starts billing setup, and once
 * setup succeeds the controller marks itself ready and queries the inventory so an earlier
 * purchase is reported through the callback. purchaseItem launches the purchase flow only after
 * setup has succeeded; otherwise it reports an error at once. The hosting activity must pass its
 * results to onActivityResult so the helper can finish a purchase and call onIabPurchaseFinished.
 * Success and error both reach the caller through CallbackPurchase, which disposeBillingHelper
 * clears.
 */
package com.callevik.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;

public class BillingController implements IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener {

    private static final String TAG = BillingController.class.getName();
    /**
     * Becomes true only after setup reports success; until then purchaseItem calls error() rather
     * than starting a purchase.
     */
    private boolean isReadyInBilling = false;

    public static final String BASE_64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

    public static final String SKU_PRODUCT = "com.callevik.android.full";

    public static final int BILLING_REQUEST_CODE = 1999;

    private Context context;
    private IabHelper billingHelper;

    private CallbackPurchase mCallback;

    /**
     * Setup starts immediately, so a purchase attempted before it finishes fails through the
     * callback.
     */
    public BillingController(Context context, CallbackPurchase callback) {
        this.context = context;
        this.mCallback = callback;

        initPurchases();
    }

    private void initPurchases() {
        billingHelper = new IabHelper(context, BASE_64_PUBLIC_KEY.trim());
        billingHelper.startSetup(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        billingHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void purchaseItem(Activity activity, String itemSKU, int requestCode) {
        if (isReadyInBilling) {
            try {
                billingHelper.launchPurchaseFlow(activity, itemSKU, requestCode, this);
            } catch (IllegalStateException e) {
                billingHelper.flagEndAsync();
                billingHelper.launchPurchaseFlow(activity, itemSKU, requestCode, this);
            }
        } else {
            if (mCallback!=null) mCallback.error();
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        Log.d(TAG, "onIabPurchaseFinished()");

        if (result.isFailure()) {
            if (mCallback!=null) mCallback.error();
        } else {
            // Only SKU_PRODUCT triggers success; a successful purchase of any other SKU gives the
            // caller no callback at all.
            if (SKU_PRODUCT.equals(info.getSku())) {
                Log.d(TAG, "Purchase success - " + info.getSku());
                if (mCallback!=null) mCallback.success(info.getSku());
            }
        }
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        Log.d(TAG, "onIabSetupFinished()");
        if (result.isSuccess()) {
            isReadyInBilling = true;
            billingHelper.queryInventoryAsync(mGotInventoryListener);
        } else {
            isReadyInBilling = false;
        }
    }

    /**
     * Restores a past purchase: if the inventory already holds SKU_PRODUCT, success is reported
     * just as after a new purchase.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            Log.d("", "Query inventory finished.");
            // Results arriving after disposeBillingHelper find the helper null and are ignored.
            if (billingHelper == null) return;

            if (result.isFailure())  return;

            Purchase anuallyPurchase = inventory.getPurchase(SKU_PRODUCT);
            if (anuallyPurchase!=null) {
                Log.d(TAG, "I bought this item - " + anuallyPurchase.getSku());
                if (mCallback!=null) mCallback.success(anuallyPurchase.getSku());
            }


        }
    };

    public void disposeBillingHelper() {
        if (billingHelper!=null) billingHelper.dispose();
        billingHelper = null;
        // With the callback cleared, results still in flight no longer reach the caller.
        mCallback = null;
    }

    public interface CallbackPurchase {

        void success(String productId);
        void error();

    }


}
