/*
 * Shows an animated bridge screen between boost steps. It displays a percentage, then fades and
 * scales its ring, glow and texts in once the layout is ready, and calls finishCallback three
 * seconds later. Call setPercent and setFinishCallback before the view is created: setupViews
 * reads percentValue only once, from onViewCreated, and the delayed task expects finishCallback to
 * be set.
 */
package com.cyvolor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import net.BoostActivity;
import phonespeedup.fast.cleanphone.pro.R;

public class BoostBridgeFragment extends TrackedFragment {

    private TextView subtitleText;

    private TextView percentText;

    private ImageView ringView;

    private ImageView glowView;

    /**
     * Zero until setPercent runs. Zero leaves the percent text empty and logs the B page; any
     * positive value is shown with a percent sign and logs the A page.
     */
    private int percentValue;

    private BoostActivity.ScanCallback finishCallback;

    private void bindViews(View view) {
        ringView = (ImageView) view.findViewById(R.id.j8);
        glowView = (ImageView) view.findViewById(R.id.j9);
        subtitleText = (TextView) view.findViewById(R.id.oh);
        percentText = (TextView) view.findViewById(R.id.oi);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.c9, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        setupViews();
    }

    public void setFinishCallback(BoostActivity.ScanCallback callback) {
        this.finishCallback = callback;
    }

    private void setupViews() {
        if (getView() == null) {
            return;
        }
        percentText.setTypeface(FontLoader.getBoldFont());

        if (percentValue > 0) {
            percentText.setText(percentValue + "%");
            EventTracker.logEvent("Enter_PhoneBoost_Bridge_A");
            EventStats.pageStart("PhoneBoost_Bridge_A");
        } else {
            percentText.setText("");
            EventTracker.logEvent("Enter_PhoneBoost_Bridge_B");
            EventStats.pageStart("PhoneBoost_Bridge_B");
        }

        // Waits for the first global layout so the start state is applied to laid-out views. The
        // listener removes itself at once, so the animation and the delayed callback happen only
        // once.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Ring and glow start invisible at zero scale and the texts start transparent, so
                // the animations below grow and fade each of them to full.
                ringView.setAlpha(0f);
                ringView.setScaleX(0);
                ringView.setScaleY(0);
                glowView.setAlpha(0f);
                glowView.setScaleX(0);
                glowView.setScaleY(0);
                subtitleText.setAlpha(0);
                percentText.setAlpha(0);

                // The ring overshoots slightly past full size before settling; like the other
                // three views it takes 500 ms.
                ViewAnimHelper.animate(ringView)
                        .alpha(1)
                        .scaleX(1)
                        .scaleY(1)
                        .duration(500)
                        .interpolator(new OvershootInterpolator(1.2f))
                        .start();

                ViewAnimHelper.animate(glowView)
                        .alpha(1)
                        .scaleX(1)
                        .scaleY(1)
                        .duration(500)
                        .start();

                ViewAnimHelper.animate(subtitleText)
                        .alpha(1)
                        .duration(500)
                        .start();

                ViewAnimHelper.animate(percentText)
                        .alpha(1)
                        .duration(500)
                        .start();

                // Three seconds after that first layout, control goes back to the caller through
                // finishCallback.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishCallback.onFinished();
                    }
                }, 3000);
            }
        });
    }

    // Values outside 1..99 are replaced with a random one from 1 to 49
    public void setPercent(int percent) {
        this.percentValue = percent;
        // After this call percentValue always lies between 1 and 99, so setupViews takes the A
        // branch. For example, 37 is kept, while 0 or 150 are replaced.
        if (percentValue <= 0 || percentValue >= 100) {
            percentValue = new Random().nextInt(49) + 1;
        }
    }
}
