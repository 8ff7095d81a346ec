// Stand-in for Fabric Answers CustomEvent: no analytics service here; a named event with string attributes, logged by
// Answers.logCustom.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {

    private final String eventName;
    private final Map<String, String> customAttributes = new LinkedHashMap<>();

    public CustomEvent(String eventName) {
        if (eventName == null) {
            throw new NullPointerException("eventName must not be null");
        }
        this.eventName = eventName;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        if (key != null) {
            customAttributes.put(key, value);
        }
        return this;
    }

    @Override
    public String toString() {
        return "CustomEvent{eventName=" + eventName + ", customAttributes=" + customAttributes + "}";
    }
}
