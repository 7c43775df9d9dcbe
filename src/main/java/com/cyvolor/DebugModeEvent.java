package com.cyvolor;

/**
 * Events posted on the EventBus. Kind tells which quick setting changed (1 Wi-Fi, 2 connectivity,
 * 3 torch, 4 ringer, 5 Bluetooth); Changed tells that debug mode was switched on or off.
 */
public class DebugModeEvent {

    public static class Kind {
        public int value;

        public Kind(int value) {
            this.value = value;
        }
    }

    /**
     * A separate class, so EventBus subscribers receive it apart from Kind by event type.
     */
    public static class Changed {
        public boolean enabled;

        public Changed(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
