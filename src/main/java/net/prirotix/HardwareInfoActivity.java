/*
 * Shows a hardware summary screen. loadDeviceInfo gathers static facts such as brand, model, RAM,
 * storage, resolution, CPU and camera resolution into fields, and bindViews writes them to the
 * views. Battery data arrives through ACTION_BATTERY_CHANGED broadcasts, and GPU strings come from
 * the renderer of a GLSurfaceView. Both pass their results to the handler, which updates the views
 * on the main thread: message 1 carries a battery array, and message 2 signals that the GL fields
 * are filled. Camera presence is reloaded on a TaskRunner thread and then redrawn on the UI
 * thread.
 */
package net.prirotix;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera.CameraInfo;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.cyvolor.AppContext;
import com.cyvolor.FileSizeFormatter;
import com.app.HardwareInfo;
import com.cyvolor.MemoryUtils;
import com.cyvolor.PreferenceHelper;
import com.cyvolor.TaskRunner;
import com.app.TemperatureFormatter;
import com.cyvolor.TrackedActivity;

import java.text.DecimalFormat;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import phonespeedup.fast.cleanphone.pro.R;

public class HardwareInfoActivity extends TrackedActivity
{

    private TextView brandView;
    private TextView manufacturerView;
    private TextView ramView;
    private TextView storageView;
    private TextView cameraView;
    private TextView androidVersionView;
    private TextView cpuRangeView;
    private TextView resolutionView;
    private TextView cpuFreqView;
    private TextView cpuCoresView;
    private GLSurfaceView glView;
    private TextView glVendorView;
    private TextView glRendererView;
    private TextView gpuFreqView;
    private TextView healthView;
    private TextView levelView;
    private TextView capacityView;
    private TextView voltageView;
    private TextView temperatureView;
    private TextView statusView;
    private TextView pluggedView;
    private TextView technologyView;

    /**
     * Battery design capacity in mAh, truncated to int. updateBattery scales it by the reported
     * level.
     */
    private int batteryCapacity;
    private String model;
    private String androidVersion;
    private String brand;
    private String manufacturer;
    private long storageTotal;
    private long ramTotal;

    private int screenWidth;
    private int screenHeight;

    private Toolbar toolbar;
    /**
     * Camera values come from FileSizeFormatter.toPixelValue and are cached in preferences.
     * updateCameraInfo shows them divided by 100. A value stays 0 when that camera is absent.
     */
    private int backCameraPx;
    private int frontCameraPx;
    /**
     * bindViews shows index 0 as the core count and index 1 as the CPU frequency.
     */
    private String[] cpuInfo;
    /**
     * Written on the GL thread in onSurfaceCreated and read on the main thread after message 2
     * arrives.
     */
    private String glRenderer;
    private String glVendor;

    /**
     * The handler is constructed with the activity, so it runs on the activity's creating thread,
     * the main thread. Returning false lets the default handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                updateBattery((String[]) msg.obj);
            }
            if (msg.what == 2)
            {
                // Reads the fields that GlRenderer set before it sent message 2, and appends the
                // GPU clock on a second line.
                glRendererView.setText(glRenderer + "\n" + HardwareInfo.getGpuClock() + "MHz");
                glVendorView.setText(glVendor);
            }
            return false;
        }
    });

    /**
     * Converts each battery broadcast into display strings and passes them to the handler as
     * message 1.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))
            {
                // Missing extras default to 0. Status and health codes outside the cases below
                // leave an empty string.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

                String statusString = "";
                switch (status)
                {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        statusString = getString(R.string.dl);
                        break;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusString = getString(R.string.dy);
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusString = getString(R.string.dj);
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusString = getString(R.string.di);
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusString = getString(R.string.dk);
                        break;
                }

                String healthString = "";
                switch (health)
                {
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        healthString = getString(R.string.db);
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        healthString = getString(R.string.fc);
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        healthString = getString(R.string.gl);
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        healthString = getString(R.string.ee);
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        healthString = getString(R.string.gk);
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        healthString = getString(R.string.jr);
                        break;
                }

                // Any source other than AC or USB falls to the default string, including 0, which
                // means unplugged.
                String pluggedString = "";
                switch (plugged)
                {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        pluggedString = getString(R.string.hd);
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        pluggedString = getString(R.string.he);
                        break;
                    default:
                        pluggedString = getString(R.string.jp);
                        break;
                }

                // The array positions form the contract with updateBattery: 0 health, 1 level, 2
                // scale, 3 voltage, 4 temperature, 5 status, 6 plugged, 7 technology. Voltage
                // arrives in millivolts, so 4200 becomes "4.2V". Temperature arrives in tenths of
                // a degree, so 315 becomes 31.5 before formatting.
                String[] batteryInfo = new String[]{
                        healthString,
                        "" + level,
                        "" + scale,
                        new DecimalFormat("0.0").format((float) (voltage / 1000.0)) + "V",
                        TemperatureFormatter.format(temperature / 10.0),
                        statusString,
                        pluggedString,
                        technology
                };

                // Hands the strings to the handler's message 1 branch instead of setting views
                // here.
                Message message = new Message();
                message.what = 1;
                message.obj = batteryInfo;
                handler.sendMessage(message);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa);

        initToolbar();
        loadDeviceInfo();
        // loadDeviceInfo must run first because bindViews reads the fields it fills.
        bindViews();
        HardwareInfo.init();
        // Camera loading runs off the main thread. Afterwards, updateCameraInfo re-reads camera
        // presence on the UI thread, but the pixel values still come from the fields set in
        // loadDeviceInfo.
        TaskRunner.execute(new Runnable()
        {
            @Override
            public void run()
            {
                HardwareInfo.loadCameraInfo();
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        updateCameraInfo();
                    }
                });
            }
        });
    }

    private void initToolbar()
    {
        toolbar = (Toolbar) findViewById(R.id.e8);
        toolbar.setTitle(getString(R.string.c8));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    private void loadDeviceInfo()
    {
        // Capacity is truncated to whole mAh.
        batteryCapacity = (int) HardwareInfo.getBatteryCapacity(this);
        model = android.os.Build.MODEL;
        androidVersion = Build.VERSION.RELEASE;
        // The brand is shown upper-cased.
        brand = Build.BRAND.toUpperCase();
        manufacturer = Build.MANUFACTURER;
        // Total storage is measured at the external storage directory path.
        storageTotal = MemoryUtils.getTotalSize(Environment.getExternalStorageDirectory().getAbsolutePath());
        ramTotal = MemoryUtils.getTotalMemory();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getRealSize, available from API 17, includes system decoration areas. Older devices fall
        // back to getSize, which excludes them, so the figure can be smaller there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            display.getRealSize(size);
        } else
        {
            display.getSize(size);
        }
        screenWidth = size.x;
        screenHeight = size.y;

        // A nonzero preference value is reused as a cache; zero means not cached, so the size is
        // computed once and then stored. Without that camera, the field stays 0 and nothing is
        // stored, so the check repeats on the next visit.
        if (PreferenceHelper.getInt(AppContext.getApp(), "back_camera_px", 0) != 0)
        {
            backCameraPx = PreferenceHelper.getInt(AppContext.getApp(), "back_camera_px", 0);
        } else if (HardwareInfo.hasBackCamera())
        {
            backCameraPx = FileSizeFormatter.toPixelValue(HardwareInfo.getCameraSize(CameraInfo.CAMERA_FACING_BACK));
            PreferenceHelper.putInt(AppContext.getApp(), "back_camera_px", backCameraPx);
        }
        if (PreferenceHelper.getInt(AppContext.getApp(), "front_camera_px", 0) != 0)
        {
            frontCameraPx = PreferenceHelper.getInt(AppContext.getApp(), "front_camera_px", 0);
        } else if (HardwareInfo.hasFrontCamera())
        {
            frontCameraPx = FileSizeFormatter.toPixelValue(HardwareInfo.getCameraSize(CameraInfo.CAMERA_FACING_FRONT));
            PreferenceHelper.putInt(AppContext.getApp(), "front_camera_px", frontCameraPx);
        }
        // This must be read before bindViews, which indexes positions 0 and 1.
        cpuInfo = HardwareInfo.getCpuInfo();
    }

    private void bindViews()
    {
        brandView = (TextView) findViewById(R.id.f4);
        brandView.setText(brand);

        manufacturerView = (TextView) findViewById(R.id.f5);
        manufacturerView.setText(manufacturer + " " + model);

        ramView = (TextView) findViewById(R.id.f7);
        ramView.setText(FileSizeFormatter.format(ramTotal, true, 2));

        storageView = (TextView) findViewById(R.id.f8);
        storageView.setText(FileSizeFormatter.format(storageTotal, true, 1));

        resolutionView = (TextView) findViewById(R.id.f9);
        // Height comes first, so a 1080 by 1920 point is shown as "1920x1080".
        resolutionView.setText(screenHeight + "x" + screenWidth);

        cameraView = (TextView) findViewById(R.id.f_);
        // Shows the cached camera values now; the background task refreshes this text later.
        updateCameraInfo();

        androidVersionView = (TextView) findViewById(R.id.fa);
        androidVersionView.setText(androidVersion);

        cpuFreqView = (TextView) findViewById(R.id.fb);
        cpuFreqView.setText(cpuInfo[1]);

        cpuCoresView = (TextView) findViewById(R.id.fc);
        cpuCoresView.setText(cpuInfo[0]);

        cpuRangeView = (TextView) findViewById(R.id.fd);
        cpuRangeView.setText(HardwareInfo.getMinCpuFrequency() + "MHz-" + HardwareInfo.getMaxCpuFrequency() + "MHz");

        // This surface exists to obtain a GL context. It uses a translucent RGBA8888 config with a
        // 16-bit depth buffer and is placed on top. Its renderer only reads the vendor and
        // renderer strings.
        glView = (GLSurfaceView) findViewById(R.id.g0);
        glView.setZOrderOnTop(true);
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        glView.setRenderer(new GlRenderer());

        // These two views are filled later, when message 2 arrives.
        glVendorView = (TextView) findViewById(R.id.fm);
        glRendererView = (TextView) findViewById(R.id.fn);

        gpuFreqView = (TextView) findViewById(R.id.fo);
        gpuFreqView.setText(HardwareInfo.getGpuFrequency() + "MHz");

        // These views are filled by updateBattery once the first battery broadcast is handled.
        healthView = (TextView) findViewById(R.id.fe);
        levelView = (TextView) findViewById(R.id.ff);
        capacityView = (TextView) findViewById(R.id.fg);
        voltageView = (TextView) findViewById(R.id.fh);
        temperatureView = (TextView) findViewById(R.id.fi);
        statusView = (TextView) findViewById(R.id.fj);
        pluggedView = (TextView) findViewById(R.id.fk);
        technologyView = (TextView) findViewById(R.id.fl);
    }

    @SuppressLint("SetTextI18n")
    private void updateCameraInfo()
    {
        boolean hasBackCamera = HardwareInfo.hasBackCamera();
        boolean hasFrontCamera = HardwareInfo.hasFrontCamera();
        // Each line appears only for a present camera, and the newline only when both cameras
        // exist. With back 1300 and front 500, the text is the d0 string, 13.0 and g8, then on a
        // new line f6, 5.0 and g8. With no cameras the text is empty.
        cameraView.setText((hasBackCamera ? getString(R.string.d0) +
                backCameraPx / 100.0 + getString(R.string.g8) : "") +
                (hasFrontCamera ? (hasBackCamera ? "\n" : "") +
                        getString(R.string.f6) + frontCameraPx / 100.0 + getString(R.string.g8) : ""));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        IntentFilter intf = new IntentFilter();
        intf.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once. The
        // battery views therefore fill without waiting for a change.
        registerReceiver(batteryReceiver, intf);
        // GLSurfaceView must be told about the activity's resume and pause so that its render
        // thread restarts and stops with it.
        glView.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(batteryReceiver);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        glView.onPause();
    }

    /**
     * Reads the array by the positions fixed in batteryReceiver.
     */
    private void updateBattery(String[] battery)
    {
        healthView.setText(battery[0]);
        // Integer math treats the level as a percent. For example, capacity 3000 at level 57 gives
        // 3000*57/100 = 1710, shown as "1710mAh / 57%".
        levelView.setText(batteryCapacity * Integer.valueOf(battery[1]) / 100
                + "mAh / " + battery[1] + "%");
        capacityView.setText(batteryCapacity + "mAh");
        voltageView.setText(battery[3]);
        temperatureView.setText(battery[4]);
        statusView.setText(battery[5]);
        pluggedView.setText(battery[6]);
        technologyView.setText(battery[7]);
    }

    /**
     * Draws nothing; its only job is to capture the GL strings once a surface exists.
     */
    class GlRenderer implements GLSurfaceView.Renderer
    {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config)
        {
            // Runs on the GL thread, and again whenever the surface is recreated, so message 2
            // refreshes the views each time.
            glRenderer = gl.glGetString(GL10.GL_RENDERER);
            glVendor = gl.glGetString(GL10.GL_VENDOR);
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height)
        {

        }

        @Override
        public void onDrawFrame(GL10 gl)
        {

        }
    }
}
