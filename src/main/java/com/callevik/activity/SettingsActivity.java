/*
 * Connects four rows of the settings layout to actions: clearing the authorized devices, restoring
 * purchases through the billing helper, writing a diagnostic email and opening the purchase
 * screen. The first two report their outcome in an alert with a single OK button. The up arrow
 * closes the screen, and start and stop are reported to analytics.
 */
package com.callevik.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.callevik.CalleVikApp;
import com.callevik.DeviceAuthManager;
import com.callevik.R;
import com.callevik.Utils;
import com.callevik.billing.PTABilling;
import com.callevik.databinding.SettingsActivityBinding;

import java.util.Objects;

import kotlin.Unit;

/**
 * The home screen's settings: forget the devices allowed to connect, restore purchases, send a
 * diagnostic email to support and upgrade.
 */
public class SettingsActivity extends CalleVikBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsActivityBinding binding = SettingsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.lyToolbar.toolbar);
        // setSupportActionBar on the line above makes the action bar non-null, so the second call
        // can skip the check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.settings_title);

        binding.settingsAllowedDevicesLl.setOnClickListener(v -> forgetAllowedDevices());
        binding.settingsRestorePurchasesLl.setOnClickListener(v -> restorePurchases());
        binding.settingsSendDiagnosticLl.setOnClickListener(v -> sendDiagnostic());
        // The purchase screen builds its own intent through getCallingIntent, so this screen
        // passes only itself as the context.
        binding.settingsUpgradeLl.setOnClickListener(v -> startActivity(PurchaseActivity.getCallingIntent(this)));
    }

    /**
     * Every device authorized to connect is forgotten, so each asks again on its next connection.
     */
    private void forgetAllowedDevices() {
        DeviceAuthManager.SINGLETON.deleteAll();
        showAlert(getString(R.string.settings_forget_devices_title), getString(R.string.settings_forget_devices_success_alert_message));
    }

    /**
     * Asks the store for the user's purchases; it counts as restored only when PRO ends up active.
     */
    private void restorePurchases() {
        // The error callback comes first and the success callback second; both are Kotlin function
        // types, so from Java each lambda has to return Unit.INSTANCE.
        PTABilling.INSTANCE.restorePurchases(true,
                error -> {
                    showAlert(getString(R.string.settings_restore_purchases_error_alert_title), getString(R.string.settings_restore_purchases_error_alert_message));
                    return Unit.INSTANCE;
                },
                () -> {
                    showAlert(getString(R.string.settings_restore_purchases_success_alert_title), getString(R.string.settings_restore_purchases_success_alert_message));
                    return Unit.INSTANCE;
                });
    }

    /**
     * An email to support with what it needs to look into a problem: the user identifier and the
     * device, OS and app versions.
     */
    private void sendDiagnostic() {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The report is one line per item; the app version is written into the text here rather
        // than read from the installed package.
        String message = "User identifier: " + Utils.id(this) + "\n" +
                "Device: " + Build.DEVICE + "\n" +
                "Device Model: " + Build.MODEL + "\n" +
                "OS version: " + Build.VERSION.SDK_INT + "\n" +
                "Application Version: 3.4.2";
        i.setType("plain/text");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.info_email)});
        i.putExtra(Intent.EXTRA_SUBJECT, "Help android");
        i.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser lets the user pick which app sends the email, and its title comes from a
        // string resource.
        startActivity(Intent.createChooser(i, getString(R.string.ls_pb_buy_more_send_email)));
    }

    /**
     * A null listener on the positive button means OK simply dismisses the dialog.
     */
    private void showAlert(String title, String message) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes settings and returns to the screen that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onStop report this screen to analytics as a matched pair.
        CalleVikApp.getInstance().getAnalytics().reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CalleVikApp.getInstance().getAnalytics().reportActivityStop(this);
    }
}
