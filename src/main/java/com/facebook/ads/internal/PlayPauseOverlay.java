/*
 * A round 72dp play/pause control centred over a video. It draws a translucent circle and places a
 * PlayPauseIconView in its middle. Once a video is attached, it listens on the video's event bus
 * to switch the icon. Its click handler starts or pauses playback depending on the video's state.
 * onVideoDetached removes the click handler and the same three subscribers that onVideoAttached
 * registered.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.VideoStartReason;

public class PlayPauseOverlay extends VideoPluginLayout {

    private final Paint circlePaint;
    private final PlayPauseIconView playPauseIcon;

    /**
     * Started and completed events show the checked triangle icon; paused events show the pause
     * bars.
     */
    private final VideoStartedSubscriber startedListener = new VideoStartedSubscriber() {
        @Override
        public void handle(VideoStartedEvent event) {
            playPauseIcon.setChecked(true);
        }
    };
    private final VideoPausedSubscriber pausedListener = new VideoPausedSubscriber() {
        @Override
        public void handle(VideoPausedEvent event) {
            playPauseIcon.setChecked(false);
        }
    };
    private final VideoCompletedSubscriber completedListener = new VideoCompletedSubscriber() {
        @Override
        public void handle(VideoCompletedEvent event) {
            playPauseIcon.setChecked(true);
        }
    };

    public PlayPauseOverlay(Context context) {
        this(context, false);
    }

    public PlayPauseOverlay(Context context, boolean dark) {
        super(context);
        this.playPauseIcon = new PlayPauseIconView(context, dark);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 23.76dp square, truncated to whole pixels; at density 2 that is 47px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (23.76 * metrics.density),
                (int) (23.76 * metrics.density));

        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        playPauseIcon.setLayoutParams(params);
        // Starts checked, so the triangle is drawn before any event arrives.
        playPauseIcon.setChecked(true);
        // A non-clickable child does not consume touches, so taps reach the overlay's own click
        // listener.
        playPauseIcon.setClickable(false);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        if (dark) {
            // Black with alpha 0x99 for the dark variant; otherwise white at alpha 204 of 255.
            circlePaint.setColor(0x99000000);
        } else {
            circlePaint.setColor(0xffffffff);
            circlePaint.setAlpha(204);
        }
        ViewUtils.setBackgroundColor(this, 0);

        addView(playPauseIcon);
        setGravity(Gravity.CENTER);

        params = new RelativeLayout.LayoutParams(
                (int) (72.0 * metrics.density),
                (int) (72.0 * metrics.density)
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle's diameter is the smaller padded side, so it stays round in a non-square
        // view. For example, 144x144px with no padding gives centre (72, 72) and radius 72;
        // integer division drops half a pixel for odd sizes.
        int w = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        canvas.drawCircle(w / 2 + getPaddingLeft(), w / 2 + getPaddingTop(), w / 2, circlePaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onVideoAttached() {
        super.onVideoAttached();
        if (getVideoView() != null) {
            // Registration is skipped when no video view is present, but the click listener below
            // is still installed and checks again on each click.
            getVideoView().getEventBus().register(startedListener, pausedListener, completedListener);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getVideoView() != null) {
                    // A prepared, idle, paused or completed video starts as user-started, a
                    // started one pauses, and any other state ignores the click.
                    switch (getVideoView().getState()) {
                        case PREPARED:
                        case IDLE:
                        case PAUSED:
                        case PLAYBACK_COMPLETED:
                            getVideoView().start(VideoStartReason.USER_STARTED);
                            break;
                        case STARTED:
                            getVideoView().pause(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onVideoDetached() {
        setOnClickListener(null);
        if (getVideoView() != null) {
            // The same subscriber instances as in onVideoAttached are unregistered, in a different
            // order.
            getVideoView().getEventBus().unregister(completedListener, pausedListener, startedListener);
        }
        super.onVideoDetached();
    }
}
