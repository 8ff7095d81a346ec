/*
 * Contract with one method that receives the application instance to inject.
 */
package com.callevik;

public interface CalleVikApp_GeneratedInjector {
  void injectCalleVikApp(CalleVikApp calleVikApp);
}
