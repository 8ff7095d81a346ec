/*
 * Shows which device is connected, a status line and a close control. The screen registers itself
 * with ActivityManager under CONNECT_SCREEN, reads a Device from the launching intent, and picks
 * an image from its type and model. A local broadcast receiver writes the "message" extra of each
 * EventNotificationReceived broadcast into the status text; it is registered in onCreate and
 * unregistered in onDestroy. The close button and Back both open the same confirmation dialog, and
 * choosing yes sends a local broadcast and finishes the activity.
 */
package com.callevik.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.callevik.ActivityManager;
import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.model.Device;

public class ApiConnectedActivity extends CalleVikBaseActivity {


    public final static String CONNECT_SCREEN = "def";
    public final static String DEVICE_kEY = "ABC";
    public static final String EventNotificationReceived = "desktop-notification";

    /**
     * Dialog id passed to showDialog; onCreateDialog ignores the id and builds the same
     * confirmation whatever value arrives.
     */
    private final int CONFIRM_EXIT = 1;


    /**
     * Created in the instance initializer below, so it exists before onCreate registers it; the
     * same instance must be passed to unregisterReceiver.
     */
    private BroadcastReceiver mMessageReceiver;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connected);
        ActivityManager.SINGLETON.addActivity(CONNECT_SCREEN, this);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialog(CONFIRM_EXIT);


            }
        });

        // The launching intent must carry a Device under DEVICE_kEY, because its name is read next
        // without a null check.
        Device device = (Device)getIntent().getSerializableExtra(DEVICE_kEY);

        TextView textView = findViewById(R.id.authname);
        textView.setText(device.getName());

        // With a null type the image view keeps whatever image the layout gives it.
        if (device.getType()!=null){
            final ImageView imageView = findViewById(R.id.deviceImage);

            switch (device.getType()){
                case ANDROID:
                    imageView.setImageResource(R.drawable.desktop_android);
                    break;
                case IOS:
                    // iOS models are matched case-insensitively: a model such as "iPad Pro"
                    // contains "ipad" after lowercasing and gets the tablet image, any other
                    // non-null model gets the phone image, and a null model leaves the image
                    // unchanged.
                    String deviceModel = device.getModel();

                    if (deviceModel != null) {
                        if(deviceModel.toLowerCase().contains("ipad")) {
                            imageView.setImageResource(R.drawable.desktop_ipad);
                        } else {
                            imageView.setImageResource(R.drawable.desktop_iphone);
                        }
                    }
                    break;
                default:
                    break;

            }

        }


        // mTextView must be assigned before any broadcast can arrive, because the receiver
        // dereferences it on receive; registering after this line keeps that order.
        mTextView = findViewById(R.id.statusMessage);
        LocalBroadcastManager.getInstance(this).registerReceiver((mMessageReceiver),
                new IntentFilter(EventNotificationReceived)
        );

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
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further messages from reaching views of a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private TextView mTextView;

    {
        // The receiver reads mTextView when a message arrives, not when it is built, so it works
        // even though the field is still null while this initializer runs. A broadcast without a
        // "message" extra sets null text.
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String message = intent.getStringExtra("message");
                mTextView.setText(message);
            }
        };
    }

    @Override
    public void onBackPressed() {
        showDialog(CONFIRM_EXIT);
    }

    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id, Bundle args) {
        // The dialog is not cancelable, so only its two buttons dismiss it. Yes sends a close
        // request to local receivers before finishing, so they hear of it while this activity
        // still exists; No only cancels the dialog and the screen stays.
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setMessage(getString(R.string.ls_api_connected_already_connection))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ls_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        Activity activity = ApiConnectedActivity.this;

                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("<DEVICE_REQUESTED_CLOSE>"));
                        activity.finish();
                    }
                })
                .setNegativeButton(getString(R.string.ls_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        return builder.create();

    }

}
