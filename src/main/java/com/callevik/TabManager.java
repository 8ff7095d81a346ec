package com.callevik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.callevik.activities.connected.ApiConnectedActivity;
import com.callevik.activities.sendreceive.TransferSelectActivity;
import com.callevik.analytics.model.GoogleAnalyticsModel;
import com.callevik.model.Device;
import com.callevik.model.DeviceType;
import com.callevik.model.SelectedModel;

public enum TabManager {
    SINGLETON;

    public static final String PC_RECEIVE_END = "PC_RECEIVE_END";

    private static long popupDelay = 600;

    private int counterUpload = 0;

    private Activity startActivity = null;

    /**
     * Does nothing unless counterUpload is positive. The sleep blocks the calling thread for
     * popupDelay milliseconds, 600, before message 7 carries the count to the current activity.
     */
    public void StopUpload() {
        if (counterUpload > 0) {
            ServiceManager.SINGLETON.stopLoad();
            ActivityManager.SINGLETON.endActivity("upload");
            // Any failure here, including a current activity that is null or of neither base screen,
            // is logged and counterUpload is still reset. The analytics event is still sent.
            try {
                Thread.sleep(popupDelay);
                SendMessage(
                        ActivityManager.SINGLETON.getCurrentHandler(),
                        7,
                        "strCountImage",
                        Integer.valueOf(counterUpload).toString());
            } catch (Exception e) {
                Log.e("TabManager", "Upload count could not be delivered: " + counterUpload, e);
            } finally {
                counterUpload = 0;
            }

            Log.i("event", PC_RECEIVE_END);
            CalleVikApp.getInstance().getAnalytics().sendEvent(GoogleAnalyticsModel.create(PC_RECEIVE_END, PC_RECEIVE_END, PC_RECEIVE_END, 1L));
        }
    }

    /**
     * Sends one string under key in the message's data bundle. A null key and value, as used for
     * message 11, give a bundle with a null entry.
     */
    public static void SendMessage(Handler handler, int intMassage, String key, String strMessage) {
        Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString(key, strMessage);
        msg.setData(b);
        msg.what = intMassage;
        handler.sendMessage(msg);
    }

    /**
     * OSX and WINDOWS devices map to COMPUTER and all other types to DEVICE. initStartActivity
     * must have run first, since the intent is built from and started by that activity.
     */
    public void startApiConnect(Device mConnectedDevice) {
        TransferSelectActivity.DeviceType dType = TransferSelectActivity.DeviceType.DEVICE;
        if (mConnectedDevice.getType() == DeviceType.OSX || mConnectedDevice.getType() == DeviceType.WINDOWS)
            dType = TransferSelectActivity.DeviceType.COMPUTER;
        MediaManager.SINGLETON.setSelectedTransferMode(new SelectedModel(false, dType.toString()));

        Intent deviceIntent = new Intent(this.startActivity, ApiConnectedActivity.class);
        deviceIntent.putExtra("extra_device", mConnectedDevice);
        deviceIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity.startActivity(deviceIntent);
    }

    /**
     * A device fetching the selection file by file starts with the photos (true) or videos
     * (false) CSV list; the count of files sent starts again from zero.
     */
    public void startSendToDevice(boolean photos) {
        counterUpload = 0;
    }

    /**
     * One more file was sent to the device; StopUpload reports the count.
     */
    public void nextSendToDevice() {
        counterUpload++;
    }

    /**
     * Only the first activity passed in is kept; later calls are ignored.
     */
    public void initStartActivity(Activity mActivity) {
        if (this.startActivity == null)
            this.startActivity = mActivity;
    }
}
