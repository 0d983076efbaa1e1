package com.ixvonix.lib;

public final class PeriodicalHintManagerFactory extends yf6
implements se6 {
public static final PeriodicalHintManagerFactory INSTANCE = new PeriodicalHintManagerFactory();

    public PeriodicalHintManagerFactory() {
        super(0);
    }

/**
 * Builds a new PeriodicalHintManager on each call; HintRewardManager holds one through
 * periodicalHintManagerLazy.
 */
@Override
public Object b() {
	return new PeriodicalHintManager();
}
}
