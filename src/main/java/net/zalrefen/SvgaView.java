package net.zalrefen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Shows the rating dialog's SVGA animation. No SVGA player is available here, so the view shows
 * a plain placeholder image for the asset it is asked to play.
 */
public class SvgaView extends ImageView {

    public SvgaView(Context context) {
        super(context);
    }

    public SvgaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The asset name is kept only as the content description; the image is the same for every
     * asset.
     */
    public void playAsset(String assetName) {
        setContentDescription(assetName);
        setImageResource(R.drawable.svga_placeholder);
    }
}
