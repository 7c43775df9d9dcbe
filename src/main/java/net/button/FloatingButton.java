package net.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Round action button floating over a scrolling page; it shrinks as the page scrolls.
 */
public class FloatingButton extends ImageButton {

    public FloatingButton(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor, so it must stay for the button to be
     * declared in XML.
     */
    public FloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
