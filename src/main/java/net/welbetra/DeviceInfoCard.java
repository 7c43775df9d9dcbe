/*
 * A card view that inflates its layout into itself, binds six text views in the constructor and
 * logs a show event. setInfo then copies the model, brand, RAM, storage, screen and camera strings
 * of a DeviceInfo into those views.
 */
package net.welbetra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.DeviceInfo;
import com.cyvolor.EventTracker;

import phonespeedup.fast.cleanphone.pro.R;

public class DeviceInfoCard extends FrameLayout
{

    private TextView modelView;
    private TextView brandView;
    private TextView ramView;
    private TextView storageView;
    private TextView screenView;
    private TextView cameraView;

    public DeviceInfoCard(Context context)
    {
        this(context, null);
    }

    public DeviceInfoCard(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DeviceInfoCard(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.db, this);
        bindViews();
        // Logged once per constructed card, including each inflation from XML, not once per
        // setInfo call.
        EventTracker.track("Show_Deviceinfo_Card");
    }

    /**
     * The views are bound in the constructor, so this can be called any time after construction.
     * info must be non-null.
     */
    public void setInfo(DeviceInfo info)
    {
        modelView.setText(info.getModel());
        brandView.setText(info.getBrand());
        ramView.setText(info.getRam());
        storageView.setText(info.getStorage());
        screenView.setText(info.getScreen());
        cameraView.setText(info.getCamera());
    }

    private void bindViews()
    {
        modelView = (TextView) findViewById(R.id.s5);
        brandView = (TextView) findViewById(R.id.s6);
        ramView = (TextView) findViewById(R.id.s7);
        storageView = (TextView) findViewById(R.id.s8);
        screenView = (TextView) findViewById(R.id.s9);
        cameraView = (TextView) findViewById(R.id.s_);
    }
}
