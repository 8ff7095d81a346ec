package com.callevik.activities.autorize;

/**
 * Is implemented by Hilt, injects DeviceAuthActivity class.
 */
public interface DeviceAuthActivity_GeneratedInjector {
  /**
   * Fills the injected members of the given DeviceAuthActivity instance.
   */
  void injectDeviceAuthActivity(DeviceAuthActivity deviceAuthActivity);
}
