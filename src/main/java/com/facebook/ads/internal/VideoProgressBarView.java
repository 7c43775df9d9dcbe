/*
 * Shows a video's playback position as a horizontal ProgressBar, with progress stored in units of
 * 1/10000 of the duration. attach subscribes four handlers to the player's event bus. Progress and
 * pause events animate the bar linearly toward 250 ms past the current position, a start event
 * stops any running animation, and a completion event resets the bar to zero. lastProgress keeps
 * the last position shown, so older or repeated positions are skipped. detach and release drop the
 * handlers and references.
 */
package com.facebook.ads.internal;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Horizontal progress bar that follows the playback progress of a video.
 */
public class VideoProgressBarView extends RelativeLayout implements VideoPlugin {

    /**
     * Computed once, when the class is initialized, as 6 times ViewUtils.density, truncated.
     */
    private static final int DEFAULT_HEIGHT = (int) (6 * ViewUtils.density);
    private ProgressBar progressBar;
    private ObjectAnimator progressAnimator;
    private VideoPlayerView player;

    /**
     * Every handler cancels the previous animation before deciding whether to start a new one, so
     * at most one progress animator runs.
     */
    private EventSubscriber progressListener = new VideoProgressSubscriber() {
        @Override
        public void handle(VideoProgressEvent event) {
            if (player != null) {
                int duration = player.getDuration();
                int progressInMillis = player.getCurrentPositionInMillis();
                cancelAnimation();
                // Positions not past the last one shown, and positions at or beyond the end, are
                // ignored. The second test also keeps a zero duration out of the divisions below
                // when the position is not negative.
                if (lastProgress.get() >= progressInMillis || duration <= progressInMillis) {
                    return;
                }
                // Progress runs from 0 to 10000. For example, 3000ms of 12000ms gives 2500,
                // animated toward 3250ms, which gives 2708. The multiplication is done in long so
                // that positions past about 214748ms do not overflow.
                int from = (int) (progressInMillis * 10000L / duration);
                int to = (int) (Math.min(progressInMillis + 250, duration) * 10000L / duration);

                progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", from, to);
                // The animation lasts at most 250 ms and no longer than the time left; for
                // example, 11900 of 12000 ms animates for 100 ms up to the full 10000.
                progressAnimator.setDuration(Math.min(250, duration - progressInMillis));
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.start();
                // Recorded after starting, so the next event must report a later position to move
                // the bar.
                lastProgress.set(progressInMillis);
            }
        }
    };
    private EventSubscriber startedListener = new VideoStartedSubscriber() {
        @Override
        public void handle(VideoStartedEvent event) {
            // Only stops the running animation; the bar stays where it was and lastProgress is
            // kept.
            cancelAnimation();
        }
    };
    private EventSubscriber pausedListener = new VideoPausedSubscriber() {
        @Override
        public void handle(VideoPausedEvent event) {
            if (player != null) {
                int duration = player.getDuration();
                int progressInMillis = player.getCurrentPositionInMillis();
                cancelAnimation();
                if (lastProgress.get() >= progressInMillis || duration <= progressInMillis) {
                    return;
                }
                // Same mapping as the progress handler, so a pause still brings the bar up to the
                // paused position.
                int from = (int) (progressInMillis * 10000L / duration);
                int to = (int) (Math.min(progressInMillis + 250, duration) * 10000L / duration);

                progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", from, to);
                progressAnimator.setDuration(Math.min(250, duration - progressInMillis));
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.start();
                lastProgress.set(progressInMillis);

            }
        }
    };
    private EventSubscriber completedListener = new VideoCompletedSubscriber() {
        @Override
        public void handle(VideoCompletedEvent event) {
            if (player != null) {
                cancelAnimation();
                // A zero-duration animator from 0 to 0 sets progress to 0 immediately, through the
                // same property path as the other handlers.
                progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 0);
                progressAnimator.setDuration(0);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.start();
                // Reset to 0 rather than -1, so a following event at position 0 is skipped until
                // playback passes it.
                lastProgress.set(0);
            }
        }
    };

    /**
     * Starts at -1 so that the first event, even at position 0, passes the check.
     */
    private AtomicInteger lastProgress = new AtomicInteger(-1);

    public VideoProgressBarView(Context context) {
        this(context, DEFAULT_HEIGHT, 0xff4080ff, 0);
    }

    public VideoProgressBarView(Context context, int progressHeightPx, int progressColor,
                                int progressBackgroundColor) {
        super(context);
        // The horizontal style attribute gives a determinate bar rather than a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, progressHeightPx);
        progressBar.setLayoutParams(params);
        setColors(progressColor, progressBackgroundColor);
        // progress is kept in units of 1/10000 of the video duration
        progressBar.setMax(10000);
        addView(progressBar);
    }

    public void setColors(int progressColor, int progressBackgroundColor) {
        ColorDrawable backgroundDrawable = new ColorDrawable(progressBackgroundColor);
        // The secondary layer shares the background color, so any secondary progress is not
        // visible.
        ColorDrawable secondaryProgressDrawable = new ColorDrawable(progressBackgroundColor);
        ColorDrawable progressDrawable = new ColorDrawable(progressColor);
        // ProgressBar sets this layer's level in proportion to progress. With scale 1.0, the drawn
        // width follows the level from the start edge, and -1 leaves the height unscaled.
        ScaleDrawable progress = new ScaleDrawable(progressDrawable, Gravity.START,
                1.0f, -1);
        Drawable[] layers = new Drawable[3];

        layers[0] = backgroundDrawable;
        layers[1] = secondaryProgressDrawable;
        layers[2] = progress;

        LayerDrawable drawable = new LayerDrawable(layers);
        // ProgressBar looks up its layers by these ids.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.secondaryProgress);
        drawable.setId(2, android.R.id.progress);

        progressBar.setProgressDrawable(drawable);
    }

    private void cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            // setTarget(null) drops the animator's reference to the bar; a cancelled
            // ObjectAnimator leaves the property at its current value.
            progressAnimator.setTarget(null);
            progressAnimator = null;
            progressBar.clearAnimation();
        }
    }

    @Override
    public void attach(VideoPlayerView player) {
        this.player = player;
        // player is set before registering, since every handler returns early while it is null.
        player.getEventBus().register(startedListener, pausedListener, progressListener, completedListener);
    }

    @Override
    public void detach(VideoPlayerView player) {
        player.getEventBus().unregister(progressListener, pausedListener, startedListener, completedListener);
        this.player = null;
    }

    /**
     * Stops the progress animation and clears references to the progress bar and the player.
     */
    public void release() {
        // With player cleared, handlers that still fire skip all work and never touch the nulled
        // progress bar.
        cancelAnimation();
        progressBar = null;
        player = null;
    }
}
