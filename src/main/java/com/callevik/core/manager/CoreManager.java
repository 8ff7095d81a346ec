/*
 * Builds one NotificationRepository that pairs a network data source, backed by the server API's
 * message service, with a cache data source over SharedPreferences and a Gson instance, then hands
 * it out through a single shared CoreManager. Callers get the repository via getInstance followed
 * by notificationRepository. The application instance must already exist when getInstance first
 * runs, because the preferences come from it.
 */
package com.callevik.core.manager;

import android.content.SharedPreferences;

import com.callevik.CalleVikApp;
import com.callevik.core.datasource.NotificationDataSource;
import com.callevik.core.datasource.NotificationRepository;
import com.callevik.core.datasource.cache.NotificationCacheDataSource;
import com.callevik.core.datasource.cache.NotificationCacheDataSourceImpl;
import com.callevik.core.datasource.network.NotificationNetworkDataSource;
import com.callevik.core.datasource.network.NotificationNetworkDataSourceImpl;
import com.callevik.core.datasource.network.server.CallevikServerApi;
import com.callevik.util.GsonFactory;

public class CoreManager {

    // Singleton instance
    private static CoreManager instance;

    private NotificationRepository notificationRepository;

    private CoreManager(NotificationRepository notificationRepository) {
        this.notificationRepository = notificationRepository;
    }

    public static CoreManager getInstance() {
        // The repository graph is built only on the first call; later calls return the same
        // manager and repository.
        if (instance == null) {
            instance = new CoreManager(provideNotificationRepository());
        }
        return instance;
    }

    ////////////////////////////////////////////////////////////////////////
    // Repository
    ////////////////////////////////////////////////////////////////////////

    public NotificationRepository notificationRepository() {
        return this.notificationRepository;
    }

    private static NotificationRepository provideNotificationRepository() {
        CallevikServerApi serverApi = new CallevikServerApi("https://www.media-sync.example");

        // Debug mode is switched off before the message service is taken from the API.
        serverApi.setIsDebug(false);

        NotificationNetworkDataSource networkDataSource = new NotificationNetworkDataSourceImpl(serverApi.messageService());
        NotificationCacheDataSource cacheDataSource = new NotificationCacheDataSourceImpl(provideSharedPreferences(), GsonFactory.create());
        // Network source is passed first and cache second, matching the constructor's order.
        return new NotificationDataSource(networkDataSource, cacheDataSource);
    }

    ////////////////////////////////////////////////////////////////////////
    // Support
    ////////////////////////////////////////////////////////////////////////

    private static SharedPreferences provideSharedPreferences() {
        // Reads the preferences field directly from the application singleton's preferences
        // wrapper.
        return CalleVikApp.getInstance().getPreferences().mPreferences;
    }
}
