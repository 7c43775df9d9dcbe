package com.app;

import android.content.Context;
import android.hardware.Camera;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

/**
 * Reads hardware figures for the equipment information screen: cameras, CPU and GPU clocks
 * (from /sys, 0 when unreadable) and the battery's design capacity.
 */
@SuppressWarnings("deprecation")
public class HardwareInfo {

    /**
     * -1 means no camera with that facing was found.
     */
    private static int backCameraId = -1;
    private static int frontCameraId = -1;
    /**
     * Set by init. The lazy getters run init only the first time and reuse the ids after that,
     * until init is called again.
     */
    private static boolean camerasFound;
    private static long backCameraSize;
    private static long frontCameraSize;
    /**
     * Cleared by init so that the next getCameraSize reopens the cameras after a rescan.
     */
    private static boolean cameraSizesLoaded;

    // Finds the back and front camera ids (cheap, no camera is opened); their sizes are read again.
    public static synchronized void init() {
        cameraSizesLoaded = false;
        backCameraId = -1;
        frontCameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Only the first camera of each facing is kept. Any further back or front cameras are
        // ignored.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && backCameraId < 0) {
                backCameraId = i;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && frontCameraId < 0) {
                frontCameraId = i;
            }
        }
        camerasFound = true;
    }

    // Opens each camera once to read its largest picture size; slow, so callers run it off the UI thread.
    public static synchronized void loadCameraInfo() {
        if (!camerasFound) {
            init();
        }
        // A camera that fails to open counts as size 0. The sizes are still marked loaded, so it
        // is not retried until init runs again.
        backCameraSize = largestPictureSize(backCameraId);
        frontCameraSize = largestPictureSize(frontCameraId);
        cameraSizesLoaded = true;
    }

    public static synchronized boolean hasBackCamera() {
        if (!camerasFound) {
            init();
        }
        return backCameraId >= 0;
    }

    public static synchronized boolean hasFrontCamera() {
        if (!camerasFound) {
            init();
        }
        return frontCameraId >= 0;
    }

    // Pixels of the largest picture the camera facing that way takes, e.g. 4000x3000 gives 12000000
    public static synchronized long getCameraSize(int facing) {
        // The first call blocks while both cameras are opened. All the getters lock the class, so
        // concurrent callers wait for it.
        if (!cameraSizesLoaded) {
            loadCameraInfo();
        }
        // Any facing other than front returns the back camera's size.
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? frontCameraSize : backCameraSize;
    }

    private static long largestPictureSize(int cameraId) {
        if (cameraId < 0) {
            return 0;
        }
        long largest = 0;
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
                // The cast makes the product a long before multiplying, so large sizes cannot
                // overflow int.
                largest = Math.max(largest, (long) size.width * size.height);
            }
        } catch (Exception e) {
            // The camera is in use or not allowed: its size stays unknown.
        } finally {
            // Releasing in finally frees the camera for other apps even when reading the
            // parameters throws.
            if (camera != null) {
                camera.release();
            }
        }
        return largest;
    }

    // {cores, top frequency}, e.g. {"8", "2.4GHz"}
    public static String[] getCpuInfo() {
        // kHz is divided by 1000 for MHz and by 1000.0 again for GHz, e.g. 2400000 gives "2.4GHz".
        // An unreadable file gives "0.0GHz". Locale.US keeps the decimal mark a dot.
        return new String[]{String.valueOf(Runtime.getRuntime().availableProcessors()),
                String.format(Locale.US, "%.1fGHz", getMaxCpuFrequency() / 1000.0)};
    }

    // MHz
    public static long getMinCpuFrequency() {
        // Only cpu0 is read. The file holds kHz and integer division drops the remainder, e.g.
        // 300000 gives 300.
        return readLong("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq") / 1000;
    }

    // MHz
    public static long getMaxCpuFrequency() {
        return readLong("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq") / 1000;
    }

    // Highest GPU clock in MHz
    public static long getGpuFrequency() {
        // The file holds Hz, e.g. 710000000 gives 710.
        return readLong("/sys/class/kgsl/kgsl-3d0/max_gpuclk") / 1000000;
    }

    // Current GPU clock in MHz
    public static long getGpuClock() {
        return readLong("/sys/class/kgsl/kgsl-3d0/gpuclk") / 1000000;
    }

    // Design capacity in mAh from the system power profile, 0 when unknown
    public static double getBatteryCapacity(Context context) {
        try {
            // PowerProfile is a hidden class reached by reflection. A missing class or method, a
            // null result or a non-Double result all end in the catch and give 0.
            Object profile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
            return (Double) profile.getClass().getMethod("getBatteryCapacity").invoke(profile);
        } catch (Exception e) {
            return 0;
        }
    }

    private static long readLong(String path) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            try {
                // Only the first line is parsed. A missing file, an empty file (readLine returns
                // null) or text that is not a number gives 0.
                return Long.parseLong(reader.readLine().trim());
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
