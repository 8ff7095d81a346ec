/*
 * Profile screen showing login state, the account email, available bandwidth and purchase status,
 * with actions for login or logout, contacting support, buying more and upgrading. ButterKnife
 * binds the views after setContentView. initialize rebuilds the whole display on every resume, so
 * it reflects login or purchase changes made elsewhere. Login goes through a screen started for a
 * result, and a non-OK result closes this screen.
 */
package com.callevik.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartaro.framework.service.photobolt.PhotoboltServiceManager;
import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.Utils;
import com.callevik.activity.photobolt.PBBuyMoreActivity;
import com.callevik.activity.photobolt.PBLoginActivity;
import com.callevik.core.manager.DependencyInjectionManager;
import com.callevik.core.model.PurchaseState;
import com.callevik.shared.data.photobolt.model.User;
import com.callevik.shared.domain.model.CompletionCallback;
import com.callevik.shared.domain.model.error.ErrorCore;

public class UserProfileActivity extends CalleVikBaseActivity {

	private static final String TAG = "UserProfileActivity";
	/**
	 * Request code matched in onActivityResult.
	 */
	private static final int LOGIN_REQUEST = 2210;

	@BindView(R.id.available_bandwidth_tv)
	TextView bandwTv;
	@BindView(R.id.purchase_status_tv)
	TextView purchaseStatusTv;
	@BindView(R.id.logged_in_username)
	TextView usernameTv;
	@BindView(R.id.settings_allowed_devices_ll)
	View bandwidthContainerV;
	@BindView(R.id.logout_tv)
	TextView logoutTv;
	@BindView(R.id.upgrade_tv)
	View upgradeBtn;

	/**
	 * Fetched once when the activity is constructed, so CalleVikApp must already be set up by
	 * then.
	 */
	final PhotoboltServiceManager photoboltService = CalleVikApp.getInstance().getPtaFrameworkProvider().getPhotoboltService();

	@Override
	protected void onCreate(Bundle inState) {
		super.onCreate(inState);
		setContentView(R.layout.user_profile_activity);
		setupToolbar();
		// bind must follow setContentView so the @BindView fields can find their views.
		ButterKnife.bind(this);
	}

	private void setupToolbar() {
		Toolbar m = findViewById(R.id.toolbar);
		setSupportActionBar(m);
		//noinspection ConstantConditions
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// handle the action where you want the app to navigate back to the calling activity
			case android.R.id.home:
				// The toolbar's home arrow just finishes this screen.
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		initialize();
	}

	private void initialize() {
		// The bandwidth row and user details appear only when authorized; otherwise the logout
		// TextView reads as a login action.
		if (photoboltService.isAuthorized()) {
			bandwidthContainerV.setVisibility(View.VISIBLE);
			displayCurrentUser();
			displayAvailableBandwidth();
			logoutTv.setText(getString(R.string.ls_logout));
		} else {
			bandwidthContainerV.setVisibility(View.GONE);
			usernameTv.setText(getString(R.string.ls_not_logged_in));
			logoutTv.setText(getString(R.string.ls_login));
		}
		// Account status is shown whether or not the user is logged in.
		displayAccountStatus();
	}

	private void displayAvailableBandwidth() {
		User user = photoboltService.getCurrentUser();
		if (user != null) {
			// formatShortFileSize turns the byte count into a short, locale-formatted size string.
			String availableBandwFormatted = Formatter.formatShortFileSize(this, user.getAvailableBandwidth());
			bandwTv.setText(availableBandwFormatted);
		}
	}

	private void displayCurrentUser() {
		// The email arrives through a callback; on error the previous username text stays as it
		// was.
		DependencyInjectionManager.getInstance().getGetUserInteractor().execute(new CompletionCallback<User>() {
			@Override
			public void onSuccess(User user) {
				if (user != null) {
					usernameTv.setText(user.getEmail());
				}
			}

			@Override
			public void onError(ErrorCore<?> errorCore) {
				Log.d(TAG, "User not logged");
			}
		});


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == LOGIN_REQUEST) {
			// Leaving the login screen without RESULT_OK closes the profile; on success, onResume
			// refreshes the display.
			if (resultCode != RESULT_OK) {
				finish();
			}
		}
	}

	@OnClick(R.id.logout_tv)
	public void onLogout() {
		// When logged in, a purchase whose transaction id is the literal "-1" is invalidated
		// before logout, and the display is then refreshed. When logged out, the same control
		// starts login instead.
		if (photoboltService.isAuthorized()) {
			PurchaseState purchaseState = DependencyInjectionManager.getInstance().getPurchaseInteractor().execute();
			if(purchaseState != null && "-1".equals(purchaseState.getTransactionId())) {
				DependencyInjectionManager.getInstance().invalidatePurchaseInteractor().execute();
			}
			CalleVikApp.getInstance().getPtaFrameworkProvider().getPhotoboltService().logout();
			initialize();
		} else {
			startActivityForResult(PBLoginActivity.getCallingIntent(this, true), LOGIN_REQUEST);
		}
	}

	@OnClick(R.id.contact_us_tv)
	public void onContactUs() {
		sendEmail();
	}

	@OnClick(R.id.buy_more_tv)
	public void onClickBuyMore() {
		startActivity(PBBuyMoreActivity.getCallingIntent(this));
	}


	@OnClick(R.id.upgrade_tv)
	public void onSubscribe() {
		startActivity(PurchaseActivity.getCallingIntent(this));
	}

	private void sendEmail() {
		Intent i = new Intent(Intent.ACTION_SEND);

		// The body gives support the app's user id, device, model and SDK level.
		String message =
				"User identifier: " + Utils.id(this)
						+ "\nDevice: " + Build.DEVICE
						+ "\nDevice Model: " + Build.MODEL
						+ "\nOS version: " + Build.VERSION.SDK_INT
						+ "\nApplication Version: 3.4.2";

		i.setType("plain/text");
		i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.info_email)});
		i.putExtra(Intent.EXTRA_SUBJECT, "Photo Transfer App Help");
		i.putExtra(Intent.EXTRA_TEXT, message);
		startActivity(Intent.createChooser(i, getString(R.string.ls_pb_buy_more_send_email)));
	}


	private void displayAccountStatus() {

		PurchaseState purchaseState = DependencyInjectionManager.getInstance().getPurchaseInteractor().execute();

		if (purchaseState != null) {
			// Only INAPP_PURCHASE and NOT_PAID change the views; other types, and a null state,
			// leave the upgrade button and status text as they were.
			switch (purchaseState.getType()) {
				case INAPP_PURCHASE:
					upgradeBtn.setVisibility(View.INVISIBLE);
					purchaseStatusTv.setText(R.string.ls_pro_access);
					break;
				case NOT_PAID:
					upgradeBtn.setVisibility(View.VISIBLE);
					purchaseStatusTv.setText(R.string.ls_not_upgraded);
					break;
			}
		}
	}
}
