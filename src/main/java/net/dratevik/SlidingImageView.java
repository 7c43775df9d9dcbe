/*
 * Plays a looping slide animation of two images inside an inflated layout. startAnimation builds
 * an AnimatorSet that first moves one image from 100 dp left of the edge to the screen width, then
 * moves the second image back the other way. Each image is visible only during its own leg. When
 * the second leg ends, the method calls itself again, so the loop runs until stop() sets the
 * shared flag.
 */
package net.dratevik;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvolor.DisplayUtils;

import phonespeedup.fast.cleanphone.pro.R;

public class SlidingImageView extends RelativeLayout
{

    private ImageView firstImage;
    private ImageView secondImage;

    private boolean stopped = false;
    private int distance;
    private AnimatorSet animatorSet;

    public SlidingImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        View root = LayoutInflater.from(context).inflate(R.layout.d_, this, false);
        addView(root);
        bindViews(root);

        // This is the screen width in pixels, so each image travels to or from the right edge of
        // the display.
        distance = DisplayUtils.getScreenSize().x;
    }

    public void startAnimation()
    {
        animatorSet = new AnimatorSet();
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(firstImage, "x",
                -DisplayUtils.dp2px(getContext(), 100), distance);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(secondImage, "x",
                distance, -DisplayUtils.dp2px(getContext(), 100));

        firstAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);
                firstImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                firstImage.setVisibility(View.INVISIBLE);
            }
        });
        secondAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);
                secondImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                secondImage.setVisibility(View.INVISIBLE);
                // The flag is checked only here, so stop() lets the current cycle finish. It is
                // never cleared, so a later startAnimation plays a single cycle.
                if (!stopped) startAnimation();
            }
        });

        animatorSet.playSequentially(firstAnimator, secondAnimator);
        // AnimatorSet.setDuration applies to each child animation, so each leg takes 600 ms and
        // one full cycle takes 1200 ms.
        animatorSet.setDuration(600);
        animatorSet.start();
    }

    public void stop()
    {
        stopped = true;
    }


    private void bindViews(View root)
    {
        firstImage = (ImageView) root.findViewById(R.id.s2);
        secondImage = (ImageView) root.findViewById(R.id.s3);

        // The second image stays hidden until its own leg starts, so at first only the first image
        // can show.
        secondImage.setVisibility(View.INVISIBLE);
    }
}
