/*
 * Adapts a VideoGenerator run to RxJava's CompletableOnSubscribe. On each subscribe, generate runs
 * on the given TaskFinishedActivity synchronously, on the subscribing thread, and then the emitter
 * completes.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedActivity;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class TaskFinishedCallback implements CompletableOnSubscribe {
  public final TaskFinishedActivity activity;
  public final VideoGenerator finisher;

  /**
   * generate finishes before the emitter's onComplete() is called; if generate throws, onComplete() is skipped.
   */
  @Override
  public final void subscribe(CompletableEmitter emitter) {
    // A null emitter fails at once through the Kotlin parameter check, before generate runs.
    if (emitter == null) {
      Intrinsics.checkNotNullParameter(emitter, "it");
      throw null;
    }
    this.finisher.generate(this.activity);
    emitter.onComplete();
  }

  public TaskFinishedCallback(TaskFinishedActivity activity, VideoGenerator finisher) {
    this.activity = activity;
    this.finisher = finisher;
  }
}
