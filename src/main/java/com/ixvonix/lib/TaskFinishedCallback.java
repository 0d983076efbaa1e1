package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedActivity;

public final class TaskFinishedCallback implements za6 {
  public final TaskFinishedActivity activity;
  public final VideoGenerator finisher;

  /**
   * generate finishes before the emitter's a() is called; if generate throws, a() is skipped.
   */
  @Override
  public final void a(xa6 emitter) {
    if (emitter == null) {
      xf6.a("it");
      throw null;
    }
    this.finisher.generate(this.activity);
    ((ac6.a) emitter).a();
  }

  public TaskFinishedCallback(TaskFinishedActivity activity, VideoGenerator finisher) {
    this.activity = activity;
    this.finisher = finisher;
  }
}
