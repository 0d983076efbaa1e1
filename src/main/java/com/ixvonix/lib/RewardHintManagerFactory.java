package com.ixvonix.lib;

public final class RewardHintManagerFactory extends yf6
implements se6 {
public static final RewardHintManagerFactory INSTANCE = new RewardHintManagerFactory();

    public RewardHintManagerFactory() {
        super(0);
    }

/**
 * Builds a new RewardHintManager on each call; HintRewardManager holds one through
 * rewardHintManagerLazy.
 */
@Override
public Object b() {
    return new RewardHintManager();
}
}
