/*
 * Zero-argument Kotlin function whose shared INSTANCE builds a new PeriodicalHintManager on each
 * invoke; HintRewardManager's lazy calls it once.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PeriodicalHintManagerFactory extends Lambda
implements Function0 {
public static final PeriodicalHintManagerFactory INSTANCE = new PeriodicalHintManagerFactory();

    public PeriodicalHintManagerFactory() {
        super(0);
    }

@Override
public Object invoke() {
	return new PeriodicalHintManager();
}
}
