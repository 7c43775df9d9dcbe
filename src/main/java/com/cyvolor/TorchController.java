package com.cyvolor;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

/**
 * TorchController controls the device torch
 */
@TargetApi(23)
public class TorchController {

    private CameraManager cameraManager;
    private volatile String torchCameraId;
    private volatile boolean torchOn = false;

    private TorchController()
    {

    }

    /**
     * Initialize singleton holder and get instance
     * @param ctx Context used to get the camera service
     * @return Torch controller instance
     */
    public static TorchController getInstance(Context ctx) {
        TorchController instance = TorchController.InstanceHolder.INSTANCE;
        // Only the first caller's context is used to fetch the camera service. Later contexts are
        // ignored.
        if(instance.cameraManager == null)
        {
            instance.cameraManager = (CameraManager) ctx.getSystemService(Context.CAMERA_SERVICE);
        }

        return instance;
    }

    /**
     * Turn on the light
     */
    public synchronized void turnOn() {
        try {
            // The flash camera id is looked up once and cached for every later call.
            if(torchCameraId == null) {
                // Get the torch source
                for (String cameraId : cameraManager.getCameraIdList()) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    // FLASH_INFO_AVAILABLE can be null, so it is null-checked before unboxing.
                    Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

                    // Use the first camera that has a flash unit
                    if (flashAvailable != null && flashAvailable) {
                        torchCameraId = cameraId;
                        break;
                    }
                }
            }

            // When no camera with a flash was found, setTorchMode is skipped and torchOn stays
            // false. Any exception from the camera service leaves torchOn false.
            if(!TextUtils.isEmpty(torchCameraId)) {
                cameraManager.setTorchMode(torchCameraId, true);
                torchOn = true;
            }
        } catch (Exception ex) {
            torchOn = false;
        }
    }

    /**
     * Turn off the light
     */
    public synchronized void turnOff() {
        try {
            if (!TextUtils.isEmpty(torchCameraId)) {
                cameraManager.setTorchMode(torchCameraId, false);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        // torchOn is cleared even when setTorchMode throws.
        torchOn = false;
    }

    /**
     * Toggle the light on or off
     */
    public void toggle() {
        // toggle is not synchronized, so the check and the switch are not atomic. turnOn and
        // turnOff themselves are serialized.
        if(torchOn) {
            turnOff();
        } else {
            turnOn();
        }
    }

    /**
     * Check if the torch light is on
     * @return Flag indicating if the flashlight is on
     */
    public boolean isOn() {
        return torchOn;
    }

    static class InstanceHolder{
        private static TorchController INSTANCE = new TorchController();
    }
}
