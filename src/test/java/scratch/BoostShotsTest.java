package scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.BoostActivity;
import net.BoostActivityTest;
import net.elrilin.CleanResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import phonespeedup.fast.cleanphone.pro.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = BoostActivityTest.ShadowRunningApps.class)
public class BoostShotsTest {

    static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File("/work/main/target-BOOST/shots/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    static void step(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void shots() throws Exception {
        new BoostActivityTest().runningApps();
        RxJavaPlugins.setIoSchedulerHandler(null);
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostActivity.class).putExtra("source", "Main");
        BoostActivity a = Robolectric.buildActivity(BoostActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) { step(16); }
        shot(a, "1-scan");
        String last = "";
        for (int i = 0; i < 2000; i++) {
            Thread.sleep(1);
            step(16);
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.boost_container);
            String n = f == null ? "none" : f.getClass().getSimpleName();
            if (!n.equals(last)) { last = n; }
            if (n.equals("ScanResultFragment") && i % 50 == 0) shot(a, "2-list-" + i);
            if (n.equals("ScanResultFragment") && ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.pd)).getChildCount() == 3 && a.findViewById(R.id.pe).isEnabled()) {
                for (int k = 0; k < 30; k++) step(16);
                shot(a, "2-list");
                a.findViewById(R.id.pe).performClick();
            }
            if (n.equals("BoostingFragment") && i % 40 == 0) shot(a, "3-boosting-" + i);
            if (n.equals("BoostBridgeFragment") && i % 40 == 0) { shot(a, "4-bridge-" + i); View r = a.findViewById(R.id.j8); View g = a.findViewById(R.id.j9); View t = a.findViewById(R.id.oi); if (i % 80 == 0) { android.widget.ImageView probe = new android.widget.ImageView(a); probe.setImageResource(R.drawable.bridge_ring); ((android.view.ViewGroup) r.getParent()).addView(probe, 60, 60); android.widget.ImageView probe2 = new android.widget.ImageView(a); probe2.setImageResource(R.drawable.bridge_ring); ((android.view.ViewGroup) r.getParent()).addView(probe2, new android.widget.RelativeLayout.LayoutParams(60, 60)); probe2.setTranslationX(100); probe.setScaleX(0f); step(16); probe.animate().scaleX(1f).setDuration(100).start(); probe2.setAlpha(0f); probe2.animate().alpha(1f).setDuration(100).start(); for (int q = 0; q < 20; q++) step(16); for (View x : new View[]{r, g, t}) { x.setAlpha(x.getAlpha()); x.setScaleX(x.getScaleX()); x.setScaleY(x.getScaleY()); x.invalidate(); } a.getWindow().getDecorView().invalidate(); step(16); shot(a, "4-bridge-fix-" + i); } System.out.println("DBG pos " + r.getLeft() + "," + r.getTop() + " h=" + r.getHeight() + " tx=" + r.getTranslationX() + " parent=" + r.getParent() + " pa=" + ((View) r.getParent()).getAlpha() + " root=" + ((View) r.getParent()).getParent() + " drawable=" + ((android.widget.ImageView) r).getDrawable() + " t=" + t.getLeft() + "," + t.getTop() + "," + t.getWidth()); System.out.println("DBG ring a=" + r.getAlpha() + " s=" + r.getScaleX() + " w=" + r.getWidth() + " vis=" + r.getVisibility() + " glow a=" + g.getAlpha() + " s=" + g.getScaleX() + " text=" + ((android.widget.TextView) t).getText() + " ta=" + t.getAlpha()); }
            if (shadowOf(a).peekNextStartedActivity() != null) break;
        }
        Intent r = shadowOf(a).getNextStartedActivity();
        ShadowChoreographer.setPaused(false);
        CleanResultActivity c = Robolectric.buildActivity(CleanResultActivity.class, r).setup().get();
        step(2000);
        shot(c, "5-result-3");
        for (int t : new int[]{1, 10, 2}) {
            Intent i2 = new Intent(RuntimeEnvironment.getApplication(), CleanResultActivity.class).putExtra("resultType", t).putExtra("resultSize", t == 1 ? "3" : "").putExtra("source", "Main");
            CleanResultActivity c2 = Robolectric.buildActivity(CleanResultActivity.class, i2).setup().get();
            step(2000);
            shot(c2, "5-result-" + t);
        }
        Intent i3 = new Intent(RuntimeEnvironment.getApplication(), CleanResultActivity.class).putExtra("resultType", 3).putExtra("resultSize", "").putExtra("source", "Main");
        CleanResultActivity c3 = Robolectric.buildActivity(CleanResultActivity.class, i3).setup().get();
        step(2000);
        shot(c3, "5-result-3-empty");
    }
}
