/*
 * Keeps one registry, shared by the whole process, of open activities keyed by string id, plus the
 * activity last reported as current. endActivity finishes a registered activity at once. If no
 * activity is registered under the id yet, the id is queued in delList, so a later addActivity
 * under that id finishes that activity as soon as it registers. The upload id is never queued.
 */
package com.callevik;

import android.app.Activity;
import android.os.Handler;

import com.callevik.activities.base.BaseActivity;
import com.callevik.activity.CalleVikBaseActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public enum ActivityManager {
    SINGLETON;

    public static final String DEVICE_TO_DEVICE_ID = "device";
    public static final String UPLOAD_ID = "upload";

    private Activity activity;

    Map<String, Activity> activityMap = new HashMap<>();
    List<String> delList = new LinkedList<>();

    public void addActivity(String s, Activity activity) {
        activityMap.put(s, activity);
        if (delList.contains(s)) {
            // endActivity may queue the same id more than once, so every copy is removed. Without
            // this the id would also finish the next activity registered under it.
            delList.removeAll(Collections.singletonList(s));
            endActivity(s);
        }
    }

    public void delActivity(String s) {
        activityMap.remove(s);
    }

    public void endActivity(String s) {
        Activity activity = getActivity(s);
        if (activity != null) {
            activity.finish();
            delActivity(s);
            return;
        }
        if (!s.equals(UPLOAD_ID)) {
            delList.add(s);
        }
    }

    public Activity getActivity(String s) {
        return activityMap.get(s);
    }

    public void currentActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    /**
     * The current screen's dialog handler, on either base: the app's BaseActivity or the older
     * screens' CalleVikBaseActivity (both take the same messages).
     */
    public Handler getCurrentHandler() {
        if (activity instanceof CalleVikBaseActivity) {
            return ((CalleVikBaseActivity) activity).getBaseHandler();
        }
        return ((BaseActivity) activity).getBaseHandler();
    }
}
