/*
 * Gathers every figure once, in the constructor, from Build, MemoryUtils, the display metrics and
 * HardwareInfo. It keeps them as final strings that the getters return unchanged, so a new
 * instance is needed to see changed values.
 */
package com.app;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.cyvolor.FileSizeFormatter;
import com.cyvolor.MemoryUtils;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * This device's model, brand, RAM, storage, screen and back camera as display text, for the
 * device info card.
 */
public class DeviceInfo {

    private final String model;
    private final String brand;
    private final String ram;
    private final String storage;
    private final String screen;
    private final String camera;

    public DeviceInfo(Context context) {
        model = Build.MODEL;
        brand = Build.BRAND.toUpperCase();
        ram = FileSizeFormatter.format(MemoryUtils.getTotalMemory(), true, 2);
        storage = FileSizeFormatter.format(MemoryUtils.getTotalSize(Environment.getExternalStorageDirectory().getAbsolutePath()), true, 1);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Height comes first, so a portrait screen 1080 wide and 2340 tall reads "2340x1080".
        screen = metrics.heightPixels + "x" + metrics.widthPixels;
        // toPixelValue divides by 10,000 and the /100.0 then gives megapixels: 12,000,000 pixels
        // becomes 1200, then 12.0, before the string resource is appended. With no back camera the
        // text is empty. The first size lookup may open the cameras, which is slow.
        camera = HardwareInfo.hasBackCamera() ? FileSizeFormatter.toPixelValue(
                HardwareInfo.getCameraSize(Camera.CameraInfo.CAMERA_FACING_BACK)) / 100.0 + context.getString(R.string.g8) : "";
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public String getRam() {
        return ram;
    }

    public String getStorage() {
        return storage;
    }

    public String getScreen() {
        return screen;
    }

    public String getCamera() {
        return camera;
    }
}
