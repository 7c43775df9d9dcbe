package scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvolor.AdListener;
import com.cyvolor.AdManager;
import com.cyvolor.AppContext;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdShotsTest {
    static void shot(Activity a, String name) throws Exception {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("/work/main/target-ADS/" + name + ".png"));
    }

    JSONObject unit(int net, int type, String id) throws Exception {
        return new JSONObject().put("/pPLi2RI2Bg=", net).put("InMzFKQNt8/X6PKgXMxYNQ==", type).put("PCMNyHJhAHc=", id).put("WotbzttiQrk=", "320x50");
    }

    @Test
    public void shots() throws Exception {
        JSONObject p = new JSONObject();
        p.put("MAIN_PAGE", new JSONObject().put("juC9SijFQjJbXT6JxjCHmA==", true).put("JTOo1Zbzum8=", new JSONArray().put(unit(1, 1, "b"))));
        p.put("RESULT_JUNK_PAGE", new JSONObject().put("juC9SijFQjJbXT6JxjCHmA==", true).put("JTOo1Zbzum8=", new JSONArray().put(unit(1, 3, "n"))));
        p.put("RESULT_PHONE_PAGE", new JSONObject().put("juC9SijFQjJbXT6JxjCHmA==", true).put("JTOo1Zbzum8=", new JSONArray().put(unit(0, 3, "g"))));
        p.put("EXIT_INTER", new JSONObject().put("juC9SijFQjJbXT6JxjCHmA==", true).put("JTOo1Zbzum8=", new JSONArray().put(unit(0, 2, "i"))));
        AdSettings.fillForTest("b");
        AdSettings.fillForTest("n");
        MobileAds.fillForTest("g");
        MobileAds.fillForTest("i");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance(a).setConfig(new JSONObject().put("2py5VCiQSw/dnR2Rc8Vvuw==", p).toString());
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout c1 = new FrameLayout(a), c2 = new FrameLayout(a), c3 = new FrameLayout(a);
        root.addView(c1); root.addView(c2); root.addView(c3);
        a.setContentView(root);
        WeakReference<Activity> ref = new WeakReference<>(a);
        AdManager.show(ref, AdManager.AdPage.MAIN_PAGE, c1, new AdListener() {});
        AdManager.showAd(ref, AdManager.AdPage.RESULT_JUNK_PAGE, c2, com.cyvolor.R.layout.dt, new AdListener() {});
        AdManager.showAd(ref, AdManager.AdPage.RESULT_PHONE_PAGE, c3, com.cyvolor.R.layout.dt, new AdListener() {});
        shadowOf(Looper.getMainLooper()).idle();
        shot(a, "ads");
        AdManager.show(ref, AdManager.AdPage.EXIT_INTER, new AdListener() {});
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shot(Robolectric.buildActivity(AdActivity.class, i).setup().get(), "inter");
    }
}
