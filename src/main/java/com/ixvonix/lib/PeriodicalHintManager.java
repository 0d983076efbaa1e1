/*
 * Keeps one shared Config in a static field, read when the class loads and read again only by
 * reloadConfig, so later preference writes are not seen until then. setLastFillTime changes only
 * this in-memory copy, not the stored timestamp.
 */
package com.ixvonix.lib;

/**
 * The settings of the daily hint refill, read from the preferences: whether it is on, how many
 * hints each refill gives and when the last refill was.
 */
public final class PeriodicalHintManager {
    public static Config config = Config.load();

    public void reloadConfig() {
        config = Config.load();
    }

    public static final class Config {
        private final boolean enable;
        private long lastFillTime;
        private final int countPerTime;

        public Config(boolean enable, long lastFillTime, int countPerTime) {
            this.enable = enable;
            this.lastFillTime = lastFillTime;
            this.countPerTime = countPerTime;
        }

        /**
         * Missing keys give a disabled refill, a last fill time of 0 and 0 hints per refill.
         */
        static Config load() {
            return new Config(Preferences.INSTANCE.getBoolean("prefPeriodicalHintEnable", false),
                    Preferences.INSTANCE.getLong("prefPeriodicalHintFillTimestamp", 0L),
                    Preferences.INSTANCE.getInt("prefPeriodicalHintCount", 0));
        }

        public boolean getEnable() {
            return enable;
        }

        public long getLastFillTime() {
            return lastFillTime;
        }

        public void setLastFillTime(long lastFillTime) {
            this.lastFillTime = lastFillTime;
        }

        public int getCountPerTime() {
            return countPerTime;
        }
    }
}
