/*
 * Zero-argument Kotlin function whose shared INSTANCE builds a new RewardHintManager on each
 * invoke; HintRewardManager's lazy calls it once.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RewardHintManagerFactory extends Lambda
implements Function0 {
public static final RewardHintManagerFactory INSTANCE = new RewardHintManagerFactory();

    public RewardHintManagerFactory() {
        super(0);
    }

@Override
public Object invoke() {
    return new RewardHintManager();
}
}
