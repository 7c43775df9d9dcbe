package com.cyvolor;

import android.hardware.Camera;

/**
 * Controller used to toggle the flashlight through the legacy Camera API
 */
public class FlashlightController {

    private Camera camera;
    private boolean torchOn = false;

    private FlashlightController() {

    }

    /**
     * Initialize singleton holder and get instance
     * @return flash light controller instance
     */
    public static FlashlightController getInstance() {
        return FlashlightController.InstanceHolder.INSTANCE;
    }

    /**
     * Turn on camera flashlight
     */
    public void turnOn() {
        // Releases the camera held from an earlier turnOn before opening it again. The legacy API
        // allows only one open handle, so Camera.open would fail otherwise.
        if(camera != null && torchOn) {
            camera.stopPreview();
            camera.release();
        }

        try {
            // Torch mode only takes effect while a preview is running, so startPreview is required
            // after setting the parameters.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            camera.startPreview();

            torchOn = true;
        } catch (Exception ex) {
            // On any failure the controller releases the opened camera and drops the reference, so
            // isOn reports false, turnOff does nothing and a later open can succeed.
            if (camera != null) {
                camera.release();
            }
            camera = null;
            torchOn = false;
        }
    }

    /**
     * Turn off camera flashlight
     */
    public void turnOff() {
        if(camera != null) {
            try {
                camera.stopPreview();
                camera.release();
            } catch(Exception e) {}

            camera = null;
            torchOn = false;
        }
    }

    /**
     * Toggle the light on or off
     */
    public void toggle() {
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

    /**
     * The holder class is loaded only on first getInstance, giving one lazily created instance.
     */
    static class InstanceHolder {
        private static FlashlightController INSTANCE = new FlashlightController();
    }
}
