/*
 * Marker type with no members; implementations carry the data for Analytics.sendEvent.
 */
package com.callevik.analytics.model;

public interface AnalyticsModel {
}
