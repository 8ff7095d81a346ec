/*
 * Receives Parse push messages, turns the JSON under the push data key into a MessageCenterModel,
 * and posts its own notification only when the message targets Android and this app's version
 * passes the version window check. onPushReceive first stores the installed version name in a
 * field, which hasToShowNotification then reads, so that lookup has to come first. A message with
 * a URL gets a tap action that opens the URL in a browser. The message id becomes the notification
 * id, so a later push carrying the same id replaces the earlier notification instead of adding
 * one.
 */
package com.callevik.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.callevik.R;
import com.callevik.model.MessageCenterModel;
import com.callevik.util.GsonFactory;
import com.callevik.util.VersionChecker;

public class ParsePushBroadcastReceiver extends com.parse.ParsePushBroadcastReceiver {

    private static final String TAG = ParsePushBroadcastReceiver.class.getSimpleName();

    private static final String KEY_PARSE_DATA = "com.parse.Data";
    private static final String KEY_OBJECT_ID = "object_id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_ALERT = "alert";
    private static final String KEY_PUSH_HASH = "push_hash";

    /**
     * Written at the start of each onPushReceive and read by hasToShowNotification; if the package
     * lookup fails it keeps whatever value it already held.
     */
    private String mAppVersionName = "";

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        try {
            mAppVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "onPushReceive: Error - " + e.toString());
        }

        final Bundle extras = intent.getExtras();

        final Gson gson = GsonFactory.create();

        try {
            final String json = extras.getString("com.parse.Data");
            // Malformed JSON throws JsonSyntaxException, which the catch below logs, so the push
            // is dropped without a notification.
            final MessageCenterModel messageCenterModel = gson.fromJson(json, MessageCenterModel.class);

            // Both checks must pass; the device check runs first, so a message for another
            // platform never reaches the version comparison.
            if (isDeviceAndroid(messageCenterModel) && hasToShowNotification(messageCenterModel)) {
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.main_view_logo)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageCenterModel.getBody()));
                // Without a URL no content intent is set, so tapping the notification only
                // dismisses it.
                if (!TextUtils.isEmpty(messageCenterModel.getUrl())) {
                    final PendingIntent pending = getPendingIntentToOpenBrowser(context, messageCenterModel);
                    builder.setContentIntent(pending);
                }
                // The notification is removed once the user taps it.
                builder.setAutoCancel(true);
                final Integer notificationId = Integer.valueOf(messageCenterModel.getId());
                sendNotification(context, notificationId, builder.build());
            }

        } catch (JsonSyntaxException e) {
            Log.d(TAG, "onPushOpen: Error - " + e.toString());
        }
    }

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        super.onPushOpen(context, intent);
    }

    @Override
    protected int getSmallIconId(Context context, Intent intent) {
        // The app logo is handed to the Parse base class whenever it asks for a small icon.
        return R.drawable.main_view_logo;
    }

    @Override
    protected Bitmap getLargeIcon(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 21) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.main_view_logo);
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.main_view_logo);
    }

    private void sendNotification(Context context, int notificationId, Notification notification) {
        final NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(notificationId, notification);
    }

    private PendingIntent getPendingIntentToOpenBrowser(Context context, MessageCenterModel messageCenterModel) {
        Intent resultIntent = new Intent(Intent.ACTION_VIEW);
        resultIntent.setData(Uri.parse(messageCenterModel.getUrl()));
        // Request code 0 is used for every message; FLAG_CANCEL_CURRENT cancels any existing
        // matching PendingIntent before a new one is built with this message's URL.
        final PendingIntent pIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pIntent;
    }

    // Shown only when the app version lies strictly between the message's min and max versions
    private boolean hasToShowNotification(MessageCenterModel message) {
        boolean res = false;

        final String versionName = mAppVersionName;
        final String maxAppVersion = message.getMaxAppVersion();
        final String minAppVersion = message.getMinAppVersion();

        final VersionChecker minVersion = new VersionChecker(minAppVersion);
        final VersionChecker maxVersion = new VersionChecker(maxAppVersion);
        final VersionChecker version = new VersionChecker(versionName);

        // The window is open at both ends: the app version must compare below the max and above
        // the min, and a version equal to either bound is rejected.
        final int maxComprobation = version.compareTo(maxVersion);
        final int minComprobation = version.compareTo(minVersion);

        // The test is for exactly -1 and 1, so any other negative or positive result from
        // compareTo counts as outside the window.
        final boolean maxIsMinorThatAppVersion = maxComprobation == -1;
        final boolean minIsMayorThatAppVersion = minComprobation == 1;

        if (maxIsMinorThatAppVersion && minIsMayorThatAppVersion) {
            res = true;
        }

        return res;
    }

    private boolean isDeviceAndroid(MessageCenterModel messageCenterModel) {
        return messageCenterModel.getDevice() == MessageCenterModel.Device.Android;
    }
}
