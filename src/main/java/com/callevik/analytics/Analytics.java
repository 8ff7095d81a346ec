/*
 * Contract for an analytics backend: setup, sending events built from AnalyticsModel subtypes, and
 * reports of activity start and stop.
 */
package com.callevik.analytics;

import android.app.Activity;

import com.callevik.analytics.model.AnalyticsModel;

public interface Analytics {

    void initialize();

    <T extends AnalyticsModel> void sendEvent(T model);

    void reportActivityStart(Activity activity);

    void reportActivityStop(Activity activity);
}
