/*
 * Shows the upgrade screen for one in-app product: it fills the feature texts and the localized
 * price, and offers buttons to buy, restore an earlier purchase, open the FAQ or email support.
 * Buying and restoring both go through the app-wide Billing object, turn the order id of the
 * transaction into an INAPP_PURCHASE PurchaseState, and pass it to PurchaseProductInteractor. The
 * screen closes only when that interactor reports success; any failure goes to displayError.
 * onActivityResult forwards results to Billing so flows it started from here can complete.
 */
package com.callevik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.gartaro.framework.subscriptions.billing.Billing;
import com.gartaro.framework.subscriptions.billing.PTASkuProduct;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.Utils;
import com.callevik.activity.photobolt.PBBaseActivity;
import com.callevik.core.domain.interactor.billing.PurchaseProductInteractor;
import com.callevik.core.manager.DependencyInjectionManager;
import com.callevik.core.model.PurchaseState;
import com.callevik.shared.domain.model.CompletionCallback;
import com.callevik.shared.domain.model.error.ErrorCore;

import java.util.Objects;

public class PurchaseActivity extends PBBaseActivity {
    private static final String TAG = PurchaseActivity.class.getSimpleName();

    /**
     * Assigned by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.activity_purchase_main_message_tv)
    TextView mainMessageTv;
    @BindView(R.id.activity_purchase_price_tv)
    TextView priceProductTv;
    @BindView(R.id.activity_purchase_price_one_time_tv)
    TextView oneTimePurchaseTv;
    @BindView(R.id.activity_purchase_ending_message_tv)
    TextView endingMessageTv;
    @BindView(R.id.tvFullRes)
    TextView tvFullRes;
    @BindView(R.id.tvUnlimited)
    TextView tvUnlimited;
    @BindView(R.id.tvAllDevices)
    TextView tvAllDevices;
    @BindView(R.id.tvPcMacApps)
    TextView tvPcMacApps;
    @BindView(R.id.tvBackup)
    TextView tvBackup;
    @BindView(R.id.tvNoAds)
    TextView tvNoAds;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PurchaseActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before setupToolbar and bind, because both look up views in it.
        setContentView(R.layout.activity_purchase);

        setupToolbar();

        ButterKnife.bind(this);

        // getText returns a CharSequence, so any styling in these string resources is kept.
        mainMessageTv.setText(getText(R.string.upgrade_subtitle));
        oneTimePurchaseTv.setText(getText(R.string.upgrade_one_time));
        endingMessageTv.setText(getText(R.string.upgrade_free_version));
        tvFullRes.setText(getText(R.string.upgrade_full_res));
        tvUnlimited.setText(getText(R.string.upgrade_unlimited));
        tvAllDevices.setText(getText(R.string.upgrade_all_devices));
        tvPcMacApps.setText(getText(R.string.upgrade_pc_mac_apps));
        tvBackup.setText(getText(R.string.upgrade_backup));
        tvNoAds.setText(getText(R.string.upgrade_no_ads));

        final Billing billing = CalleVikApp.getInstance().getBilling();

        // When Billing returns no details for the product, a non-fatal exception is reported to
        // Crashlytics and the price view keeps the text from the layout.
        final SkuDetails skuDetails = billing.getPurchaseListingDetails(PTASkuProduct.SKU_PTA_INAPP_PURCHASE);
        if (skuDetails != null) {
            final String localizedPrice = skuDetails.priceText;
            // An empty price also leaves the view unchanged. Example: a price text of "$4.99" is
            // passed as the format argument of ls_activity_purchase_price.
            if (!TextUtils.isEmpty(localizedPrice)) {
                final String formattedPrice = String.format(getString(R.string.ls_activity_purchase_price), localizedPrice);
                priceProductTv.setText(formattedPrice);
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Price couldn't be retrieved"));
        }
    }

    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // requireNonNull throws at once if setting the toolbar yielded no action bar; the second
        // call relies on that check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the toolbar closes this screen rather than navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.activity_purchase_button)
    public void onClickUpgradeButton() {
        Log.d(TAG, "onClickUpgradeButton: Starting purchase process");
        // Fetched before the purchase starts and captured by the callback, which runs later.
        final PurchaseProductInteractor purchaseProductInteractor = DependencyInjectionManager.getInstance().purchaseProductInteractor();

        final Billing billing =
                CalleVikApp.getInstance().getBilling();
        billing.purchase(this,
                PTASkuProduct.SKU_PTA_INAPP_PURCHASE,
                new Billing.BillingCallback() {
                    @Override
                    public void onSuccessPurchase(String productId, TransactionDetails details) {
                        // Only the order id from the transaction's purchase data is kept, tagged
                        // as an in-app purchase.
                        final PurchaseState purchaseState = PurchaseState.create(
                                details.purchaseInfo.purchaseData.orderId,
                                PurchaseState.Type.INAPP_PURCHASE);

                        purchaseProductInteractor.execute(purchaseState, new CompletionCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                Log.d(TAG, "onSuccess: Purchase done");
                                // The screen closes only after the interactor succeeds, not as
                                // soon as the store purchase itself succeeds.
                                finish();
                            }

                            @Override
                            public void onError(ErrorCore<?> error) {
                                Log.d(TAG, "onSuccess: Purchase error");
                                displayError(error);
                            }
                        });
                    }

                    @Override
                    public void onErrorPurchase(int errorCode, Throwable error) {
                        // Store failures pass only the Throwable to displayError.
                        displayError(error);
                    }
                });
    }

    @OnClick(R.id.button_read_faq)
    public void onClickFaq() {
        startActivity(HelpActivity.getCallingIntent(this, "https://vendor.example/upgrade/faq"));
    }

    @OnClick(R.id.button_contact_us)
    public void onClickContactUs() {
        sendEmail();
    }

    @OnClick(R.id.activity_purchase_button_promo_code)
    public void onClickRestore() {
        final Billing billing =
                CalleVikApp.getInstance().getBilling();
        // Restore reads the transaction details Billing returns for the same product instead of
        // starting a new purchase; null means nothing to restore, and a short toast says so.
        final TransactionDetails transactionDetails =
                billing.getPurchaseTransactionDetails(PTASkuProduct.SKU_PTA_INAPP_PURCHASE);

        if (transactionDetails != null) {
            // A Crashlytics breadcrumb is logged before the state is rebuilt and sent through the
            // same interactor a new purchase uses.
            FirebaseCrashlytics.getInstance().log("Migration: PurchaseState in_app");
            PurchaseState purchaseState = PurchaseState.create(
                    transactionDetails.purchaseInfo.purchaseData.orderId,
                    PurchaseState.Type.INAPP_PURCHASE);

            DependencyInjectionManager.getInstance().purchaseProductInteractor()
                    .execute(purchaseState, new CompletionCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            finish();
                        }

                        @Override
                        public void onError(ErrorCore<?> error) {
                            displayError(error);
                        }
                    });
        } else {
            Toast.makeText(this, R.string.ls_activity_purchase_no_purchases, Toast.LENGTH_SHORT)
                                .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches Billing after the default handling, so flows started by
        // billing.purchase with this activity can complete.
        CalleVikApp.getInstance().getBilling().handleOnActivityResult(requestCode, resultCode, data);
    }

    private void sendEmail() {
        Intent i = new Intent(Intent.ACTION_SEND);

        String to = "support@vendor.example";
        String subject = "Help android";
        // The body carries the identifier from Utils.id, device name, model, SDK level and a fixed
        // app version string.
        String message = "User identifier: " + Utils.id(this) + "\n" +
                "Device: " + Build.DEVICE + "\n" +
                "Device Model: " + Build.MODEL + "\n"
                + "OS version: " + Build.VERSION.SDK_INT + "\n"+
                "Application Version: 3.4.2";

        // EXTRA_EMAIL takes an array of addresses, and the chooser lets the user pick which app
        // sends the mail.
        i.setType("plain/text");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(i, getString(R.string.ls_pb_buy_more_send_email)));
    }
}
