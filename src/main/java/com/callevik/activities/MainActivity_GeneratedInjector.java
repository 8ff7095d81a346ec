package com.callevik.activities;

/**
 * Is implemented by Hilt, injects MainActivity class.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Fills the injected members of the given MainActivity instance.
   */
  void injectMainActivity(MainActivity mainActivity);
}
