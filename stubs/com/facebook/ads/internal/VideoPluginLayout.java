package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): a layout plugin
 * of the video player, told when it is attached to and detached from the player.
 */
public class VideoPluginLayout extends RelativeLayout implements VideoPlugin {
    private VideoPlayerView videoView;

    public VideoPluginLayout(Context context) {
        super(context);
    }

    protected VideoPlayerView getVideoView() {
        return videoView;
    }

    protected void onVideoAttached() {
    }

    protected void onVideoDetached() {
    }

    @Override
    public void attach(VideoPlayerView player) {
        videoView = player;
        onVideoAttached();
    }

    @Override
    public void detach(VideoPlayerView player) {
        onVideoDetached();
        videoView = null;
    }
}
