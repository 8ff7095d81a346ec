/*
 * Sells a one-year subscription for the SUBSCRIPTION_ALREADY_PRO product type. On creation it
 * binds views, asks the products interactor for that type, keeps the first product in
 * ptaSkuProduct and fills the price label from the billing listing. A tap on the one-year button
 * subscribes to the stored product through the app's billing object. A successful purchase is then
 * recorded with an end date one year from today, and the screen closes. Other buttons open help
 * pages, draft a support email, or re-validate existing purchases. Billing receives activity
 * results and is released in onDestroy.
 */
package com.callevik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.gartaro.framework.subscriptions.billing.Billing;
import com.gartaro.framework.subscriptions.billing.PTASkuProduct;
import com.callevik.shared.domain.model.CompletionCallback;
import com.callevik.shared.domain.model.error.ErrorCore;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.Utils;
import com.callevik.core.domain.interactor.GetPTAproductsInteractor;
import com.callevik.core.helper.DateHelper;
import com.callevik.core.manager.DependencyInjectionManager;
import com.callevik.core.model.PurchaseState;

import java.util.List;
import java.util.Objects;

public class PurchaseNewFeaturesActivity extends CalleVikBaseActivity {

    private static final String TAG = "PurchaseNewFeaturesActivity";

    /**
     * Set by the view binder from R.id.price_year and set back to null on unbind, so it is usable
     * only between bind and onDestroy.
     */
    TextView priceYearSubscription;

    /**
     * Holds the first product returned for SUBSCRIPTION_ALREADY_PRO. It stays null until the
     * product callback succeeds, and onClickOneYearPurchase reads it.
     */
    private PTASkuProduct ptaSkuProduct;

    /**
     * The returned intent carries no extras, so this screen needs no input from its caller.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PurchaseNewFeaturesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up every required
        // view in it.
        setContentView(R.layout.purchase_new_features_activity);
        setupToolbar();

        ButterKnife.bind(this);

        // The callback can arrive after the screen is showing. Until then the price label keeps
        // whatever text the layout gives it.
        DependencyInjectionManager.getInstance().getGetPTAproductsInteractor().execute(GetPTAproductsInteractor.ProductType.SUBSCRIPTION_ALREADY_PRO, new CompletionCallback<List<PTASkuProduct>>() {
            @Override
            public void onSuccess(List<PTASkuProduct> products) {
                // Only the first product is used, so the list must hold at least one entry.
                ptaSkuProduct = products.get(0);
                // The price comes from the billing listing for the product's order id. If the
                // listing is null or its price text is empty, the label is left unchanged.
                // Otherwise the text, for example "29,99 €", is passed as the format argument of
                // the year-price string.
                SkuDetails yearSubSkuDetails = CalleVikApp.getInstance().getBilling().getSubscriptionListingDetails(ptaSkuProduct.getProductOrderId());
                if (yearSubSkuDetails != null) {
                    String yearSubPrice = yearSubSkuDetails.priceText;
                    if (!TextUtils.isEmpty(yearSubPrice)) {
                        priceYearSubscription.setText(getString(R.string.ls_activity_purchase_price_year, yearSubPrice));
                    }
                }
            }

            @Override
            public void onError(ErrorCore<?> error) {
                // A failure is only logged to Crashlytics. No message reaches the user, and
                // ptaSkuProduct stays unset.
                Crashlytics.log("Error obtaining PTA product IDs");
            }
        });
    }

    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws here if no action bar is present after setSupportActionBar, before
        // the second getSupportActionBar call can dereference it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Releases the billing object taken from the app instance once this screen is gone.
        CalleVikApp.getInstance().getBilling().release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The anjlab billing flow returns its purchase result through onActivityResult, so every
        // result is forwarded to the billing object.
        CalleVikApp.getInstance().getBilling().handleOnActivityResult(requestCode, resultCode, data);

    }

    public void onClickOneYearPurchase() {
        // Subscribes to the stored product. The callback runs once the billing flow reports back.
        CalleVikApp.getInstance().getBilling().subscribe(this, ptaSkuProduct.getProductOrderId(), new Billing.BillingCallback() {
            @Override
            public void onSuccessPurchase(String productId, TransactionDetails details) {
                DateHelper dateHelper = CalleVikApp.getInstance().getDateHelper();

                // The purchase is recorded with the store order id as SUBSCRIPTION, ending at
                // today plus one year via addYears. The screen closes only after this record
                // succeeds; if the record fails, the error dialog shows and the user stays here.
                DependencyInjectionManager.getInstance().purchaseProductInteractor().execute(PurchaseState.create(details.purchaseInfo.purchaseData.orderId, PurchaseState.Type.SUBSCRIPTION, dateHelper.addYears(dateHelper.today(), 1)), new CompletionCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        finish();
                    }

                    @Override
                    public void onError(ErrorCore<?> error) {
                        displayErrorMessage();
                    }
                });
            }

            @Override
            public void onErrorPurchase(int errorCode, Throwable error) {
                // Any billing error code shows the same dialog as a failed record.
                displayErrorMessage();
            }
        });
    }

    public void onClickMore() {
        // The more button has no page of its own and opens the FAQ.
        onClickFaq();
    }

    public void onClickFaq() {
        // HelpActivity receives the address of the page to show.
        startActivity(HelpActivity.getCallingIntent(this, "https://vendor.example/upgrade/faq"));
    }

    public void onClickContactUs() {
        sendEmail();
    }

    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);

        // The body lists the user identifier, device name, model, SDK level and a fixed app
        // version string, so support can tell which device sent the mail.
        String body = "User identifier: " + Utils.id(this) +
                "\nDevice: " + Build.DEVICE +
                "\nDevice Model: " + Build.MODEL +
                "\nOS version: " + Build.VERSION.SDK_INT +
                "\nApplication Version: 3.1.3";
        intent.setType("plain/text");
        // EXTRA_EMAIL takes an array of recipients, here a single support address.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Help android");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser lets the user pick a mail app each time instead of sending straight to a
        // default.
        startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    public void onClickPrivacy() {
        startActivity(HelpActivity.getCallingIntent(this, "https://vendor.example/privacy/app"));
    }

    public void onClickTos() {
        startActivity(HelpActivity.getCallingIntent(this, "https://vendor.example/terms/app"));
    }

    public void onClickRestorePurchase() {
        // Re-validates existing purchases. Success shows a long toast; onError is empty, so a
        // failure shows nothing.
        DependencyInjectionManager.getInstance().validateCurrentPurchasesInteractor().execute(new CompletionCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Toast.makeText(PurchaseNewFeaturesActivity.this, "The purchases were restored successfully", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(ErrorCore<?> error) {

            }
        });
    }

    private void displayErrorMessage() {
        // Shows a dialog with one OK button. A null listener means the tap only dismisses it.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getResources().getString(R.string.activity_purchase_promo_error_title))
                .setMessage(getResources().getString(R.string.activity_purchase_promo_error))
                .setPositiveButton(getResources().getString(R.string.activity_purchase_promo_ok), null)
                .show();
    }

}
