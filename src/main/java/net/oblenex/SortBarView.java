/*
 * A sort selector with three labels: date at index 0, size at 1 and name at 2. While collapsed,
 * only the confirmed label is shown. Every tap on a label or on the bar goes through toggleSort,
 * which alternates between expandSortTypes and collapseSortTypes according to the expanded flag.
 * Expanding widens typesLayout from one to three label widths, brings in the hidden labels and
 * turns the arrow. Collapsing reverses this and leaves one label visible. A label tapped while the
 * bar is open becomes currentIndex and is reported to the OnSortTypeListener; a tap while closed
 * only opens the bar.
 */
package net.oblenex;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolor.DisplayUtils;
import com.common.R;
import com.cyvolor.ViewAnimHelper;

public class SortBarView extends RelativeLayout {
    /**
     * Set by expandSortTypes and collapseSortTypes as soon as their animations start, not when
     * they end, so a second tap during an animation already runs the opposite direction.
     */
    private boolean expanded = false;

    /**
     * Filled by the constructor in the order date, size, name; these indexes are the values the
     * listener receives and getSelectedIndex returns.
     */
    private TextView[] sortViews = new TextView[3];

    private TextView sizeText;
    private TextView dateText;
    private TextView nameText;

    private ImageView arrowIcon;

    private OnSortTypeListener sortTypeListener;

    private RelativeLayout contentLayout;

    public interface OnSortTypeListener {
        public void onSortTypeSelected(int which);
    }

    /**
     * Updated on every label tap, whether it opened the bar or confirmed a choice;
     * setDefaultStatus also sets it.
     */
    private int selectedIndex;

    /**
     * Last confirmed choice; the bar's own click handler passes it to toggleSort, so closing the
     * bar from outside the labels keeps this label on show.
     */
    private int currentIndex;

    private LinearLayout typesLayout;

    public SortBarView(Context context) {
        this(context, null);
    }

    public SortBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortBarView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without attaching, the fields are looked up on the returned view,
        // and then the view is added as this layout's only child.
        View contentView = LayoutInflater.from(context).inflate(R.layout.appmanager_lib_sort_view, this, false);

        sizeText = (TextView) contentView.findViewById(R.id.tv_sort_size);
        dateText = (TextView) contentView.findViewById(R.id.tv_sort_date);
        nameText = (TextView) contentView.findViewById(R.id.tv_sort_name);
        arrowIcon = (ImageView) contentView.findViewById(R.id.iv_sort_arror);
        contentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_content);
        typesLayout = (LinearLayout) contentView.findViewById(R.id.ll_types);
        sortViews[0] = dateText;
        sortViews[1] = sizeText;
        sortViews[2] = nameText;
        addView(contentView);

        //默认选中 date
        setDefaultStatus(0);

        //展开和缩小排序选择
        for(int i =0;i < 3;++i){
            final int index = i;
            sortViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the bar is collapsed only the current label is visible, so the index
                    // recorded here equals currentIndex until the bar has been opened.
                    selectedIndex = index;
                    // A tap while collapsed only opens the bar; a tap made while it is open
                    // confirms the choice and tells the listener.
                    if(expanded == true) {
                        if(sortTypeListener != null) sortTypeListener.onSortTypeSelected(index);
                        currentIndex = index;
                    }
                    // Runs after the confirm step, so a confirming tap collapses around the label
                    // that has just become current.
                    toggleSort(index);
                }
            });
        }

        // A tap on the bar outside any label toggles using the confirmed index, so it never
        // changes the choice.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSort(currentIndex);

            }
        });
    }

    //修改成当前的选中状态
    private void setDefaultStatus(int which) {
        for(int i= 0;i< 3;++i){
            if(i == which){
                sortViews[i].setVisibility(VISIBLE);
            }else{
                sortViews[i].setVisibility(GONE);

            }
        }
        arrowIcon.setImageResource(R.drawable.am_icon_blue_arror);
        selectedIndex = which;
        currentIndex = which;
    }

    /**
     * `which` is the label kept (collapsing) or highlighted (expanding). It is not range-checked:
     * with a value outside 0..2, expanding shows all three labels grey, and collapsing hides all
     * three.
     */
    public void toggleSort(int which) {
        if (expanded) {
            collapseSortTypes(which);

        } else {
            expandSortTypes(which);
        }
    }

    private void expandSortTypes(final int selectedIndex) {
        // 50dp per label, from one label to three over 300 ms; at a density of 2.0 this gives
        // 100px to 300px.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(DisplayUtils.dp2px(50) , DisplayUtils.dp2px(50) * 3).setDuration(300);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // The cast needs typesLayout's params to be RelativeLayout.LayoutParams, the
                // nested type this class inherits, so typesLayout must sit in a RelativeLayout.
                LayoutParams params = (LayoutParams) typesLayout.getLayoutParams();
                params.width = value;
                typesLayout.setLayoutParams(params);
            }
        });
        widthAnimator.start();
        //动画展示
        for(int i=0;i<3;++i){
            // Each other label turns grey, becomes visible and grows horizontally from scale 0;
            // its alpha is already 1, so only the scale changes visibly.
            if(selectedIndex != i) {
                sortViews[i].setTextColor(getResources().getColor(R.color.app_manager_lib_item_app_install_time_text_color));
                sortViews[i].setVisibility(VISIBLE);
                sortViews[i].setAlpha(1);
                sortViews[i].setScaleX(0);
                ViewAnimHelper.animate(sortViews[i]).alpha(1.0F).scaleX(1.0F).setDuration(300L).start();
            }else{
                sortViews[i].setTextColor(getResources().getColor(R.color.app_manager_lib_blue));
            }
        }

        // After the 90-degree turn the rotation returns to 0 and the grey drawable replaces the
        // blue one, so the arrow's final look comes from the image rather than from a kept
        // rotation.
        ViewAnimHelper.animate(arrowIcon).rotate(90.0F).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public void run() {
                arrowIcon.setRotation(0);
                arrowIcon.setImageResource(R.drawable.am_icon_grey_arror);
            }
        }).start();
        expanded = true;
    }

    private void collapseSortTypes(final int selectedIndex) {
        ValueAnimator widthAnimator = ValueAnimator.ofInt(DisplayUtils.dp2px(50) * 3,  DisplayUtils.dp2px(50)).setDuration(300);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                LayoutParams params = (LayoutParams) typesLayout.getLayoutParams();
                params.width = value;
                typesLayout.setLayoutParams(params);
            }
        });
        widthAnimator.start();
        for(int i=0;i<3;++i){
            // The other labels shrink and fade out, and become GONE only when their animation
            // ends; the loop index is copied into a final local so the end action can use it.
            if(selectedIndex != i){
                sortViews[i].setAlpha(1);
                sortViews[i].setScaleX(1);
                final int index =i;
                ViewAnimHelper.animate(sortViews[i]).alpha(0.0F).scaleX(0.0F).setDuration(300L).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        sortViews[index].setVisibility(GONE);
                    }
                }).start();
            }else{
                // The kept label is forced visible and set back from blue to the grey colour used
                // while collapsed.
                sortViews[i].setVisibility(VISIBLE);
                sortViews[i].setTextColor(getResources().getColor(R.color.app_manager_lib_item_app_install_time_text_color));
            }
        }

         // Mirrors the expanding turn: after -90 degrees the rotation resets to 0 and the blue
         // arrow returns.
         ViewAnimHelper.animate(arrowIcon).rotate(-90.0F).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public void run() {
                arrowIcon.setRotation(0);
                arrowIcon.setImageResource(R.drawable.am_icon_blue_arror);
            }
        }).start();
        expanded = false;
    }

    /**
     * Null is allowed, because the label click handler checks for a listener before calling it.
     */
    public void setOnClickSortTypeListener(OnSortTypeListener listener) {
        sortTypeListener = listener;
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }
}
