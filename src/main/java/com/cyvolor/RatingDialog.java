/*
 * A five-star rating dialog. Tapping a star sets the current score, fills the stars up to it,
 * plays a happy or sad SVGA asset and logs an event. Confirm logs the score, opens the app store
 * page for a score of 5 or shows a toast for a lower one, and closes the dialog; refuse logs and
 * closes. starNum starts at 5, so confirming without touching a star counts as a top score.
 */
package com.cyvolor;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import net.zalrefen.SvgaView;

import phonespeedup.fast.cleanphone.pro.R;

public class RatingDialog extends Dialog implements View.OnClickListener {

    interface RatingListener {
    }

    private final String tag = RatingDialog.class.getSimpleName();

    private View refuseButton;

    private int starNum = 5;
    /**
     * Drawable ids for lit and unlit stars, set in initViews before any click can arrive.
     */
    private int starOnDrawable = 0;
    private int starOffDrawable = 0;

    private ImageView star1, star2, star3, star4, star5;
    private View confirmButton, tipView;

    private SvgaView svgaView;

    private AnimatorSet animator;

    public RatingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.bx, null);
        // Clears the decor view background so only the inflated layout is visible.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(root);
        initViews(root);
    }

    private void initViews(View root) {

        svgaView = root.findViewById(R.id.o5);
        tipView = root.findViewById(R.id.o1);

        star1 = root.findViewById(R.id.nw);
        star2 = root.findViewById(R.id.nx);
        star3 = root.findViewById(R.id.ny);
        star4 = root.findViewById(R.id.nz);
        star5 = root.findViewById(R.id.o0);
        refuseButton = root.findViewById(R.id.o4);
        confirmButton = root.findViewById(R.id.o3);

        // All seven views share this dialog as listener; onClick tells them apart by view id.
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        starOffDrawable = R.drawable.p3;
        starOnDrawable = R.drawable.p2;

    }

    private void setStarNum(int num) {
        Log.d(tag, "changeStarNum : " + num);

        tipView.setVisibility(View.GONE);
        starNum = num;

        // The first star is lit for any score, since the lowest score is 1.
        star1.setImageResource(starOnDrawable);
        star2.setImageResource(num >= 2 ? starOnDrawable : starOffDrawable);
        star3.setImageResource(num >= 3 ? starOnDrawable : starOffDrawable);
        star4.setImageResource(num >= 4 ? starOnDrawable : starOffDrawable);
        star5.setImageResource(num >= 5 ? starOnDrawable : starOffDrawable);

        // Only 5 counts as good: tapping the fourth star plays the sad asset and logs
        // gp_five_below_click.
        if (num >= 5) {
            svgaView.playAsset("gif_score_good.svga");
            EventTracker.logEvent("gp_five_click");
        } else {
            svgaView.playAsset("gif_score_sad.svga");
            EventTracker.logEvent("gp_five_below_click");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.nw:
                setStarNum(1);
                break;
            case R.id.nx:
                setStarNum(2);
                break;
            case R.id.ny:
                setStarNum(3);
                break;
            case R.id.nz:
                setStarNum(4);
                break;
            case R.id.o0:
                setStarNum(5);
                break;
            case R.id.o3:
                EventTracker.logEvent("score_clicked");
                // All stars are switched to the unlit drawable before the dialog closes.
                star1.setImageResource(R.drawable.p3);
                star2.setImageResource(R.drawable.p3);
                star3.setImageResource(R.drawable.p3);
                star4.setImageResource(R.drawable.p3);
                star5.setImageResource(R.drawable.p3);

                // starNum holds the last star tapped, or the initial 5 if none was tapped.
                if (starNum >= 5) {
                    EventTracker.logEvent("score_gogp");
                    PermissionHelper.openAppStore(getContext());
                } else {
                    // The score goes along as a string label, for example "3" for three stars.
                    EventTracker.logEvent("score_dismiss", "" + starNum);
                    Toast.makeText(getContext(), R.string.i4, Toast.LENGTH_SHORT).show();
                }

                // Dismissed on both branches after the event and the store or toast action.
                dismiss();

                break;
            case R.id.o4:
                EventTracker.logEvent("score_refuse");
                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the listener and stops any animator once the dialog leaves the window.
        if (listener != null) {
            listener = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private RatingListener listener;
}
