package com.callevik.activities.cloud;

/**
 * Is implemented by Hilt, injects CloudBaseActivity class.
 */
public interface CloudBaseActivity_GeneratedInjector {
  /**
   * Fills the injected members of the given CloudBaseActivity instance.
   */
  void injectCloudBaseActivity(CloudBaseActivity activity);
}
