/*
 * Shows the progress of a receive run by ReceiveTransferService and turns the service's local
 * broadcasts into screen updates, dialogs and an activity result. The receiver is registered in
 * onResume and removed in onPause. When the launch intent carries the start flag, onResume calls
 * askPermissions, which checks the storage write permission. It then either shows the
 * authorization dialog or starts the service with the IP and file list taken from the intent
 * extras. Final broadcasts set a result code and call finish. onDestroy sends "Stop" to the
 * service unless the screen is being rebuilt for a configuration change; in that case four
 * progress counters pass to the new instance and are redrawn in onCreate.
 */
package com.callevik.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.callevik.MediaManager;
import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.ReceiveTransferService;
import com.callevik.Utils;
import com.callevik.analytics.model.GoogleAnalyticsModel;
import com.callevik.gallery.MediaFolderInfo;
import com.callevik.model.ReceivedFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class ReceiveTransferringActivity extends BaseTransferringActivity {
	private static final String TAG = "ReceiveTransferringActivity";

	/**
	 * Result codes given to setResult when the screen closes; DEVICE_RECEIVE_ERROR maps to
	 * ERR_DOWNLOAD and a completed receive to RECEIVE_END.
	 */
	public static final int ERR_NOT_DEVICE = 1;
	public static final int ERR_NOT_PHOTO = 2;
	public static final int ERR_BAD_FORMAT = 3;
	public static final int ERR_DOWNLOAD = 4;
	public static final int ERR_MOV = 5;
	public static final int RECEIVE_END = 6;
	/**
	 * Each of these three action strings is also used as the category, action and label of the
	 * analytics event sent when it arrives.
	 */
	public static final String DEVICE_RECEIVE_START = "DEVICE_RECEIVE_START";
	public static final String DEVICE_RECEIVE_END = "DEVICE_RECEIVE_END";
	public static final String DEVICE_RECEIVE_ERROR = "DEVICE_RECEIVE_ERROR";
	/**
	 * Boolean launch extra; when true, onResume starts the receive on its first run in this
	 * instance.
	 */
	public static final String FLAG_BOOLEAN_START_TRANSFER_KEY = "flag.boolean.start.transfer.key";
	/**
	 * Key of a serializable ArrayList of ReceivedFile that is handed on to the service.
	 */
	public static final String FILES_TO_DOWNLOAD_KEY = "files.to.download.key";
	/**
	 * Set only in onRetainCustomNonConfigurationInstance, so onDestroy can tell a configuration
	 * change from a real exit.
	 */
	private boolean rotating = false;
	/**
	 * These two hold the arguments of the latest askPermissions call, so the permission callback
	 * can repeat that exact call.
	 */
	private boolean lastShowAuthDialog = false;
	private boolean lastSelectedFolder = false;
	/**
	 * Without this guard, every resume would start the receive again, because the intent flag
	 * stays set.
	 */
	private boolean isPushAssetsTranferStarted = false;
	private TextView textInfo;
	private TextView textPer;
	private ProgressBar localProgressBar;
	private ProgressBar totalProgressBar;
	/**
	 * These four hold the last progress values from the service; they are kept so they can be
	 * handed to the new instance after a configuration change.
	 */
	private int mCurPhotos;
	private int mAllPhotos;
	private int mPercent;
	private int mTotalPercent;
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * On a denial that may still be asked again, the request repeats with the flags saved by the
	 * last askPermissions call; a permanent denial closes the screen. The receive step starts only
	 * once the permission is granted.
	 */
	private final ActivityResultLauncher<String> requestPermissionLauncher =
			registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
				// A grant also goes back through askPermissions, where the permission check now
				// passes, so the saved flags choose between the auth dialog and starting the
				// service.
				if (isGranted || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					this.askPermissions(this.lastShowAuthDialog, this.lastSelectedFolder);
				} else {
					finish();
				}
			});

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImageView imageView = (ImageView) findViewById(R.id.image1);
		imageView.setImageResource(R.drawable.iphone_big);

		textInfo = (TextView) findViewById(R.id.textinfo);
		textInfo.setText(R.string.transferring_contancting);
		textPer = (TextView) findViewById(R.id.textPercent);
		localProgressBar = (ProgressBar) findViewById(R.id.localProgressBar);
		totalProgressBar = (ProgressBar) findViewById(R.id.totalProgressBar);

		localBroadcastManager = LocalBroadcastManager.getInstance(this);

		// Non-null only when the previous instance returned its array; the order is current file,
		// total files, file percent, total percent.
		Object data = getLastCustomNonConfigurationInstance();
		if (data != null) {
			int[] progressInfo = (int[]) data;
			// nextFileProgress resets the percent text and bar to 0, so the saved percentages must
			// be applied after it.
			nextFileProgress(progressInfo[0], progressInfo[1]);
			setPercentProgress(progressInfo[2], progressInfo[3]);
		}
	}

	@Override
	public void onDestroy() {
		// On a real exit, the "Stop" action to the service ends the receive; on rotation it is
		// skipped, so the transfer carries on into the new instance.
		if (!rotating) {
			Intent stopReceiveIntent = new Intent("Stop", null, this, ReceiveTransferService.class);
			startService(stopReceiveIntent);
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		CalleVikApp.getInstance().getAnalytics().reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CalleVikApp.getInstance().getAnalytics().reportActivityStop(this);
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// The framework calls this before destroying the activity for a configuration change, so
		// the flag is already true when onDestroy runs.
		rotating = true;
		int[] data = new int[] { mCurPhotos, mAllPhotos, mPercent, mTotalPercent };
		return data;
	}

	private void sendEvent(GoogleAnalyticsModel model) {
		CalleVikApp.getInstance().getAnalytics().sendEvent(model);
	}

	private void nextFileProgress(int curPhotos, int allPhotos) {
		// The current and total counts fill the two format arguments, for example 3 and 10. The
		// per-file bar and text then start again from 0 for the new file.
		String receivingPhotoI = String.format(getString(R.string.transferring_receiving_photo), curPhotos, allPhotos);
		textInfo.setText(receivingPhotoI);
		textPer.setText("0%");
		localProgressBar.setProgress(0);
	}

	private void setPercentProgress(int percent, int totalPercent) {
		// percent drives the text and the per-file bar; totalPercent only moves the overall bar.
		textPer.setText(percent + "%");
		localProgressBar.setProgress(percent);
		totalProgressBar.setProgress(totalPercent);
	}

	private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// An intent without an action is ignored; an action not listed below matches no case
			// and does nothing.
			if (action == null) {
				return;
			}
			switch (action) {
				case DEVICE_RECEIVE_START:
					GoogleAnalyticsModel deviceReceiveStartModel = GoogleAnalyticsModel.create(DEVICE_RECEIVE_START, DEVICE_RECEIVE_START, DEVICE_RECEIVE_START, 1L);
					sendEvent(deviceReceiveStartModel);
					break;
				case DEVICE_RECEIVE_END:
					Utils.playSound(ReceiveTransferringActivity.this);

					Utils.displayToastMessage(ReceiveTransferringActivity.this, getString(R.string.transfer_successfully_msg));
					Intent data = new Intent();
					Bundle extras = new Bundle();
					// count defaults to 0 and mov to true when the service leaves them out; both
					// reach the caller with RECEIVE_END.
					extras.putInt("count", intent.getIntExtra("count", 0));
					extras.putBoolean("mov", intent.getBooleanExtra("mov", true));
					data.putExtras(extras);
					ReceiveTransferringActivity.this.setResult(RECEIVE_END, data);
					// finish only schedules the close, so the analytics event below is still sent.
					finish();
					GoogleAnalyticsModel deviceReceiveEndModel = GoogleAnalyticsModel.create(DEVICE_RECEIVE_END, DEVICE_RECEIVE_END, DEVICE_RECEIVE_END, 1L);
					sendEvent(deviceReceiveEndModel);
					break;
				case DEVICE_RECEIVE_ERROR:
					GoogleAnalyticsModel deviceReceiveErrorModel = GoogleAnalyticsModel.create(DEVICE_RECEIVE_ERROR, DEVICE_RECEIVE_ERROR, DEVICE_RECEIVE_ERROR, 1L);
					sendEvent(deviceReceiveErrorModel);
					ReceiveTransferringActivity.this.setResult(ERR_DOWNLOAD);
					finish();
					break;
				case "AUTH_REQUIRED":
					// The permission is checked again first; if it is held, showAuthRequiredDialog
					// offers a retry.
					askPermissions(true, false);
					break;
				case "BROADCAST_CHOOSE_FOLDER":
					Log.d(TAG, "Choose folder");
					// Entries with no folder are dropped, so the getName calls below cannot hit
					// null. Names then sort without regard to case, so "alpha", "Beta", "camera"
					// keep that order.
					List<MediaFolderInfo> folderInfoList = MediaFolderInfo.getFolderList(ReceiveTransferringActivity.this).stream()
							.filter(e -> e != null && e.getFolder() != null)
							.collect(Collectors.toList());
					Collections.sort(folderInfoList, (e1, e2) -> e1.getFolder().getName().compareToIgnoreCase(e2.getFolder().getName()));
					// runOnUiThread runs the block at once if already on the UI thread, and
					// otherwise posts it there.
					runOnUiThread(() -> {
						MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ReceiveTransferringActivity.this);
						builder.setTitle(R.string.ls_choose_folder);
						CharSequence[] folderNames = folderInfoList.stream().map(e -> e.getFolder().getName()).toArray(CharSequence[]::new);
						// selectedIndex can index folderInfoList directly, because folderNames was
						// built from the same sorted list in the same order.
						builder.setItems(folderNames, (dialog, selectedIndex) -> {
							Log.d(TAG, "Folder selected: " + folderInfoList.get(selectedIndex).getFolder().getName());
							// The album is stored before askPermissions(false, true) restarts the
							// receive with the folder marked as picked.
							MediaManager.SINGLETON.setSelectedUploadAlbum(folderInfoList.get(selectedIndex).getFolder());
							askPermissions(false, true);
						});
						// Not cancelable, so back or an outside tap cannot close the dialog
						// without a choice.
						builder.setCancelable(false);
						builder.show();
					});
					break;
				// The three error actions are written as literals here and in the filter; each one
				// closes the screen with its matching result code.
				case "ERR_NOT_PHOTO":
					ReceiveTransferringActivity.this.setResult(ERR_NOT_PHOTO);
					finish();
					break;
				case "ERR_BAD_FORMAT":
					ReceiveTransferringActivity.this.setResult(ERR_BAD_FORMAT);
					finish();
					break;
				case "ERR_NOT_DEVICE":
					ReceiveTransferringActivity.this.setResult(ERR_NOT_DEVICE);
					finish();
					break;
				case "NEW_DOWNLOAD":
					// A missing extra reads as 0; the per-file display is reset for the new file.
					mCurPhotos = intent.getIntExtra("curPhotos", 0);
					mAllPhotos = intent.getIntExtra("allPhotos", 0);
					nextFileProgress(mCurPhotos, mAllPhotos);
					break;
				case "PERCENT_DOWNLOAD":
					// Only the latest values are kept, for redrawing after rotation.
					mPercent = intent.getIntExtra("percent", 0);
					mTotalPercent = intent.getIntExtra("totalPercent", 0);
					setPercentProgress(mPercent, mTotalPercent);
					break;

			}
		}
	};

	/**
	 * Cancel closes the activity. Try again restarts the receive from the same address. Always
	 * returns false.
	 */
	private boolean showAuthRequiredDialog() {
		MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this);
		alertDialogBuilder.setTitle(R.string.authorization_required_title).setMessage(
				R.string.authorization_required_msg).setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setPositiveButton(R.string.authorization_required_try_again,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// This retry passes only the address, not the file list that
						// askPermissions passes.
						ReceiveTransferService.startReceiveAction(ReceiveTransferringActivity.this, getIpAddress());
					}
				});

		AlertDialog ad = alertDialogBuilder.create();
		ad.show();
		return false;
	}

	private String getIpAddress() {
		// Returns null when the intent has no extras, and also when no PARAM_IP entry is present.
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			return null;
		}
		String ip = extras.getString(DeviceReceiveActivity.PARAM_IP);
		return ip;
	}

	private ArrayList<ReceivedFile> getListOfFilesToDownload() {
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			return null;
		}
		// The unchecked cast relies on the sender having stored an ArrayList of ReceivedFile under
		// this key. The result is null when the key is absent.
		return (ArrayList<ReceivedFile>) extras.getSerializable(FILES_TO_DOWNLOAD_KEY);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "Registering the intent filter with all the action");
		// Every action the receiver switches on must be added here, or it is never delivered to
		// this screen.
		IntentFilter intentFilter = new IntentFilter(DEVICE_RECEIVE_START);
		intentFilter.addAction(DEVICE_RECEIVE_END);
		intentFilter.addAction(DEVICE_RECEIVE_ERROR);
		intentFilter.addAction("AUTH_REQUIRED");
		intentFilter.addAction("ERR_NOT_PHOTO");
		intentFilter.addAction("ERR_BAD_FORMAT");
		intentFilter.addAction("ERR_NOT_DEVICE");
		intentFilter.addAction("NEW_DOWNLOAD");
		intentFilter.addAction("PERCENT_DOWNLOAD");
		intentFilter.addAction("BROADCAST_CHOOSE_FOLDER");
		localBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
		// The flag is tracked per instance. Later resumes of the same instance do not start the
		// receive again.
		if (this.getIntent().getBooleanExtra(FLAG_BOOLEAN_START_TRANSFER_KEY, false) && !isPushAssetsTranferStarted) {
			this.askPermissions(false, false);
			isPushAssetsTranferStarted = true;
		}
	}

	private void askPermissions(boolean showAuthDialog, boolean selectedFolder) {
		// The flags are saved before the check, so the permission callback can replay this call
		// after the system prompt.
		this.lastShowAuthDialog = showAuthDialog;
		this.lastSelectedFolder = selectedFolder;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			if (showAuthDialog) {
				showAuthRequiredDialog();
			} else {
				// The service asks for a folder (BROADCAST_CHOOSE_FOLDER) until one is flagged as picked.
				MediaManager.SINGLETON.setFolderSelected(selectedFolder);
				ReceiveTransferService.startReceiveAction(ReceiveTransferringActivity.this, getIpAddress(), getListOfFilesToDownload());
			}
		} else {
			// The work resumes in the launcher callback once the user answers the system request.
			requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// This pairs with the registration in onResume, so broadcasts sent while the screen is
		// paused update nothing here.
		localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
	}
}
