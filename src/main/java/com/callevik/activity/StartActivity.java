/*
 * Home screen: builds the start layout, whose buttons open the send, receive, settings, profile,
 * help, about and message-center screens, and shows the device URL text. A connectivity receiver
 * registered in onCreate restarts network discovery on a new background thread on each Wi-Fi
 * broadcast. onDestroy sets a destroyed flag under the same lock that initJMDNS holds, so
 * discovery is not restarted after teardown. Each resume refreshes the URL, the upgrade button and
 * the consent-then-ad flow, and re-evaluates the first-run, message, storage-permission and
 * hotspot dialogs.
 */
package com.callevik.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.callevik.NetworkDiscoveryManager;
import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.TabManager;
import com.callevik.Utils;
import com.callevik.activity.photobolt.PBReceiveFromSomeoneActivity;
import com.callevik.core.datasource.NotificationRepository;
import com.callevik.core.domain.interactor.GetAllMessagesInteractorImpl;
import com.callevik.core.domain.interactor.MessagesToDisplayInteractorImpl;
import com.callevik.core.manager.DependencyInjectionManager;
import com.callevik.model.MessageCenterModel;
import com.callevik.shared.domain.model.CompletionCallback;
import com.callevik.shared.domain.model.error.ErrorCore;

import java.io.IOException;
import java.util.List;

public class StartActivity extends CalleVikBaseActivity {


	/**
	 * Root view that anchors the permission Snackbar; it is set in setupview.
	 */
	private View mainLayout;

	/**
	 * Ids that createDialog switches on to pick a title and message; any other id gives a dialog
	 * with empty strings.
	 */
	public static final int DIALOG_THANKS = 2;
	private static final int DIALOG_HOTSPOT = 3;
	 
	private AdView adView;
	/**
	 * Set in configureAds and read inside the loadForm callback, so loadForm relies on
	 * configureAds having run first.
	 */
	private ConsentInformation consentInformation;
	private ConsentForm consentForm;

	private BroadcastReceiver mReceiverWiFi = null;
	/**
	 * Written by the receiver on the main thread and read by initJMDNS on the discovery thread.
	 */
	private boolean isNetworkConnect = false;
	/**
	 * A new thread is started for every Wi-Fi broadcast; only the most recent one is kept here.
	 */
	private Thread jmdnsThread;
	/**
	 * Guarded by this activity's monitor; once it is true, initJMDNS returns without touching
	 * discovery.
	 */
	private boolean destroyed = false;

	private TextView textIP;
	private Button upgradeButton;
	/**
	 * Indefinite rationale Snackbar; isStoragePermissionGranted dismisses and clears it once the
	 * permission is granted.
	 */
	private Snackbar permissionsSnackbar;
	private ImageButton messageCenterButton;

	// Requests the storage permission; on refusal the rationale is shown, otherwise the data is migrated.
	private final ActivityResultLauncher<String> requestPermissionLauncher =
			registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
				if (!isGranted) {
					showPermissionRationaleUI();
				}
				else{
					// Migration runs here after a fresh grant, and in showDialogs when the
					// permission is already held.
					Utils.migrateDataToMediaFolder();
				}
			});

	/**
	 * This method opens the permissions page of the application to manually edit the permissions for this application
	 * @param context
	 */
	public static void startInstalledAppDetailsActivity(final Activity context) {
		// A null activity makes the call a no-op.
		if (null == context) {
			return;
		}
		Intent i = new Intent();
		// Opens the system app-details screen for this package, built as "package:" plus
		// getPackageName(), where permissions can be changed by hand.
		i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.setData(Uri.parse("package:" + context.getPackageName()));
		// NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of this app's
		// back stack and out of the recents list.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this, initializationStatus -> {});

		// An album URI passed under the photobolt key opens the receive screen at once, on top of
		// this one; a missing or empty value is ignored.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String uriString = bundle.getString("photobolt.album.uri.key");
			if(!TextUtils.isEmpty(uriString)) {
				// Open the album passed in the extras
				startActivity(PBReceiveFromSomeoneActivity.getCallingIntent(this, uriString));
			}
		}

		// Registers this activity with the TabManager singleton before the layout is built.
		TabManager.SINGLETON.initStartActivity(this);

		// setupview must run before the upgradeButton lines below, because it is what finds that
		// view.
		setupview();


		// The receiver is built here but registered only at the end of onCreate; onDestroy
		// unregisters it.
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		mReceiverWiFi = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Utils.networkchanged();
				// Only Wi-Fi NetworkInfo extras trigger discovery; broadcasts without the extra or
				// for other network types only call Utils.networkchanged.
				NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (networkInfo != null) {
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						isNetworkConnect = networkInfo.isConnected();
						// Discovery is restarted off the main thread, because initJMDNS closes and
						// starts NetworkDiscoveryManager under a lock.
						jmdnsThread = new Thread(null, mJmdnsTask, "deviceListThread");
						jmdnsThread.start();
						// Refreshes the shown URL, which depends on the current network.
						TextView t= (TextView) findViewById(R.id.text_ip_adress);
						t.setText(Utils.getUrlString(StartActivity.this));
					}
				}
			}
		};

		// Starts a product refresh through the injected interactor; its result is not awaited
		// here.
		DependencyInjectionManager.getInstance().getRefreshPTAproductsInteractor().execute();

		// Shows the upgrade button when no subscription is found; onResume later sets it again
		// from the pro-purchase state.
		if(!DependencyInjectionManager.getInstance().isSubPurchaseInteractor().execute()) {
			upgradeButton.setVisibility(View.VISIBLE);
		}

		upgradeButton.setOnClickListener(view -> startActivity(PurchaseActivity.getCallingIntent(this)));

		this.registerReceiver(mReceiverWiFi, intentFilter);
	}

	public void onDestroy() {
		super.onDestroy();
		// The flag and the discovery close share the lock with initJMDNS, so a pending discovery
		// thread sees destroyed and returns instead of starting discovery again.
		synchronized (this) {
			destroyed = true;
			NetworkDiscoveryManager.INSTANCE.close();
		}
		if (null != mReceiverWiFi) {
			// unregisterReceiver throws IllegalArgumentException if the receiver is not
			// registered; the error is logged and the field is cleared anyway.
			try {
				this.unregisterReceiver(mReceiverWiFi);
			} catch (IllegalArgumentException e) {
				Utils.errorToLog("Error unregisterReceiver CONNECTIVITY_ACTION", e);
			}
			mReceiverWiFi = null;
		}

	}

	public void onResume() {
		super.onResume();
		// textIP is set by setupview; once it is set, the URL, upgrade button and ads are
		// refreshed on every resume.
		if (textIP != null) {
			textIP.setText(Utils.getUrlString(this));
			showLiteButton();
			configureAds();
		}
		// Dialogs are re-evaluated on every resume, not only on first launch.
		showDialogs();
	}

	/**
	 * Show app dialogs
	 */
	private void showDialogs() {
		// On first run only the thanks dialog appears, and the storage request waits for its OK.
		// Otherwise the first displayable message is shown, and the permission is requested or the
		// data migrated right away.
		if(Utils.isFirstTimeRunning(this)) {
			createDialog(DIALOG_THANKS, () -> {
				if (!isStoragePermissionGranted()) {
					requestStoragePermission();
				}
			});
		} else {
			NotificationRepository notificationRepository = DependencyInjectionManager.getInstance().notificationRepository();
			MessagesToDisplayInteractorImpl messagesToDisplayInteractor = new MessagesToDisplayInteractorImpl(notificationRepository);

			messagesToDisplayInteractor.execute(new CompletionCallback<List<MessageCenterModel>>() {
				@Override
				public void onSuccess(List<MessageCenterModel> messageCenterModels) {
					// Only the first message in the list is shown; an empty list shows nothing,
					// and errors are ignored.
					if (messageCenterModels.size() > 0) {
						MessageCenterModel messageCenterModel = messageCenterModels.get(0);
						new MaterialAlertDialogBuilder(StartActivity.this)
								.setMessage(messageCenterModel.getBody())
								.setCancelable(false)
								.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {})
								.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
									// OK opens the message's URL with ACTION_VIEW; Cancel just
									// closes the dialog.
									Intent intent1 = new Intent(Intent.ACTION_VIEW);
									intent1.setData(Uri.parse(messageCenterModel.getUrl()));
									startActivity(intent1);
								})
								.show();
					}
				}

				@Override
				public void onError(ErrorCore<?> errorCore) {

				}
			});

			if (!isStoragePermissionGranted()) {
				requestStoragePermission();
			}
			else{
				Utils.migrateDataToMediaFolder();
			}
		}

		// The hotspot warning is checked on its own and can appear on top of the other dialogs.
		if (Utils.isHOTSPOT()) {
			createDialog(DIALOG_HOTSPOT, null);
		}
	}

	/**
	 * Set layout views
	 */
	private void setupview() {
		// Called from onCreate and again from onConfigurationChanged, so each call re-inflates the
		// layout and rebinds every listener and view field.
		setContentView(R.layout.activity_start);
		mainLayout = findViewById(R.id.lyStartActivity);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText(getText(R.string.photo_transfer_app_title));

		upgradeButton = (Button)findViewById(R.id.upgrade);

		Button b = (Button)findViewById(R.id.buttonAbout);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Perform action on click
				Intent i = new Intent(StartActivity.this, AboutActivity.class);
				startActivity(i);
			}
		});

		Button h = (Button)findViewById(R.id.buttonHelp);
		h.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Perform action on click
				Intent i = new Intent(StartActivity.this, HelpActivity.class);
				startActivity(i);
			}
		});

		b = (Button)findViewById(R.id.buttonReceive);
		b.setOnClickListener(view -> {
			sendOrReceiveButton(true);
		});

		b = (Button)findViewById(R.id.buttonSend);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Perform action on click
				sendOrReceiveButton(false);
			}
		});

		ImageButton im = (ImageButton)findViewById(R.id.button_ip_adress);
		im.setOnClickListener(view -> {
			// Toggles the URL panel between VISIBLE and INVISIBLE; INVISIBLE keeps its layout
			// space.
			LinearLayout l = (LinearLayout) findViewById(R.id.text_ip_adress_bg);
			if (l.getVisibility() == View.INVISIBLE) {
				l.setVisibility(View.VISIBLE);
			} else {
				l.setVisibility(View.INVISIBLE);
			}
		});

		im = (ImageButton)findViewById(R.id.button_settings);
		im.setOnClickListener(view -> {
			startActivity(new Intent(StartActivity.this, SettingsActivity.class));
		});

		im = (ImageButton)findViewById(R.id.button_profile);
		im.setOnClickListener(view -> {
			Intent intent = new Intent(StartActivity.this, UserProfileActivity.class);
			startActivity(intent);
		});

		messageCenterButton = (ImageButton)findViewById(R.id.button_messageCenter);
		messageCenterButton.setOnClickListener(view -> {
			Intent intent = new Intent(StartActivity.this, MessageCenterActivity.class);
			startActivity(intent);
		});

		textIP= (TextView) findViewById(R.id.text_ip_adress);
		textIP.setText(Utils.getUrlString(StartActivity.this));

		// fetchMessageCenter uses messageCenterButton, so it must run after that view is found.
		fetchMessageCenter();

		// configureAds and loadAd use adView, which is found last.
		adView = findViewById(R.id.adView);
	}

	/**
	 * This method handle the start process of a receive or send activity
	 *
	 * @param isReceive
	 */
	private void sendOrReceiveButton(boolean isReceive) {
		// isReceive travels as the "selectIsReceive" extra; receive slides down and send slides
		// up.
		Intent i = new Intent(StartActivity.this, SelectDeviceTypeActivity.class);
		i.putExtra("selectIsReceive", isReceive);
		startActivity(i);
		if (isReceive) {
			overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
		} else {
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
		}
	}

	private void fetchMessageCenter() {
		// Hidden first, then shown only if the interactor returns a non-null, non-empty list; an
		// error keeps it hidden.
		messageCenterButton.setVisibility(View.GONE);
		NotificationRepository notificationRepository = DependencyInjectionManager.getInstance().notificationRepository();
		GetAllMessagesInteractorImpl getAllMessagesInteractor = new GetAllMessagesInteractorImpl(notificationRepository);
		getAllMessagesInteractor.execute(new CompletionCallback<List<MessageCenterModel>>() {
			@Override
			public void onSuccess(List<MessageCenterModel> messagesList) {
				if (messagesList != null && messagesList.size() != 0) {
					messageCenterButton.setVisibility(View.VISIBLE);
				} else {
					messageCenterButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void onError(ErrorCore<?> errorCore) {
				messageCenterButton.setVisibility(View.GONE);
			}
		});
	}


	/**
	 * Runs on the discovery thread through mJmdnsTask. When connected, it closes any running
	 * discovery before starting a new one, so repeated broadcasts do not stack instances; when
	 * disconnected, it only closes. Start failures are printed and otherwise ignored.
	 */
	synchronized void initJMDNS() {
		if (destroyed) {
			return;
		}
		if (isNetworkConnect) {
			try {
				NetworkDiscoveryManager.INSTANCE.close();
				NetworkDiscoveryManager.INSTANCE.start(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			NetworkDiscoveryManager.INSTANCE.close();
		}
	}

	/**
	 * Method reference used as the Runnable for each discovery thread.
	 */
	private final Runnable mJmdnsTask = this::initJMDNS;

	@Override
	protected void onStart() {
		super.onStart();
		// Reports the start to the app's analytics; onStop reports the matching stop.
		CalleVikApp.getInstance().getAnalytics().reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CalleVikApp.getInstance().getAnalytics().reportActivityStop(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The layout is rebuilt before super is called, then the upgrade button and ad state are
		// reapplied to the new views.
		setupview();
		showLiteButton();
		configureAds();
		super.onConfigurationChanged(newConfig);
	}

	private void createDialog(int id, final Runnable onOkClickCallback) {
		String message = "";
		String title = "";

		switch (id) {
			case DIALOG_THANKS:
				title = getString(R.string.thanks_installing_title);
				message = getString(R.string.thanks_installing_message);
				break;
			case DIALOG_HOTSPOT:
				title = getString(R.string.start_activity_hotspot_warning_title);
				message = getString(R.string.start_activity_hotspot_warning_message);
				break;
			default:
				break;
		}

		// The dialog can't be cancelled, so OK is the only way out; the callback runs on OK when
		// it is non-null.
		new MaterialAlertDialogBuilder(this)
				.setMessage(message)
				.setTitle(title)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, (dialog1, id1) -> {
					if(onOkClickCallback != null) {
						onOkClickCallback.run();
					}
				})
				.show();
	}

	private void showLiteButton() {
		// Users without the pro purchase see the upgrade button with a slide-left animation; pro
		// users get it INVISIBLE, which keeps its space.
		if(!DependencyInjectionManager.getInstance().isProPurchaseInteractor().execute()) {
			upgradeButton.setVisibility(View.VISIBLE);
			upgradeButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slideleft));
		}
		else {
			upgradeButton.setVisibility(View.INVISIBLE);
		}
	}

	private void configureAds() {
		// Pro users skip consent and ads completely, and the ad view is GONE.
		if(!DependencyInjectionManager.getInstance().isProPurchaseInteractor().execute()) {
			// Set tag for under age of consent. false means users are not under age
			// of consent.

			ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
					.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
					.addTestDeviceHashedId("5BA42724C2A9A32F119013C87257E1E2")
					.build();

			ConsentRequestParameters params = new ConsentRequestParameters.Builder()
					.setTagForUnderAgeOfConsent(false)
					.setConsentDebugSettings(debugSettings)
					.build();

			consentInformation = UserMessagingPlatform.getConsentInformation(this);
			// Consent info is updated first. If a form is available it is loaded; otherwise, and
			// on any update error, the ad is loaded directly.
			consentInformation.requestConsentInfoUpdate(this, params, () -> {
				if(consentInformation.isConsentFormAvailable()){
					loadForm();
				}
				else{
					loadAd();
				}
			}, (error) -> loadAd());
		}
		else{
			adView.setVisibility(View.GONE);
		}
	}

	public void loadForm(){
		// The form is shown only while the consent status is REQUIRED. Dismissing it calls
		// loadForm again, which shows it again while consent is still required or loads the ad
		// once it isn't. Form load errors are ignored, so no ad loads in that case.
		UserMessagingPlatform.loadConsentForm(this, consentForm -> {
			this.consentForm = consentForm;

			if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED){
				consentForm.show(this, e -> loadForm());
			}
			else{
				loadAd();
			}
		}, error -> { });
	}

	private void loadAd(){
		// The view is made visible and the request sent before the listener is attached; every
		// listener override only calls through to AdListener.
		adView.setVisibility(View.VISIBLE);
		AdRequest.Builder builder = new AdRequest.Builder();

		adView.loadAd(builder.build());

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
				super.onAdFailedToLoad(adError);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();
			}

			@Override
			public void onAdImpression() {
				super.onAdImpression();
			}
		});
	}

	/**
	 * @return true if the {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE} is
	 *         already available, false otherwise.
	 */
	private boolean isStoragePermissionGranted() {
		// The check has a side effect: a shown rationale Snackbar is cleared once the permission
		// is granted.
		boolean granted =
				ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

		if (granted) {
			if (permissionsSnackbar != null) {
				permissionsSnackbar.dismiss();
				permissionsSnackbar = null;
			}
		}

		return granted;
	}

	/**
	 * Requests the {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE} permission.
	 * If an additional rationale should be displayed, a SnackBar pointing to the app settings
	 * is shown instead.
	 */
	private void requestStoragePermission() {
		// Permission has not been granted and must be requested.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			// When Android says an explanation should be given, the rationale Snackbar is shown in
			// place of the system prompt.
			showPermissionRationaleUI();
		} else {
			// Request the permission. The result will be received in requestPermissionLauncher.
			requestPermissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	/**
	 * Shows rationale for {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE} along with a
	 * button to open app settings to allow the user to grant the permission.
	 */
	private void showPermissionRationaleUI() {
		// LENGTH_INDEFINITE keeps the Snackbar up until it is dismissed, for example by
		// isStoragePermissionGranted; its action opens this app's settings page.
		permissionsSnackbar = Snackbar
				.make(mainLayout, R.string.permission_denied_read_external_storage_rationale,
						Snackbar.LENGTH_INDEFINITE)
				.setAction(R.string.permission_denied_settings, (v) -> {
					// Build intent that displays the App settings screen.
					startInstalledAppDetailsActivity(StartActivity.this);

				});
		permissionsSnackbar.show();
	}
}
