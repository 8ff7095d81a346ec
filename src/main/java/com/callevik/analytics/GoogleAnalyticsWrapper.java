/*
 * Sends app events to Firebase Analytics. initialize() must run before sendEvent(), because it
 * creates the FirebaseAnalytics instance that sendEvent() logs to; repeat calls keep that first
 * instance. sendEvent() accepts only GoogleAnalyticsModel, requires a non-empty category and
 * action, and maps category, action, label and value onto one select-content event. Activity start
 * and stop reports are accepted and ignored.
 */
package com.callevik.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.callevik.analytics.model.AnalyticsModel;
import com.callevik.analytics.model.GoogleAnalyticsModel;

public class GoogleAnalyticsWrapper implements Analytics {

    private static final String TAG = "GoogleAnalyticsWrapper";
    private Application application;
    private FirebaseAnalytics analytics;

    public GoogleAnalyticsWrapper(Application application) {
        this.application = application;
    }

    @Override
    public void initialize() {
        // A null application is rejected only here, not in the constructor.
        if (application == null)
            throw new IllegalArgumentException("Application must be not null");

        if (analytics == null)
            analytics = FirebaseAnalytics.getInstance(application);
    }

    @Override
    public void reportActivityStart(Activity activity) {
    }

    @Override
    public void reportActivityStop(Activity activity) {
    }

    @Override
    public <T extends AnalyticsModel> void sendEvent(T model) {
        // The interface accepts any AnalyticsModel, so the concrete type is checked at run time. A
        // null model also fails this check and throws.
        if (!(model instanceof GoogleAnalyticsModel))
            throw new IllegalArgumentException("Analytics model should be of class 'GoogleAnalyticsModel'");

        GoogleAnalyticsModel googleAnalyticsModel = (GoogleAnalyticsModel) model;

        String category = googleAnalyticsModel.getCategory();
        if (TextUtils.isEmpty(category))
            throw new IllegalArgumentException("Category parameter must be not null or empty");

        String action = googleAnalyticsModel.getAction();
        if (TextUtils.isEmpty(action))
            throw new IllegalArgumentException("Action parameter must be not null or empty");
        Log.d(TAG, "sendEvent: " + action);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, category);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, action);
        // The label is passed on unchecked, so it may be null or empty.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, googleAnalyticsModel.getLabel());
        bundle.putLong(FirebaseAnalytics.Param.VALUE, googleAnalyticsModel.getValue());
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
