/*
 * Coordinates a header, a bottom view and an optional FAB during nested scrolling, keeping its
 * state in fields that earlier callbacks set. onDependentViewChanged finds the header and bottom
 * views inside a NestedScrollView or DrawerLayout child and records the header's height as the
 * collapsed baseline; the later callbacks skip any view that is still null. During a scroll,
 * unconsumed downward pull grows the header and unconsumed upward push shifts the bottom view,
 * each with a resistance that reaches zero at 500 of stretch. onStopNestedScroll animates both
 * back over 200 ms.
 */
package memory.fastclean.booster.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.cyvolor.ViewAnimHelper;

import net.button.FloatingButton;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * CoordinatorLayout behavior giving overscroll stretch to a header, a rubber-band shift to a
 * bottom view, and FAB scaling with scroll.
 */
public class ScrollAnimBehavior extends CoordinatorLayout.Behavior<View> {

    private View headerView;
    private View bottomView;
    private FloatingButton fabView;

    /**
     * Header height read in onDependentViewChanged; both the stretch resistance and the snap-back
     * target are measured from it.
     */
    private int collapsedHeight;
    /**
     * Distance over which the FAB scale falls from 1 to 0: the bottom view's measured height minus
     * the scrolling target's height.
     */
    private float scrollRange;

    public ScrollAnimBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollAnimBehavior() {
        super();
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Depending on every sibling makes onDependentViewChanged fire on any sibling change,
        // refreshing the cached views each time.
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (child instanceof NestedScrollView || child instanceof DrawerLayout) {
            headerView = child.findViewById(R.id.kw);
            bottomView = child.findViewById(R.id.ed);
            // Read on every call, so the baseline follows the header's height at that moment.
            collapsedHeight = headerView.getHeight();
        }

        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {

        if (bottomView != null) {
            scrollRange = bottomView.getMeasuredHeight() - target.getHeight();

            if (fabView != null && target instanceof NestedScrollView) {
                final NestedScrollView nestedScrollView = (NestedScrollView) target;
                nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Example: scrollRange 400 and scrollY 100 give scale 0.75; scrolling past
                        // 400 clamps to 0, and a negative scrollY clamps to 1.
                        float scrollFrac = (1 - (nestedScrollView.getScrollY() / scrollRange));
                        if (scrollFrac < 0) {
                            scrollFrac = 0;
                        } else if (scrollFrac > 1) {
                            scrollFrac = 1;
                        }
                        fabView.setScaleX(scrollFrac);
                        fabView.setScaleY(scrollFrac);
                    }
                });
            }
        }
        // Returning true accepts nested scrolls on any axis, so onNestedScroll and
        // onStopNestedScroll are delivered for all of them.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0 && headerView != null) {
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            // Growth per event is scaled by 1 − stretch/500. Example: collapsedHeight 300, height
            // 300 and dyUnconsumed −20 give 320; at height 550 the factor is 0.5, so the same pull
            // adds 10; at 800 it adds nothing.
            layoutParams.height = (int) (layoutParams.height - dyUnconsumed * (1 - (layoutParams.height - collapsedHeight) / 500f));
            headerView.setLayoutParams(layoutParams);
        } else if (dyUnconsumed > 0 && bottomView != null) {
            float translation = bottomView.getTranslationY();
            // Translation goes negative as the view moves up, so the ratio falls toward zero.
            // Example: translation 0 and dyUnconsumed 20 move it to −20; at −250 the same push
            // moves it only 10 further.
            float resistanceRatio = 1 + (translation / 500f);
            float scrollDy = -1 * dyUnconsumed * resistanceRatio;
            bottomView.setTranslationY(translation + scrollDy);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        if (headerView != null) {
            final ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            // Animates from whatever height the stretch reached back to collapsedHeight, writing
            // into the same LayoutParams object on every frame.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.height, collapsedHeight)
                    .setDuration(200);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.height = (int) animation.getAnimatedValue();
                    headerView.setLayoutParams(layoutParams);
                }
            });
            valueAnimator.setInterpolator(new DecelerateInterpolator());

            valueAnimator.start();
        }

        if (bottomView != null) {
            ViewAnimHelper.animate(bottomView)
                    .translationY(0)
                    .duration(200)
                    .interpolator(new DecelerateInterpolator())
                    .start();
        }
    }
}
