package com.cyvolor;

/**
 * Posted by the settings screen when a notification switch changes: type 2 is the resident
 * notification bar, type 1 the reminders; open is the new state.
 */
public class NoticeEvent {
    public boolean open;
    /**
     * BackgroundService acts only on type 2 and ignores any other type.
     */
    public int type;

    public NoticeEvent(boolean open, int type) {
        this.open = open;
        this.type = type;
    }
}
