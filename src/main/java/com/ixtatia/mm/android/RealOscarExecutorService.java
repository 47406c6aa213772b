/*
 * Adapts a ScheduledExecutorService to OscarExecutorService by handing each submitted task
 * straight to it and dropping the returned Future.
 */
package com.ixtatia.mm.android;

import java.util.concurrent.ScheduledExecutorService;

public class RealOscarExecutorService implements OscarExecutorService {

  private final ScheduledExecutorService executor;

  public RealOscarExecutorService(ScheduledExecutorService executor) {
    this.executor = executor;
  }

  @Override
  public void submit(Runnable task) {
    executor.submit(task);
  }
}
