package com.callevik.activities.paywall;

/**
 * Is implemented by Hilt, injects PaywallActivity class.
 */
public interface PaywallActivity_GeneratedInjector {
  /**
   * Fills the injected members of the given PaywallActivity instance.
   */
  void injectPaywallActivity(PaywallActivity paywallActivity);
}
