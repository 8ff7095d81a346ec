/*
 * Shows a loading screen while a background thread waits for the web server flag, then opens
 * either the device-type picker for sending or the start screen. onCreate starts the service and
 * the waiting thread, then inspects the launch intent. Shared streams are added to the media
 * transfer list and set the send flag, while a matching view link stores its first path segment as
 * an album key. Once the server is up, the thread posts to the handler, which reads those fields
 * to choose and start the next screen and then finishes this one. After posting, the thread starts
 * network discovery.
 */
package com.callevik.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.widget.TextView;

import com.callevik.FileOperations;
import com.callevik.NetworkDiscoveryManager;
import com.callevik.MediaManager;
import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.ServiceManager;
import com.callevik.Utils;
import com.callevik.gallery.MediaFile;
import com.callevik.preference.PTAPreferences;
import com.callevik.webserver.JettyService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loading screen shown while the web server starts; afterwards forwards to the next screen.
 */
public class LoadActivity extends CalleVikBaseActivity {
    /**
     * Extra key under which the album path segment is passed to StartActivity.
     */
    public final static String PHOTOBOLT_ALBUM_URI_KEY = "photobolt.album.uri.key";

    /**
     * Thread that loads up the system on a background thread.
     */
    private Thread loadThread;

    /**
     * True when the launch intent carried shared streams; routes the handler to the send flow.
     */
    private boolean send;

    // Set when a shared item could not be added to the transfer list.
    private boolean upgrade;

    private PTAPreferences preferences;

    /**
     * First path segment of a matching view link, or null; forwarded to StartActivity.
     */
    private String pbAlbumUri;

    /**
     * Private handler that controls the display of the next screen.
     * <p>
     * Invoked from the processing thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Intent intent;
            if (send) {
                intent = new Intent(LoadActivity.this, SelectDeviceTypeActivity.class);
                intent.putExtra("selectIsReceive", false);
                if (upgrade) {
                    // Added only when true, so otherwise the next screen finds the key absent.
                    intent.putExtra("upgrade", true);
                }
            } else {
                intent = new Intent(LoadActivity.this, StartActivity.class);
                intent.putExtra(PHOTOBOLT_ALBUM_URI_KEY, pbAlbumUri);
            }
            startActivity(intent);
            // Removes the loading screen from the back stack.
            finish();
        }
    };

    /**
     * Waits on a background thread until the web server has started.
     */
    private Runnable mLoadTask = new Runnable() {
        public void run() {
            try {

                // Polls the server flag every 500 ms with no timeout, so the thread keeps waiting
                // for as long as the flag stays false.
                while (!JettyService.isStart) {
                    Thread.sleep(500);
                }

                handler.sendMessage(handler.obtainMessage(0));

                // Discovery starts only after the navigation message has been posted.
                NetworkDiscoveryManager.INSTANCE.start(getApplicationContext());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load);
        TextView textView = findViewById(R.id.tvTitle);
        textView.setText(getText(R.string.photo_transfer_app_title));

        ServiceManager.SINGLETON.startService(this);

        loadThread = new Thread(null, mLoadTask, "LoadTask");
        loadThread.start();

        preferences = new PTAPreferences(this, 0);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        Uri data = intent.getData();
        // Both single and multiple shares carry EXTRA_STREAM; any other launch falls through to
        // the link check.
        if (extras != null && extras.containsKey(Intent.EXTRA_STREAM)) {
            //for share menu add photos to list.
            send = true;
            try {
                // The transfer list is emptied first, so it holds only the items from this share.
                MediaManager.SINGLETON.clearAllList();
                if (Intent.ACTION_SEND.equals(action)) {
                    Uri uri = extras.getParcelable(Intent.EXTRA_STREAM);
                    MediaFile di = FileOperations.INSTANCE.queryMediaFiles(this, null, null, Collections.singletonList(uri)).stream().findFirst().orElse(null);
                    // A stream that resolves to no media file, or to one without a path, is
                    // skipped and leaves upgrade unchanged.
                    if (di != null && di.getPath() != null) {
                        boolean success = MediaManager.SINGLETON.addToList(this, di);
                        upgrade = !success;
                    }

                }
                if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                    ArrayList<Parcelable> list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    MediaFile info;
                    for (Parcelable item : list) {
                        Uri uri = (Uri) item;
                        // Each URI is queried on its own, and only the first matching media file
                        // is used.
                        info = FileOperations.INSTANCE.queryMediaFiles(this, null, null, Collections.singletonList(uri)).stream().findFirst().orElse(null);
                        if (info != null && info.getPath() != null) {
                            boolean success = MediaManager.SINGLETON.addToList(this, info);
                            // Any item past the free limit asks for the upgrade.
                            upgrade = !success || upgrade;
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure here is logged, and the screen still goes on to the send flow
                // because send is already set.
                Utils.errorToLog("Share menu failed", e);
            }

        } else if (data != null && data.getHost().contains("photobolt")) {
            List<String> segments = data.getPathSegments();
            if (segments != null && segments.size() > 0) {
                pbAlbumUri = segments.get(0);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with reportActivityStop in onStop.
        CalleVikApp.getInstance().getAnalytics().reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        CalleVikApp.getInstance().getAnalytics().reportActivityStop(this);
    }

}
