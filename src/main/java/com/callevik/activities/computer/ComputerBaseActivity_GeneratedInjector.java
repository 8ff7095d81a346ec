package com.callevik.activities.computer;

/**
 * Is implemented by Hilt, injects ComputerBaseActivity class.
 */
public interface ComputerBaseActivity_GeneratedInjector {
  /**
   * Fills the injected members of the given ComputerBaseActivity instance.
   */
  void injectComputerBaseActivity(ComputerBaseActivity computerBaseActivity);
}
