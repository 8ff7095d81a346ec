/*
 * Each request runs on one background thread. It tries the network first and copies that answer
 * into the cache, then falls back to the cache. It filters the messages by device and version and
 * posts the outcome to the main looper. getMessagesToDisplay also reads and extends the cached set
 * of shown ids. Because both methods share the single executor, their reads and writes of that set
 * never overlap on one instance.
 */
package com.callevik.core.datasource;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.callevik.CalleVikApp;
import com.callevik.core.datasource.cache.NotificationCacheDataSource;
import com.callevik.core.datasource.network.NotificationNetworkDataSource;
import com.callevik.model.MessageCenterModel;
import com.callevik.shared.domain.model.CompletionCallback;
import com.callevik.shared.domain.model.error.ErrorCore;
import com.callevik.util.VersionChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Messages from the message server, kept in the cache, which answers when the server can't. Only
 * Android messages whose app version range holds this app's version are given (a missing bound
 * leaves that side open). Callbacks run on the main thread.
 */
public class NotificationDataSource implements NotificationRepository {

    private final NotificationNetworkDataSource networkDataSource;
    private final NotificationCacheDataSource cacheDataSource;
    /**
     * One thread runs requests one at a time in the order they were submitted. Two
     * getMessagesToDisplay calls therefore cannot both read the shown set before either adds to
     * it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results are posted here, so callbacks run on the main thread whichever thread made the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NotificationDataSource(NotificationNetworkDataSource networkDataSource, NotificationCacheDataSource cacheDataSource) {
        this.networkDataSource = networkDataSource;
        this.cacheDataSource = cacheDataSource;
    }

    @Override
    public void getMessages(CompletionCallback<List<MessageCenterModel>> callback) {
        executor.execute(() -> {
            try {
                List<MessageCenterModel> messages = load();
                mainHandler.post(() -> callback.onSuccess(messages));
            } catch (IOException e) {
                mainHandler.post(() -> callback.onError(ErrorCore.of(e)));
            }
        });
    }

    @Override
    public void getMessagesToDisplay(CompletionCallback<List<MessageCenterModel>> callback) {
        executor.execute(() -> {
            try {
                Set<String> displayed = cacheDataSource.getDisplayedIds();
                List<MessageCenterModel> toDisplay = new ArrayList<>();
                for (MessageCenterModel message : load()) {
                    if (!displayed.contains(message.getId())) {
                        toDisplay.add(message);
                    }
                }
                // Only the first unshown message is marked as shown, but the whole list is
                // returned. With unshown A, B and C, this call returns A, B and C, and the next
                // call returns B and C.
                if (!toDisplay.isEmpty()) {
                    cacheDataSource.addDisplayedId(toDisplay.get(0).getId());
                }
                mainHandler.post(() -> callback.onSuccess(toDisplay));
            } catch (IOException e) {
                mainHandler.post(() -> callback.onError(ErrorCore.of(e)));
            }
        });
    }

    /** This app's messages; the IOException when neither the server nor the cache has any. */
    private List<MessageCenterModel> load() throws IOException {
        List<MessageCenterModel> messages;
        try {
            // A successful fetch overwrites the cache, even with an empty list.
            messages = networkDataSource.getMessages();
            cacheDataSource.putMessages(messages);
        } catch (IOException e) {
            // The cache answers only when it holds something. When it is empty, the network's own
            // exception is rethrown, so the caller sees the server's failure.
            messages = cacheDataSource.getMessages();
            if (messages.isEmpty()) {
                throw e;
            }
        }
        List<MessageCenterModel> forThisApp = new ArrayList<>();
        for (MessageCenterModel message : messages) {
            // Filtering happens after caching, so the cache keeps every device's messages and the
            // filter runs again on each read.
            if (message.getDevice() == MessageCenterModel.Device.Android && inRange(message)) {
                forThisApp.add(message);
            }
        }
        return forThisApp;
    }

    private static boolean inRange(MessageCenterModel message) {
        // The installed version is looked up anew for every message checked.
        VersionChecker version = new VersionChecker(appVersion());
        // Both bounds are inclusive. If compareTo returns 0 against the min or the max, the
        // message passes that side.
        return (message.getMinAppVersion() == null || version.compareTo(new VersionChecker(message.getMinAppVersion())) >= 0)
                && (message.getMaxAppVersion() == null || version.compareTo(new VersionChecker(message.getMaxAppVersion())) <= 0);
    }

    private static String appVersion() {
        CalleVikApp app = CalleVikApp.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version string, and it is still compared against
            // any bounds the message has.
            return "";
        }
    }
}
