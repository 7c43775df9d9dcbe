package net.zalrefen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text that shows a memory amount on the boost screens.
 */
public class MemoryTextView extends TextView {

    public MemoryTextView(Context context) {
        super(context);
    }

    /**
     * Inflation from layout XML needs this two-argument constructor.
     */
    public MemoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
