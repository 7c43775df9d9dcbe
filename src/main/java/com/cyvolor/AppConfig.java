/*
 * Hands out one lazily built instance whose settings, features, URL and config holders are created
 * with it and returned as the same objects on every call. Every getter returns a constant, so
 * nothing changes at run time.
 */
package com.cyvolor;

import java.util.Arrays;
import java.util.List;

/**
 * App settings, feature switches, URLs, cache and notification limits. No config server is
 * reachable, so every value is the built-in default; load() makes the instance ready.
 */
public class AppConfig {

    /**
     * Created by the first getInstance call and kept for the life of the process; nothing clears
     * it.
     */
    private static AppConfig instance;

    private final Settings settings = new Settings();
    private final Features features = new Features();
    private final UrlConfig urlConfig = new UrlConfig();
    private final Config config = new Config();

    /**
     * Synchronized so that two threads calling first still share one instance.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Only forces creation; calling it again does nothing more.
     */
    public static void load() {
        getInstance();
    }

    public Settings getSettings() {
        return settings;
    }

    public Features getFeatures() {
        return features;
    }

    public UrlConfig getUrlConfig() {
        return urlConfig;
    }

    public Config getConfig() {
        return config;
    }

    public String getChannel() {
        return "examplechannel";
    }

    public static class Settings {
        public boolean isLongLiveEnabled() {
            return false;
        }

        /**
         * This flag is separate from the one in Features, although both return true; changing one
         * leaves the other on.
         */
        public boolean isFloatingBallEnabled() {
            return true;
        }
    }

    /**
     * Switches for screens and menu items; those with nothing behind them are off.
     */
    public static class Features {
        public boolean isNotificationBarEnabled() {
            return true;
        }

        public boolean isFloatingBallEnabled() {
            return true;
        }

        public boolean isSwipeSupported() {
            return false;
        }

        public boolean isGarbageCleanSupported() {
            return false;
        }

        public boolean isSmartBoostSupported() {
            return false;
        }

        public boolean isSnapSupported() {
            return false;
        }

        public boolean isFastChangerEnabled() {
            return true;
        }

        public boolean isAutoCleanEnabled() {
            return false;
        }

        public boolean isBigFileCleanEnabled() {
            return true;
        }
    }

    public static class UrlConfig {
        public String getPrivacyUrl() {
            // A fixed address; no locale or channel is applied to it.
            return "https://privacy.example/policy";
        }
    }

    public static class Config {
        private final CacheConfig cacheConfig = new CacheConfig();
        private final NotificationConfig notificationConfig = new NotificationConfig();

        public CacheConfig getCacheConfig() {
            return cacheConfig;
        }

        public NotificationConfig getNotificationConfig() {
            return notificationConfig;
        }
    }

    public static class CacheConfig {
        /**
         * How long (ms) a phone-boost scan result is reused instead of scanning again.
         */
        public long getCacheDuration() {
            // 3 * 60 * 1000 = 180,000 ms, or three minutes; the L makes the product a long.
            return 3 * 60 * 1000L;
        }
    }

    /**
     * Interval configs are {days between notifications, notifications per interval}.
     */
    public static class NotificationConfig {
        /**
         * Same 70 as getMemoryNotifyThreshold, but a separate value; changing one does not change
         * the other.
         */
        public int getMinUsagePercent() {
            return 70;
        }

        public int getMinProcessCount() {
            return 5;
        }

        public int[] getMemoryIntervalConfig() {
            // {1, 1} means at most one memory notification each day. A fresh array is returned on
            // each call, so a caller that changes it affects no one else.
            return new int[]{1, 1};
        }

        public boolean isMemoryNotifyEnabled() {
            return true;
        }

        public int getMemoryRepeatMode() {
            return 1;
        }

        public List<Integer> getMemoryIds() {
            // Arrays.asList gives a fixed-size list; adding to it throws
            // UnsupportedOperationException.
            return Arrays.asList(12);
        }

        public int getMemoryNotifyThreshold() {
            return 70;
        }

        /**
         * Same 20 as getBatteryNotifyThreshold, but a separate value.
         */
        public int getMaxBatteryLevel() {
            return 20;
        }

        public int getMinBackgroundApps() {
            return 5;
        }

        public int[] getBatteryIntervalConfig() {
            // Same {1, 1} shape as the memory interval: one battery notification per day, and a
            // new array on each call.
            return new int[]{1, 1};
        }

        public boolean isBatteryNotifyEnabled() {
            return true;
        }

        public int getBatteryRepeatMode() {
            return 1;
        }

        public List<Integer> getBatteryIds() {
            return Arrays.asList(13);
        }

        public int getBatteryNotifyThreshold() {
            return 20;
        }
    }
}
