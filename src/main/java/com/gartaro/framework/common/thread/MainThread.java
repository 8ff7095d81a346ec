/*
 * Declares posting a runnable, checking the current thread, and exposing an executor.
 */
package com.gartaro.framework.common.thread;

import java.util.concurrent.Executor;

public interface MainThread {

  void post(final Runnable runnable);

  boolean isMainThread();

  Executor getMainThreadExecutor();

}
