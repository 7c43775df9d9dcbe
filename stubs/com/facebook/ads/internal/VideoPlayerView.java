package com.facebook.ads.internal;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.facebook.ads.VideoStartReason;

/**
 * Stand-in for a Facebook Audience Network SDK internal (the SDK is not loaded here): the video player: a
 * VideoView whose state changes are posted on its event bus, with a progress event every 250 ms
 * while it plays.
 */
public class VideoPlayerView extends RelativeLayout {
    private final VideoView videoView;
    private final VideoEventBus eventBus = new VideoEventBus();
    private VideoState state = VideoState.IDLE;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (state != VideoState.STARTED) return;
            eventBus.post(new VideoProgressEvent());
            postDelayed(this, 250);
        }
    };

    public VideoPlayerView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = VideoState.PLAYBACK_COMPLETED;
                eventBus.post(new VideoCompletedEvent());
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = VideoState.ERROR;
                return true;
            }
        });
    }

    public VideoEventBus getEventBus() {
        return eventBus;
    }

    public VideoState getState() {
        return state;
    }

    public void start(VideoStartReason reason) {
        videoView.start();
        state = VideoState.STARTED;
        eventBus.post(new VideoStartedEvent());
        removeCallbacks(progress);
        post(progress);
    }

    public void pause(boolean byUser) {
        videoView.pause();
        state = VideoState.PAUSED;
        eventBus.post(new VideoPausedEvent());
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPositionInMillis() {
        return videoView.getCurrentPosition();
    }
}
