package com.callevik;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.gartaro.framework.subscriptions.billing.Billing;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.callevik.analytics.Analytics;
import com.callevik.analytics.GoogleAnalyticsWrapper;
import com.callevik.controller.BillingController;
import com.callevik.controllers.SharedController;
import com.callevik.core.helper.DateHelper;
import com.callevik.core.provider.PTAFrameworkProvider;
import com.callevik.preference.PTAPreferences;
import com.callevik.shared.SharedPreferencesStorage;
import com.callevik.shared.presentation.CalleVikInjector;
import com.callevik.util.AppActivityLifecycleCallbacks;

import dagger.hilt.android.HiltAndroidApp;

/**
 * Application entry point; also observes the process lifecycle to start and stop the service.
 */
@HiltAndroidApp(Application.class)
public class CalleVikApp extends Hilt_CalleVikApp implements DefaultLifecycleObserver {

    
    public static Context mContext;

    private static SharedController sharedController;
    private static PTAPreferences mPreferences;
    private static CalleVikApp appInstance;

    private Analytics googleAnalytics;

    /**
     * The system property that, when set, replaces the PhotoBolt API's address (without a trailing
     * slash), e.g. to point the PhotoBolt calls at a local test server.
     */
    public static final String PHOTOBOLT_API_URL_PROPERTY = "callevik.photobolt.api_url";
    public static final String DEFAULT_PHOTOBOLT_API_URL = "https://api.photobolt.example";

    private PTAFrameworkProvider ptaFrameworkProvider;
    private Billing billing;
    private DateHelper dateHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        // Add LifecycleObserver to listen to the application lifecycle events
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Must be set before initializePreferences, which builds the preferences from appInstance.
        appInstance = this;

        mContext = this;

        initializeFabric();

        CalleVikApp.initializePreferences();

        initializePhotobolt();

        // Loads stored devices so that later addAndPersist and deleteAll calls find prefs set.
        DeviceAuthManager.SINGLETON.initialize(this);

        registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());

          // Disable day/night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        sharedController = new SharedController();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Runs when the first activity of the process starts, so the service runs only while the
        // app is visible.
        DefaultLifecycleObserver.super.onStart(owner);

        ServiceManager.SINGLETON.startService(this);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Runs after the last activity stops, shutting the service down.
        DefaultLifecycleObserver.super.onStop(owner);

        ServiceManager.SINGLETON.stopService(this);
    }

    /**
     * Falls back to lazy creation, which relies on appInstance already being set.
     */
    public static PTAPreferences getPreferences() {
        if (mPreferences == null) {
            initializePreferences();
        }
        return mPreferences;
    }

    private static void initializePreferences() {
        mPreferences = new PTAPreferences(appInstance, Context.MODE_PRIVATE);
    }

    /**
     * The PhotoBolt screens' use cases (CalleVikInjector) and the service manager of
     * PTAFrameworkProvider keep the token and the user in the same preferences, so a login through
     * either is seen by the other.
     */
    private void initializePhotobolt() {
        ptaFrameworkProvider = new PTAFrameworkProvider();
        SharedPreferences preferences = getPreferences().mPreferences;
        CalleVikInjector.INSTANCE.invoke().init(
                System.getProperty(PHOTOBOLT_API_URL_PROPERTY, DEFAULT_PHOTOBOLT_API_URL),
                new SharedPreferencesStorage<>(preferences),
                new SharedPreferencesStorage<>(preferences));
    }

    public PTAFrameworkProvider getPtaFrameworkProvider() {
        return ptaFrameworkProvider;
    }

    /**
     * The store of the older purchase screens, made on first use; release() only unbinds it.
     */
    public Billing getBilling() {
        if (billing == null) {
            billing = new Billing(this, BillingController.BASE_64_PUBLIC_KEY);
        }
        return billing;
    }

    public DateHelper getDateHelper() {
        if (dateHelper == null) {
            dateHelper = new DateHelper();
        }
        return dateHelper;
    }

    private void initializeFabric() {
        // Returns the default app where FirebaseInitProvider has made it already; else makes it from the app's options.
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setUserId(Utils.id(this));
    }

    /**
     * Created and initialized on the first call, then reused.
     */
    public Analytics getAnalytics() {
        if (googleAnalytics == null) {
            googleAnalytics = new GoogleAnalyticsWrapper(this);
            googleAnalytics.initialize();
        }
        return googleAnalytics;
    }

    public static CalleVikApp getInstance() {
        return appInstance;
    }

    public static SharedController getSharedController() {
        return sharedController;
    }
}
