/*
 * Hands taskExecutor.a an mv2 built from this whole factory and returns the resulting future;
 * clock, config and tag are held here.
 */
package com.ixvonix.lib;

import com.google.common.util.concurrent.ListenableFuture;

public final class TaskFactory implements qy2<kv2> {
  public final fc2 clock;
  public final h63 config;
  public final String tag;

  public final wg3 taskExecutor;
  public TaskFactory(wg3 taskExecutor, fc2 clock, h63 config, String tag) {
    this.taskExecutor = taskExecutor;
    this.clock = clock;
    this.config = config;
    this.tag = tag;
  }

  @Override
  public final ListenableFuture<kv2> a() {
    return taskExecutor.a(new mv2(this));
  }
}
