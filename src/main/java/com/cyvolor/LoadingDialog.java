/*
 * A Dialog that shows a fixed layout over a transparent window background and cannot be dismissed
 * by touching outside it.
 */
package com.cyvolor;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import phonespeedup.fast.cleanphone.pro.R;

public class LoadingDialog extends Dialog {

    private AnimatorSet animator;

    public LoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dp);
        // Replaces the default dialog background so only the layout's own content is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running animator when the dialog leaves the window.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

}
