/*
 * Pushes each activity onto the shared ActivityStack when it is created and removes it when it is
 * destroyed, so the stack holds exactly the living activities in creation order; the other
 * lifecycle callbacks do nothing.
 */
package com.callevik.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Registered by the application: keeps ActivityStack in step with the activities that are open.
 */
public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Pushing at creation keeps the stack in creation order, which popTo relies on to find the
        // newest activity of a class.
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removes the activity wherever it sits, not only at the top; one that popTo already
        // popped is absent, so removing it again changes nothing.
        ActivityStack.getInstance().remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
