/*
 * Sends one analytics event and flushes it at once.
 */
package com.callevik.controller;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Map;

public class EasyTracketWrapper {
	public static void sendEvent(String category, String action,
			String label, Context cxt) {
		// The context is set before the tracker is fetched.
		EasyTracker.getInstance().setContext(cxt);
		// The event value is always 1.
		Map<String, String> evt = EasyTracker.getTracker().constructEvent(category, action, label, 1l);
		EasyTracker.getTracker().send("event", evt);
		// Dispatch sends queued hits now.
		EasyTracker.getInstance().dispatch();
	}
}
