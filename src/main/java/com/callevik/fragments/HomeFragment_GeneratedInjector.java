/*
 * Declares the single hook that fills a HomeFragment's dependencies.
 */
package com.callevik.fragments;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
