package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's MediaViewListener: video events of a MediaView (the
 * stand-in's ads carry no video, so none is sent).
 */
public interface MediaViewListener {
    void onComplete(MediaView mediaView);

    void onPause(MediaView mediaView);

    void onPlay(MediaView mediaView);

    void onVolumeChange(MediaView mediaView, float volume);

    void onEnterFullscreen(MediaView mediaView);

    void onFullscreenForeground(MediaView mediaView);

    void onFullscreenBackground(MediaView mediaView);

    void onExitFullscreen(MediaView mediaView);
}
