/*
 * Keeps the player's hint counts as static state: a lazily built reward-hint manager whose live
 * count mirrors a preference, a lazily built periodical manager whose static config drives daily
 * refills, and a live flag for unlimited hints. Daily refills flow from fillPeriodicalHints into
 * addRewardHints, which adds to the stored count and posts the new total. setPeriodicalHintEnabled
 * rewrites the periodical preference keys and reloads the config when the enable flag changes,
 * then tries a refill. The unlimited flag is read from preferences once at class load and changed
 * only through setUnlimitedHints.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class HintRewardManager {
    /**
     * Always null; every member is static and used through the class.
     */
    public static final HintRewardManager INSTANCE = null;

    /**
     * Each lazy builds its manager through its factory singleton on the first getValue and returns
     * that same object afterwards.
     */
    public static final Lazy rewardHintManagerLazy;
    public static final Lazy periodicalHintManagerLazy;
    public static final MutableLiveData<Boolean> unlimitedHintsLiveData;

    static {
        Intrinsics.checkNotNullExpressionValue(HintRewardManager.class.getSimpleName(), "HintRewardManager::class.java.simpleName");
        rewardHintManagerLazy = LazyKt.lazy(RewardHintManagerFactory.INSTANCE);
        periodicalHintManagerLazy = LazyKt.lazy(PeriodicalHintManagerFactory.INSTANCE);
        unlimitedHintsLiveData = new MutableLiveData<>();
        // Starts from the stored flag, false when the key is absent, so observers get a value
        // before any setUnlimitedHints call.
        unlimitedHintsLiveData.setValue(Boolean.valueOf(Preferences.INSTANCE.getBoolean("prefGrantUnlimitedHints", false)));
    }

    public static final void fillPeriodicalHints() {
        // Getting the value builds the periodical manager on first use; a null value throws a
        // NullPointerException.
        if (periodicalHintManagerLazy.getValue() == null) {
            throw null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        int countPerTime;
        // Refill at most once per day while the periodical refill is enabled.
        if (PeriodicalHintManager.config.getEnable()
                && currentTimeMillis - PeriodicalHintManager.config.getLastFillTime() > TimeUnit.DAYS.toMillis(1L)) {
            // Both the in-memory config and the stored timestamp take the new time, so another
            // call within the next day adds nothing; e.g. filled at T, a call at T plus 23 hours
            // gives 0, and only a call more than 24 hours after T refills.
            PeriodicalHintManager.config.setLastFillTime(currentTimeMillis);
            Preferences.INSTANCE.putLong("prefPeriodicalHintFillTimestamp", currentTimeMillis);
            countPerTime = PeriodicalHintManager.config.getCountPerTime();
        } else {
            // Zero makes addRewardHints return without touching the stored count.
            countPerTime = 0;
        }
        addRewardHints(countPerTime);
    }

    public static final void setPeriodicalHintEnabled(boolean enable, int count) {
        PeriodicalHintManager periodicalHintManager = (PeriodicalHintManager) periodicalHintManagerLazy.getValue();
        if (periodicalHintManager == null) {
            throw null;
        }
        // Preferences are rewritten and the config reloaded only when the enable flag changes; a
        // new count with an unchanged flag is ignored.
        if (enable != Preferences.INSTANCE.getBoolean("prefPeriodicalHintEnable", false)) {
            Preferences.INSTANCE.putBoolean("prefPeriodicalHintEnable", enable);
            // Disabling stores a count of 0.
            Preferences.INSTANCE.putInt("prefPeriodicalHintCount", !enable ? 0 : count);
            periodicalHintManager.reloadConfig();
        }
        // Runs even when nothing changed, so enabling can refill at once if the last fill is more
        // than a day old.
        fillPeriodicalHints();
    }

    public static final void addRewardHints(int count) {
        // Zero or negative counts never change the stored total.
        if (count <= 0) {
            return;
        }
        RewardHintManager rewardHintManager = getRewardHintManager();
        if (rewardHintManager == null) {
            throw null;
        }
        if (count > 0) {
            // The new total is the stored count, 3 if none was saved, plus count; e.g. nothing
            // stored and count 2 gives 5.
            int total = Preferences.INSTANCE.getInt("prefRewardHintCount", 3) + count;
            Preferences.INSTANCE.putInt("prefRewardHintCount", total);
            // postValue hands the total to observers later on the main thread, so this may run on
            // any thread.
            rewardHintManager.hintCountLiveData.postValue(Integer.valueOf(total));
        }
    }

    public static final void setUnlimitedHints(Context context, boolean enabled) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // The preference is written only when it differs, but the live value is set on every call;
        // setValue must run on the main thread.
        if (Preferences.INSTANCE.getBoolean(context, "prefGrantUnlimitedHints", false) != enabled) {
            Preferences.INSTANCE.putBoolean(context, "prefGrantUnlimitedHints", enabled);
        }
        unlimitedHintsLiveData.setValue(Boolean.valueOf(enabled));
    }

    public static final RewardHintManager getRewardHintManager() {
        return (RewardHintManager) rewardHintManagerLazy.getValue();
    }
}
