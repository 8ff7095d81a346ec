/*
 * Declares the single hook that fills a WebFragment's dependencies.
 */
package com.callevik.fragments.computer;

public interface WebFragment_GeneratedInjector {
  void injectWebFragment(WebFragment webFragment);
}
