package com.google.android.gms.gcm;

/**
 * Stand-in for Google Play services' GCM PeriodicTask (not served here): what GcmNetworkManager
 * schedules. Network states: 0 connected, 1 unmetered, 2 any.
 */
public class PeriodicTask {
    final String tag;
    final Class<? extends GcmTaskService> service;
    final long periodSeconds;
    final int requiredNetwork;
    final boolean persisted;
    final boolean requiresCharging;
    final boolean updateCurrent;

    private PeriodicTask(Builder builder) {
        tag = builder.tag;
        service = builder.service;
        periodSeconds = builder.periodSeconds;
        requiredNetwork = builder.requiredNetwork;
        persisted = builder.persisted;
        requiresCharging = builder.requiresCharging;
        updateCurrent = builder.updateCurrent;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private String tag;
        private Class<? extends GcmTaskService> service;
        private long periodSeconds;
        private int requiredNetwork;
        private boolean persisted;
        private boolean requiresCharging;
        private boolean updateCurrent;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setPeriod(long seconds) {
            periodSeconds = seconds;
            return this;
        }

        public Builder setRequiredNetwork(int state) {
            requiredNetwork = state;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            this.persisted = persisted;
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            this.requiresCharging = requiresCharging;
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            this.updateCurrent = updateCurrent;
            return this;
        }

        /**
         * Nothing is checked here, unlike Play services, whose build() throws
         * IllegalArgumentException when the service, tag or period was never set.
         */
        public PeriodicTask build() {
            return new PeriodicTask(this);
        }
    }
}
