// Stand-in for the Play in-app billing v3 sample helper (IabHelper): there is no Play billing service here, so setup
// reports "billing unavailable", inventories are empty, purchase flows fail, and nothing is ever reported as owned.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {

    private static final String TAG = "IabHelper";

    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** Nothing is kept: there is no service to bind to and no signature to check. */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** Reports at once (on the caller's thread) that in-app billing is unavailable. */
    public void startSetup(OnIabSetupFinishedListener listener) {
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                        "Billing service unavailable on device (no Play billing in this build)");
        Log.d(TAG, "startSetup: " + result);
        if (listener != null) {
            listener.onIabSetupFinished(result);
        }
    }

    /** Reports at once an inventory with no purchases. */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        if (listener != null) {
            listener.onQueryInventoryFinished(
                    new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful (no purchases)"),
                    new Inventory());
        }
    }

    /** Reports at once that the purchase failed: billing is unavailable, so nothing is bought. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Purchase of " + sku + " failed: billing service unavailable on device");
        Log.d(TAG, "launchPurchaseFlow: " + result);
        if (listener != null) {
            listener.onIabPurchaseFinished(result, null);
        }
    }

    /** No purchase flow is ever started, so there is no result to handle. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Nothing here runs asynchronously, so there is nothing to end. */
    public void flagEndAsync() {
    }

    /** No service connection to release. */
    public void dispose() {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }
}
