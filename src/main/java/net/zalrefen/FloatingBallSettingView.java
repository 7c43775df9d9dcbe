/*
 * A settings row with a title and a checkbox that controls one of five device switches, chosen by
 * an integer type: 1 Wi-Fi, 2 the SwitchController switch, 3 the torch, 4 sound and 5 Bluetooth.
 * setInfo runs bindItem, which sets the title and checkbox drawable, then updateState, which reads
 * the live state into the checkbox, then setClickAction, which installs the handler. A click logs
 * an event and then acts. Wi-Fi and torch only send a broadcast. The other switches are changed
 * directly, and the checkbox is turned back when SwitchController reports that it is unsupported
 * or that setting it failed.
 */
package net.zalrefen;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolor.AppContext;
import com.cyvolor.EventTracker;
import com.cyvolor.FlashlightController;
import com.cyvolor.Logger;
import com.common.QuickSwitchUtils;
import com.common.SwitchController;
import com.cyvolor.TorchController;
import com.cyvolor.WifiController;

import phonespeedup.fast.cleanphone.pro.R;

public class FloatingBallSettingView extends LinearLayout {
    private TextView titleView;
    private CheckBox checkBox;
    private long lastUpdate =0 ;

    public FloatingBallSettingView(Context context) {
        this(context, null);
    }

    public FloatingBallSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingBallSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    /**
     * Replaces any earlier click listener on the checkbox, so binding again with another type
     * changes what a click does. The CheckBox has already toggled itself when onClick runs, so
     * isChecked is the state the user asked for.
     */
    private void setClickAction(final int type) {
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = checkBox.isChecked();
                // Types outside 1..5 log nothing and leave the checkbox as toggled.
                switch (type) {
                    case 1: {
                        EventTracker.track(" Click_FunctionKey_FloatingWidget", "1");
                        // Nothing is changed here; the checkbox keeps its toggled state until
                        // updateState reads the real Wi-Fi state again.
                        Intent intent = new Intent("mobi.supo.cleaner.action.wifi");
                        getContext().sendBroadcast(intent);
                    }
                    break;
                    case 2: {
                        EventTracker.track(" Click_FunctionKey_FloatingWidget", "2");
                        // When the switch is unsupported, a toast is shown and the checkbox is
                        // turned back, so it keeps showing the actual state.
                        if (!SwitchController.getInstance().isSupported()) {
                            Toast.makeText(getContext(), R.string.jb, Toast.LENGTH_SHORT).show();
                            checkBox.setChecked(! isChecked);
                            return;
                        }
                        // A false result also turns the checkbox back to its earlier state.
                        boolean result = SwitchController.getInstance().setEnabled(getContext(), isChecked);
                        if (!result)
                            checkBox.setChecked(! isChecked);
                    }
                    break;
                    case 3: {
                        EventTracker.track(" Click_FunctionKey_FloatingWidget", "3");

                        Intent intent = new Intent("mobi.supo.cleaner.action.torch");
                        getContext().sendBroadcast(intent);
                    }
                    break;
                    case 4:
                        EventTracker.track(" Click_FunctionKey_FloatingWidget", "4");
                        // After the sound mode is set, the title is switched to the string for
                        // that mode, as bindItem and updateState do.
                        QuickSwitchUtils.setSoundOn(AppContext.getApp(), isChecked);
                        if (isChecked)
                        {
                            setText(R.string.ev);
                        }else
                            setText(R.string.ew);
                        break;
                    case 5:
                        EventTracker.track(" Click_FunctionKey_FloatingWidget", "5");
                        // The result is not checked, so the checkbox keeps the requested state
                        // even if Bluetooth does not change.
                        QuickSwitchUtils.setBluetoothOn(isChecked);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initViews() {
        // Inflated with attachToRoot true, so the returned view is this row and the lookups search
        // its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.df, this, true);
        checkBox = (CheckBox) view.findViewById(R.id.se);
        titleView = (TextView) view.findViewById(R.id.sf);
    }

    private void setText(String text) {
        titleView.setText(text);
    }

    private void setText(int id) {
        titleView.setText(id);
    }

    private void setButtonDrawable(int resId) {
        checkBox.setButtonDrawable(resId);
    }



    /**
     * Public so a caller can refresh the checkbox after the state changes elsewhere. The type must
     * match the one given to setInfo, because this method does not change the drawable or the
     * click action.
     */
    public void updateState(int type) {

        switch (type) {
            case 1:
                // An adapter that is still enabling counts as on, so the checkbox does not show a
                // transient off state.
                checkBox.setChecked(WifiController.getInstance(getContext()).getWifiState() == WifiManager.WIFI_STATE_ENABLED || WifiController.getInstance(getContext()).getWifiState() == WifiManager.WIFI_STATE_ENABLING);
                break;
            case 2:
                // An unsupported switch is always shown as unchecked.
                if (!SwitchController.getInstance().isSupported()) {
                    checkBox.setChecked(false);
                    break;
                }
                checkBox.setChecked(SwitchController.getInstance().isEnabled());
                break;
            case 3:
                // On API 23 and later the state comes from TorchController; on older versions it
                // comes from FlashlightController.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
                    checkBox.setChecked(TorchController.getInstance(getContext()).isOn());
                else checkBox.setChecked(FlashlightController.getInstance().isOn());

                break;
            case 4:
                checkBox.setChecked(QuickSwitchUtils.isSoundOn(AppContext.getApp()));
                if (QuickSwitchUtils.isSoundOn(AppContext.getApp()))
                {  setText(R.string.ev);}else {setText(R.string.ew);}
                break;
            case 5:
                Logger.info(new Object[]{"FloatingBallSettingView", "TYPE_BLUETOOTH" + QuickSwitchUtils.getBluetoothState() + QuickSwitchUtils.isBluetoothOn()});
                checkBox.setChecked(QuickSwitchUtils.isBluetoothOn());
                break;
            default:
                break;
        }
    }

    /**
     * The entry point for a row: it must be called before the row shows anything or reacts to
     * clicks.
     */
    public void setInfo(int type) {
        bindItem(type);
    }

    private void bindItem(int type) {

        switch (type) {
            case 1:
                setText("Wi-Fi");
                setButtonDrawable(R.drawable.cp);
                break;
            case 2:
                setText(R.string.eu);
                setButtonDrawable(R.drawable.cm);
                break;
            case 3:
                setText(R.string.d3);
                setButtonDrawable(R.drawable.co);
                break;
            case 4:
                if (QuickSwitchUtils.isSoundOn(AppContext.getApp()))
                    setText(R.string.ev);
                else
                    setText(R.string.ew);

                setButtonDrawable(R.drawable.cn);
                break;
            case 5:
                setText(R.string.et);
                setButtonDrawable(R.drawable.cl);
                break;
            default:break;
        }
        // The state is set before the listener is installed, and setChecked does not fire an
        // OnClickListener, so binding never triggers a switch action.
        updateState(type);
        setClickAction(type);
    }

}
