/*
 * Declares the single hook that fills a DesktopFragment's dependencies.
 */
package com.callevik.fragments.computer;

public interface DesktopFragment_GeneratedInjector {
  void injectDesktopFragment(DesktopFragment desktopFragment);
}
