/*
 * Shows the live progress of a file transfer that runs elsewhere and reports through local
 * broadcasts on the transfer-file-filter action. The receiver is registered in onResume and
 * removed in onPause, so updates arrive only while this screen is in the foreground. Each
 * broadcast carries a Status, and process routes it to one of three outcomes. It can update the
 * caption and thumbnail, or clear the shared media lists and open the success screen, or show an
 * error and close.
 */
package com.syteren.android.kiosk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.callevik.MediaManager;
import com.callevik.R;
import com.callevik.gallery.MediaFile;
import com.callevik.model.assets.CommonFile;

public class PHKTransferFileActivity extends PHKBaseActivity {

    /**
     * These fields are not private so the binder can assign them, and they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    TextView mTextMessage;
    ImageView mImgPhoto;

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            process(intent);
        }
    };

    /**
     * These are the intent extras a sender fills in: the status under KEY_STATUS_TRANSFER_FILE,
     * and for SENDING_IMAGE also the file name and its absolute path.
     */
    public static final String KEY_TRANSFER_FILE_ABSOLUTE_PATH = "key.transfer.file.absolute.path";
    public static final String KEY_TRANSFER_FILE_FILTER = "transfer-file-filter";
    public static final String KEY_STATUS_TRANSFER_FILE = "key_transfer_file";
    public static final String KEY_TRANSFER_FILE_NAME = "key_file_name";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phk_transfer_file);
        ButterKnife.bind(this);
    }

    @Override protected void onResume() {
        super.onResume();
        registerBroadcaster();
    }

    @Override protected void onPause() {
        super.onPause();
        unregisterBroadcaster();
    }

    private void process(Intent intent) {
        // The status extra must be present, because switching on a null enum value throws
        // NullPointerException.
        Status status = (Status)intent.getSerializableExtra(KEY_STATUS_TRANSFER_FILE);

        switch (status) {
            // START is accepted but changes nothing on screen.
            case START:
                break;
            case SENDING_IMAGE:
                processSendingImageNotification(intent);
                break;
            case FINISHED:
                processFinishNotification();
                break;
            case ERROR:
                processErrorNotification();
                break;
        }
    }

    private void processSendingImageNotification(Intent intent) {
        //Update main message
        String fileName = intent.getStringExtra(KEY_TRANSFER_FILE_NAME);
        String absolutePath = intent.getStringExtra(KEY_TRANSFER_FILE_ABSOLUTE_PATH);
        updateMessage(fileName);
        updateImage(absolutePath);
    }

    private void processErrorNotification() {
        //Show error message
        Toast.makeText(PHKTransferFileActivity.this, "Error sending the images", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * The shared media lists are cleared before moving on, and this activity is not finished, so
     * it stays beneath the success screen.
     */
    private void processFinishNotification() {
        MediaManager.SINGLETON.clearAllList();
        showSuccessTransferActivity();
    }

    private void showSuccessTransferActivity() {
        Intent intent = new Intent(this, PHKSuccessTransferActivity.class);
        startActivity(intent);
    }


    private void updateMessage(String fileName) {
        mTextMessage.setText("Sending " + fileName);
    }

    /**
     * Scans the shared photo list for entries whose path contains filePath as a substring. A
     * MediaFile gets its medium-size bitmap, and any other entry or a null bitmap falls back to
     * the logo. Every match sets the image, so the last matching entry is the one left on screen.
     */
    private void updateImage(String filePath) {
        for(CommonFile info: MediaManager.SINGLETON.getPhotoList()) {
            if(info.getPath().contains(filePath)) {
                Bitmap thumbnail = info instanceof MediaFile ? MediaManager.getMediumImageFromMediaInfo(PHKTransferFileActivity.this, (MediaFile) info) : null;
                if(thumbnail != null) mImgPhoto.setImageBitmap(thumbnail);
                else mImgPhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.phklogo_blue));
                continue;
            }
        }
    }

    private void unregisterBroadcaster() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    private void registerBroadcaster() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,new IntentFilter(KEY_TRANSFER_FILE_FILTER));
    }

    public enum Status {
        START,
        SENDING_IMAGE,
        FINISHED,
        ERROR
    }
}
