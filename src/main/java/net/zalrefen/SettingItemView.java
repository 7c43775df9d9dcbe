/*
 * A settings row inflated from a layout; the caller fills its icon, title, content, red dot and
 * toggle views through small setters. The view keeps no toggle state. A tap only notifies the
 * listener, and the caller decides which toggle image to show through setToggleImage.
 */
package net.zalrefen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * One settings row: left icon, title, optional content text, red dot and toggle image. A tap on
 * the row goes to the OnToggleChangeListener.
 */
public class SettingItemView extends FrameLayout {

    public interface OnToggleChangeListener {
        void onToggleChanged();
    }

    private ImageView iconView;
    private TextView titleText;
    private TextView contentText;
    private ImageView redDot;
    private ImageView toggleView;
    private OnToggleChangeListener listener;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot set to true makes the layout's views children of this
        // FrameLayout, so findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.setting_item_view, this, true);
        iconView = (ImageView) findViewById(R.id.setting_item_icon);
        titleText = (TextView) findViewById(R.id.setting_item_title);
        contentText = (TextView) findViewById(R.id.setting_item_content);
        redDot = (ImageView) findViewById(R.id.setting_item_red_dot);
        toggleView = (ImageView) findViewById(R.id.setting_item_toggle);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) listener.onToggleChanged();
            }
        });
    }

    public void setLeftIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setMainTitle(int resId) {
        titleText.setText(resId);
    }

    /**
     * Setting the text also makes the content line visible; nothing in this class hides it again.
     */
    public void setContent(String text) {
        contentText.setText(text);
        contentText.setVisibility(VISIBLE);
    }

    public void setContent(int resId) {
        setContent(getContext().getString(resId));
    }

    /**
     * Sets and shows the toggle image (on/off or unit state).
     */
    public void setToggleImage(int resId) {
        toggleView.setImageResource(resId);
        showToggle();
    }

    public void showToggle() {
        toggleView.setVisibility(VISIBLE);
    }

    public void showRedDot(boolean show) {
        // GONE rather than INVISIBLE, so a hidden dot takes up no space.
        redDot.setVisibility(show ? VISIBLE : GONE);
    }

    public void setItemVisible(boolean visible) {
        // GONE removes the whole row from the layout, so the rows around it close up.
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnToggleChangeListener(OnToggleChangeListener listener) {
        this.listener = listener;
    }
}
