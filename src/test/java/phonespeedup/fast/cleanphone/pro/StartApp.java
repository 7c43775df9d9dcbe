package phonespeedup.fast.cleanphone.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start"): starts the app under Robolectric the way a launcher does.
 * It resolves the manifest's MAIN/LAUNCHER activity, starts it, follows every activity the app
 * starts and saves a PNG of each screen shown under target/screens/ (-Dscreens.dir to change).
 * -Dtaps="a,b" taps, in turn, the views whose id name or content description is given, as a user
 * would, following what each tap starts. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A relative path resolves against the working directory.
     */
    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    private int shots;

    @Test
    public void start() throws Exception {
        // Returns false for an existing directory. A failure to create one only shows when the
        // first PNG is written.
        dir.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        Activity current = follow(launch);
        String taps = System.getProperty("taps", "");
        // An empty property splits to a single "", which is skipped. Empty entries such as "a,,b"
        // are skipped too.
        for (String tap : taps.split(",")) {
            // current is null once the app was left or its screen finished. Every remaining tap is
            // then skipped.
            if (tap.trim().isEmpty() || current == null) {
                continue;
            }
            View view = find(current.getWindow().getDecorView(), tap.trim());
            if (view == null) {
                System.out.println("[start] no view '" + tap + "' on " + current.getClass().getName());
                // An unknown view stops all the remaining taps.
                break;
            }
            System.out.println("[start] tap " + tap + (view.isEnabled() ? "" : " (disabled: nothing happens)"));
            if (view.isEnabled()) {
                view.performClick();
            }
            idle(current);
            Activity next = followStarted();
            // Prefer the screen the tap started. Otherwise, if current finished, there is none.
            // Otherwise shoot current again to record what the tap changed.
            current = next != null ? next : current.isFinishing() ? null : shoot(current);
        }
    }

    /** Starts the activity the intent resolves to, then follows what it starts. */
    private Activity follow(Intent intent) throws Exception {
        Activity last = null;
        // Loops while each activity starts another one. Only the last screen that did not finish
        // is returned.
        while (intent != null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // An intent that resolves to nothing, or outside this package, ends the walk with null
            // even if earlier screens were saved.
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("[start] leaves the app: " + intent);
                return null;
            }
            System.out.println("[start] start " + info.activityInfo.name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle(activity);
            // Activities that finish during setup are followed but not saved as screens.
            if (!activity.isFinishing()) {
                last = shoot(activity);
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        return last;
    }

    private Activity followStarted() throws Exception {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : follow(started);
    }

    /** Lets 2 s pass frame by frame, drawing each frame as a device does (drawing runs view animations). */
    private void idle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, …) because createBitmap rejects a zero size before the window is laid out.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        // 125 frames × 16 ms = 2000 ms.
        for (int i = 0; i < 125; i++) {
            decor.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private Activity shoot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Numbered in the order shown, for example "01-MainActivity.png". Past 99 the number
        // widens to three digits.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen " + file);
        return activity;
    }

    private View find(View view, String name) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() == View.VISIBLE) {
            String id = null;
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                // a view without an id, or with a generated one
            }
            // String.valueOf turns a null description into "null", so a tap named "null" matches
            // views without a description.
            if (name.equals(id) || name.contentEquals(String.valueOf(view.getContentDescription()))) {
                return view;
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    // Depth-first search in child order: the first match wins.
                    View found = find(group.getChildAt(i), name);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }
}
