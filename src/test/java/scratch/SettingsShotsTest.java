package scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", application = com.cyvolor.AppContext.class)
public class SettingsShotsTest {

    static void shot(Activity a, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File dir = new File("/work/main/target-SETTINGS/shots");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void hardware() throws Exception {
        Camera.CameraInfo ci = new Camera.CameraInfo();
        ci.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, ci);
        Activity a = Robolectric.buildActivity(net.prirotix.HardwareInfoActivity.class).setup().get();
        a.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4000).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        shot(a, "hardware");
    }

    @Test
    public void settings() throws Exception {
        Activity a = Robolectric.buildActivity(net.velverex.SettingsActivity.class).setup().get();
        shot(a, "settings");
        a.findViewById(phonespeedup.fast.cleanphone.pro.R.id.ih).performClick();
        for (int i = 0; i < 5; i++) a.findViewById(phonespeedup.fast.cleanphone.pro.R.id.iy).performClick();
        ((android.widget.ScrollView) ((android.view.ViewGroup) a.findViewById(phonespeedup.fast.cleanphone.pro.R.id.e8).getParent()).getChildAt(1)).scrollTo(0, 2000);
        shot(a, "settings2");
    }

    @Test
    public void card() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        net.welbetra.DeviceInfoCard c = new net.welbetra.DeviceInfoCard(a);
        c.setInfo(new com.app.DeviceInfo(a));
        a.setContentView(c);
        shot(a, "card");
    }

    @Test
    public void fastCharge() throws Exception {
        Activity a = Robolectric.buildActivity(net.SettingsActivity.class).setup().get();
        shot(a, "fastcharge");
    }

    @Test
    public void agreement() throws Exception {
        Activity a = Robolectric.buildActivity(net.UserAgreementActivity.class, new Intent()
                .putExtra("url", "https://privacy.example/policy").putExtra("title", "Privacy Policy")).setup().get();
        shot(a, "agreement");
    }

    @Test
    public void white() throws Exception {
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = "com.example.chat";
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        p.applicationInfo.name = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        Activity a = Robolectric.buildActivity(net.whitelist.WhitePageActivity.class).setup().get();
        shot(a, "white");
    }
}
