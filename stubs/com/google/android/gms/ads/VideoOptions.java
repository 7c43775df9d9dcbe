/*
 * Options are stored but nothing reads them here.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's VideoOptions (play-services-ads is not served here).
 */
public class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
