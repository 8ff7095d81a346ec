/*
 * Gives the app's screens a base activity whose Handler turns posted messages into dialogs: rate
 * and share prompts, an upload count notice, a device authorization chooser, a paywall launch and
 * a delete confirmation. Code holding the activity gets the Handler from getBaseHandler and sends
 * a message whose what field is one of the public codes, with any values it needs in the message's
 * data bundle. The lite and delete dialogs are kept in fields so they can be reshown, saved by
 * onSaveInstanceState, rebuilt by onRestoreInstanceState and dismissed in onDestroy. Every resume
 * also starts the service manager and reports this activity to ActivityManager.
 */
package com.callevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.callevik.ActivityManager;
import com.callevik.DeleteApiManager;
import com.callevik.DeviceAuthManager;
import com.callevik.R;
import com.callevik.ServiceManager;
import com.callevik.activities.paywall.PaywallActivity;

public class CalleVikBaseActivity extends AppCompatActivity {
    
    private static final String TAG = CalleVikBaseActivity.class.getSimpleName();

    /**
     * Values for Message.what that baseHandler switches on; a code with no case in the switch is
     * ignored by the handler.
     */
    public static final int ASK_RATE = 0;
    public static final int ASK_SHARE = 5;
    public static final int UPLOAD_MSG = 7;
    public static final int DEVICE_CONNECT_AUTH = 9;
    public static final int HOTSPOT_WARNING = 11;

    public static final int WRITE_PERMISSION_REQUEST_CODE = 1009;

    /**
     * Bundle key under which a DIALOG_DELETE_FILES message carries the file count as a string,
     * later passed as the format argument of the delete message.
     */
    public static final String DELETE_ACTION = "delete_action";

    public static final int DIALOG_LITE = 20;
    public static final int DIALOG_DELETE_FILES = 30;

    /**
     * Built lazily and kept, so one instance is reused, its showing state can be saved, and it can
     * be dismissed when the activity is destroyed.
     */
    private AlertDialog alertDialogLite;
    private AlertDialog alertDialogUpgrade;
    private AlertDialog alertDialogDelete;

    /**
     * Keys written by onSaveInstanceState and read by onRestoreInstanceState to remember which
     * dialog was showing and the count shown in the delete message.
     */
    private static final String KEY_DIALOG_LITE = "key_dialog_lite";
    private static final String KEY_DIALOG_DELETE = "key_dialog_delete";
    private static final String KEY_DIALOG_DELETE_NUM_FILES = "key_num_files";

    /**
     * Last count received for the delete dialog, kept in a field so it can be saved with the
     * instance state and used again on restore.
     */
    private String mNumFilesToDelete;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * activity, so handleMessage runs there; dialogs are still built inside runOnUiThread, which
     * runs them at once on the UI thread and posts them from any other thread.
     */
    private Handler baseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ASK_RATE:
                    runOnUiThread(() -> {
                        AlertDialog dialog = new MaterialAlertDialogBuilder(CalleVikBaseActivity.this)
                                .setTitle(R.string.askrate_alert_dialog_title)
                                .setMessage(R.string.askrate_alert_dialog_text)
                                .setNegativeButton(R.string.askrate_alert_dialog_button1, (dialog1, which) -> {

                                })
                                .setPositiveButton(R.string.askrate_alert_dialog_button2, (dialog1, which) -> {
                                    // The UserRated flag is stored before the store listing opens;
                                    // the negative button closes the dialog and writes nothing.
                                    PreferenceManager.getDefaultSharedPreferences(CalleVikBaseActivity.this).edit().putBoolean("UserRated", true).apply();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.callevik"));
                                    // Restricting the intent to this package sends it only to that
                                    // app; startActivity throws ActivityNotFoundException when no
                                    // installed activity can take it.
                                    intent.setPackage("com.android.vending");
                                    startActivity(intent);
                                })
                                .create();

                        // Skipped while the activity is finishing, so no dialog window is attached
                        // to an activity on its way out.
                        if (!isFinishing()) dialog.show();
                    });
                    break;
                case ASK_SHARE:
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Here the positive button is the one that only closes the dialog and
                            // the negative button shares; AskShare is set to -1 only after the
                            // share chooser is launched.
                            new MaterialAlertDialogBuilder(CalleVikBaseActivity.this)
                                        .setTitle(R.string.askrate_alert_dialog_title)
                                        .setMessage(R.string.askshare_alert_dialog_msg)
                                        .setPositiveButton(R.string.askrate_alert_dialog_button1, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .setNegativeButton(R.string.askshare_alert_dialog_share, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The share text comes from resources and is sent as
                                                // plain text through a system chooser titled with
                                                // the share label.
                                                String shareBodyText = getString(R.string.askshare_alert_dialog_share_msg);
                                                Intent i = new Intent(Intent.ACTION_SEND);
                                                i.setType("text/plain");
                                                i.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                                                startActivity(Intent.createChooser(i, getString(R.string.askshare_alert_dialog_share)));

                                                SharedPreferences.Editor editor;
                                                editor = PreferenceManager.getDefaultSharedPreferences(CalleVikBaseActivity.this).edit();
                                                editor.putInt("AskShare", -1);
                                                editor.apply();
                                            }
                                        })
                                        .create()
                                        .show();
                        }
                    });
                    break;
                case UPLOAD_MSG:
                    int countImage = 0;
                    // The count arrives as a string under strCountImage and is parsed before the
                    // UI hop; a missing key gives null, and parseInt throws NumberFormatException
                    // for null or non-numeric text.
                    countImage = Integer.parseInt(msg.getData().getString("strCountImage"));
                    // Copied into a final local so the anonymous Runnable can capture it.
                    final int c = countImage;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            new MaterialAlertDialogBuilder(CalleVikBaseActivity.this)
                                    .setTitle(R.string.upload_alert_dialog_title)
                                    .setMessage(getString(R.string.upload_alert_dialog_text, c))
                                    .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    });
                    break;
                case DIALOG_LITE:
                    // This code opens PaywallActivity directly; it does not go through
                    // showLiteDialog.
                    runOnUiThread(() -> startActivity(new Intent(CalleVikBaseActivity.this, PaywallActivity.class)));
                    break;
                case DIALOG_DELETE_FILES:
                    // If a delete dialog was already built, showDeleteDialog reuses it and updates
                    // its message with this new count.
                    mNumFilesToDelete = msg.getData().getString(DELETE_ACTION);
                    // Storing the count in the field first lets onSaveInstanceState keep it if the
                    // activity is recreated while the dialog is open.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDeleteDialog(mNumFilesToDelete);
                        }
                    });
                    break;
                case DEVICE_CONNECT_AUTH:
                    // Item order decides the outcome: index 0 persists the authorization, index 1
                    // keeps it in memory only, and index 2 matches no case, so nothing is
                    // recorded.
                    final CharSequence[] items = {
                            getString(R.string.authorization_permanently),
                            getString(R.string.authorization_one_time),
                            getString(R.string.authorization_no)
                    };

                    // The last key in the bundle is the device id, its value the device name
                    String deviceId = null;
                    // Each pass overwrites deviceId, so with several keys whichever the key set
                    // iterates last wins.
                    for (String key: msg.getData().keySet()){
                        deviceId = key;
                    }
                    // An empty bundle leaves deviceId null and the message is dropped without a
                    // dialog.
                    if (deviceId == null) {
                        return;
                    }
                    final String deviceName = msg.getData().getString(deviceId);

                    // Checked before posting, so no chooser is built for a closing activity; the
                    // request is then dropped, not retried.
                    if (isFinishing()) {
                        return;
                    }

                    // A final copy lets the anonymous classes below capture the device id.
                    final String finalDeviceId = deviceId;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            new MaterialAlertDialogBuilder(CalleVikBaseActivity.this)
                                    .setCancelable(false)
                                    .setTitle(String.format(getString(R.string.authorization_authorize_title), deviceName))
                                    .setItems(items, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int item) {
                                            switch (item) {
                                                case 0:
                                                    DeviceAuthManager.SINGLETON.addAndPersist(finalDeviceId, deviceName);
                                                    break;
                                                case 1:
                                                    DeviceAuthManager.SINGLETON.addToMemoryOnly(finalDeviceId, deviceName);
                                                    break;
                                            }
                                        }
                                    })
                                    .create().show();
                        }
                    });

                    break;
            }
        }
    };

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // getBoolean defaults to false for absent keys; lite is checked first, so if both flags
        // were saved as true only the lite dialog is shown again.
        if (state.getBoolean(KEY_DIALOG_LITE, false)) {
            showLiteDialog();
        } else if (state.getBoolean(KEY_DIALOG_DELETE, false)) {
            // The count saved next to the delete flag gives the rebuilt dialog the same message
            // text.
            mNumFilesToDelete = state.getString(KEY_DIALOG_DELETE_NUM_FILES);
            showDeleteDialog(mNumFilesToDelete);
        }
    }



    @Override
    public void onResume() {
        // Every subclass passes through here, so subclass onResume overrides must call super to
        // keep the managers updated. startService ignores repeated calls while the servers run.
        ServiceManager.SINGLETON.startService(this);

        // Runs on every resume, not only on creation, so ActivityManager is told about each screen
        // as it comes back to the foreground.
        ActivityManager.SINGLETON.currentActivity(this);

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A flag is written only for a dialog that was built; for an unbuilt one the key stays
        // absent and restore reads it as false.
        if (alertDialogLite != null) {
            outState.putBoolean(KEY_DIALOG_LITE, alertDialogLite.isShowing());
        }
        if (alertDialogDelete != null) {
            outState.putBoolean(KEY_DIALOG_DELETE, alertDialogDelete.isShowing());
            // The count is saved whenever the delete dialog exists, even if it has already been
            // closed.
            outState.putString(KEY_DIALOG_DELETE_NUM_FILES, mNumFilesToDelete);
        }
    }

    @Override
    public void onPause() {
        // The servers keep running across screens; CalleVikApp stops them once the last activity
        // stops (its process lifecycle onStop calls ServiceManager.stopService).

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing the kept dialogs here stops their windows from outliving the destroyed
        // activity; the null checks cover dialogs that were never built.
        if (alertDialogDelete != null) {
            alertDialogDelete.dismiss();
        }
        if (alertDialogLite != null) {
            alertDialogLite.dismiss();
        }
    }

    /**
     * Code holding this activity posts the message codes declared above to this Handler.
     */
    public Handler getBaseHandler() {
        return baseHandler;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a 32-bit RGBA window surface once the window is attached.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    private void showLiteDialog() {
        // Built once and kept in alertDialogLite; later calls only reshow it, and the isShowing
        // check avoids calling show on an already visible instance.
        if (alertDialogLite == null) {
            MaterialAlertDialogBuilder builder =  new MaterialAlertDialogBuilder(this);
            // Button roles and labels are crossed: the positive button carries the no text and
            // does nothing, the negative carries the yes text and opens PaywallActivity.
            builder.setTitle(R.string.ls_folder_grid_limitation_upgrade)
            .setMessage(R.string.lite_alert_dialog_msg)
            .setPositiveButton(R.string.lite_alert_dialog_no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .setNegativeButton(R.string.lite_alert_dialog_yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(CalleVikBaseActivity.this, PaywallActivity.class));
                }
            });
            alertDialogLite = builder.create();
        }
        if (!alertDialogLite.isShowing()) {
            alertDialogLite.show();
        }
    }

    /**
     * The dialog is built once; later calls update the message with numFiles and re-show it.
     */
    private void showDeleteDialog(String numFiles) {
        if (alertDialogDelete == null) {
            MaterialAlertDialogBuilder builder =  new MaterialAlertDialogBuilder(this);
            // Not cancelable, so the user must answer: yes calls deletedAllFilesPermanent on
            // DeleteApiManager, no calls clearCollectionAbsoluteDelete.
            builder.setTitle(R.string.delete_alert_dialog_title)
            .setMessage(getString(R.string.delete_alert_dialog_msg, numFiles))
            .setCancelable(false)
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DeleteApiManager.INSTANCE.deletedAllFilesPermanent(CalleVikBaseActivity.this);
                }
            })
            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DeleteApiManager.INSTANCE.clearCollectionAbsoluteDelete();
                }
            });
            // The builder's message only sets the first text; the setMessage below replaces it on
            // every call, including the first.
            alertDialogDelete = builder.create();
        }
        // Example: a first call with "3" builds and shows the dialog; a later call with "5" while
        // it is still open swaps in the five-file message and does not call show again.
        alertDialogDelete.setMessage(getString(R.string.delete_alert_dialog_msg, numFiles));
        if (!alertDialogDelete.isShowing()) {
            alertDialogDelete.show();
        }
    }
}
