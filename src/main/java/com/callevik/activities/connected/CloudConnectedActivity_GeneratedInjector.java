package com.callevik.activities.connected;

/**
 * Is implemented by Hilt, injects CloudConnectedActivity class.
 */
public interface CloudConnectedActivity_GeneratedInjector {
  /**
   * Fills the injected members of the given CloudConnectedActivity instance.
   */
  void injectCloudConnectedActivity(CloudConnectedActivity activity);
}
