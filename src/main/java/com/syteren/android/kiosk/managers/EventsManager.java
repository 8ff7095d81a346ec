/*
 * Forwards named custom analytics events with string attributes to Crashlytics Answers through one
 * lazily created instance. Callers get it with getInstance and call send, which checks the key,
 * copies each attribute into the event and logs it.
 */
package com.syteren.android.kiosk.managers;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.HashMap;
import java.util.Set;

public class EventsManager {

    private static EventsManager mInstance;

    private EventsManager() {

    }

    public static EventsManager getInstance() {
        if (mInstance == null) {
            mInstance = new EventsManager();
        }
        return mInstance;
    }

    /**
     * The attributes map must not be null, because its key set is read directly. An empty map logs
     * an event with no attributes.
     */
    public void send(String key, HashMap<String, String> attributes) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("The key must be not null or empty");
        }

        CustomEvent customEvent = new CustomEvent(key);

        Set<String> attributesKeySet = attributes.keySet();
        for (String attributeKey : attributesKeySet) {
            String attributeValue = attributes.get(attributeKey);
            customEvent.putCustomAttribute(attributeKey, attributeValue);
        }

        Answers.getInstance().logCustom(customEvent);
    }

}
