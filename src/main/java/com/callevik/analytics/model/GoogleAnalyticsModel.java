package com.callevik.analytics.model;

/**
 * One analytics event for GoogleAnalyticsWrapper. Category and action must be non-empty when
 * the event is sent; the label may be null.
 */
public class GoogleAnalyticsModel implements AnalyticsModel {

    private final String category;
    private final String action;
    private final String label;
    private final long value;

    private GoogleAnalyticsModel(String category, String action, String label, long value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    public static GoogleAnalyticsModel create(String category, String action, String label, long value) {
        return new GoogleAnalyticsModel(category, action, label, value);
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public long getValue() {
        return value;
    }
}
