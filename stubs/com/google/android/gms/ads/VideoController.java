package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's VideoController (play-services-ads is not served here): the stand-in's ads
 * carry no video.
 */
public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
