/*
 * Drives the photo clean, photo trash and big-file clean screens under Robolectric against real
 * files written to the emulated external storage. A fake media provider registered under the
 * "media" authority keeps its rows in one shared static list. photo() writes a file and adds its
 * path to that list, queries read the list back, and deletes remove from it, so each test can
 * check both the disk and the store. The screens load in the background, so tests poll with
 * waitFor before touching views. They then lay the grid or list out so its children exist to
 * click, and confirm dialogs through confirm, which clicks n5 and drains the main looper.
 */
package net.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvolor.CleanFile;
import com.cyvolor.GalsaLixManager;
import com.cyvolor.ImageLoaderHelper;
import com.cyvolor.PhotoItem;

import net.BigFileCleanActivity;
import net.galsalix.GalsaLixActivity;
import net.oblenex.SortBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import phonespeedup.fast.cleanphone.pro.R;

/** Photo clean, the photo trash and big-file clean, on files made for the run. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCleanTest {

    /** The device's media store: one row per photo file listed in {@link #photos}. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and the test methods share one list;
         * setUp clears it so no paths carry over from one test to the next.
         */
        static final List<String> photos = new ArrayList<String>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the caller's projection while each row holds one
            // value, the file path, so MatrixCursor.addRow throws on a query that asks for more
            // than one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : photos) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        /**
         * The first selection argument is taken as the path to drop; the result is 1 when the path
         * was listed and 0 otherwise, so a second delete of the same path reports 0.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return photos.remove(args[0]) ? 1 : 0; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private File root;

    @Before
    public void setUp() {
        // Every file the tests create lives under this emulated external storage directory.
        root = Environment.getExternalStorageDirectory();
        MediaProvider.photos.clear();
        // Registering in each setUp binds a provider for the "media" authority to the freshly
        // cleared list.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Writes a file of the given size, all zero bytes, under DCIM and lists its path in the media
     * store; mkdirs creates nested folders, so a name such as album/a.jpg lands in DCIM/album.
     */
    private File photo(String name, int bytes) throws Exception {
        File file = new File(root, "DCIM/" + name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        MediaProvider.photos.add(file.getPath());
        return file;
    }

    /**
     * Polls at most 250 times with 20 ms sleeps, about five seconds, and drains the main looper
     * after each sleep so results posted from background work reach the views; the final assert
     * fails the test if the condition never became true.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Draining the looper after the click lets the work the dialog posts run before the caller
     * asserts on files and views.
     */
    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.n5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photoCleanMovesSelectedPhotosToTheTrashAndOpensIt() throws Exception {
        // Three photos of 1500, 2500 and 100 bytes; the first two grid cells are selected below
        // and c is left alone.
        final File a = photo("a.jpg", 1500);
        final File b = photo("b.jpg", 2500);
        final File c = photo("c.jpg", 100);
        final PhotoCleanActivity activity = Robolectric.buildActivity(PhotoCleanActivity.class,
                new Intent().putExtra("source", "Leftside")).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.ie);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return grid.getAdapter().getCount() == 3; }
        });
        // Measuring and laying out the grid makes it create child views; without this getChildAt
        // returns null and the clicks fail.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        // ih opens the confirmation dialog, whose n3 box starts unticked, which is the
        // move-to-trash case.
        activity.findViewById(R.id.ih).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(((CheckBox) dialog.findViewById(R.id.n3)).isChecked());
        confirm(dialog);

        // With the box unticked, a and b leave their place on disk, the grid keeps only c, the
        // trash manager holds both photos and the media store lists only c.
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(2, GalsaLixManager.getInstance(activity).getPhotos().size());
        assertEquals(Arrays.asList(c.getPath()), MediaProvider.photos);

        // photo_trash opens the trash screen, GalsaLixActivity.
        activity.findViewById(R.id.photo_trash).performClick();
        assertEquals(GalsaLixActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoCleanDeletesForeverWhenTheBoxIsTicked() throws Exception {
        final File a = photo("a.jpg", 1500);
        PhotoCleanActivity activity = Robolectric.buildActivity(PhotoCleanActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.ie);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return grid.getAdapter().getCount() == 1; }
        });
        // With nothing selected, ih only shows the h9 toast and opens no dialog.
        activity.findViewById(R.id.ih).performClick();
        assertEquals(activity.getString(R.string.h9), ShadowToast.getTextOfLatestToast());
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        activity.findViewById(R.id.ih).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking n1 ticks n3, so confirming deletes for good: the file is gone, the trash stays
        // empty and the uk view becomes visible.
        dialog.findViewById(R.id.n1).performClick();
        assertTrue(((CheckBox) dialog.findViewById(R.id.n3)).isChecked());
        confirm(dialog);

        assertFalse(a.exists());
        assertTrue(GalsaLixManager.getInstance(activity).getPhotos().isEmpty());
        assertTrue(activity.findViewById(R.id.uk).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReusedThumbnailKeepsTheImageOfItsLatestPhoto() throws Exception {
        // Every task scheduled on the IO scheduler is queued here instead of run, so the test
        // decides the order in which the two loads finish.
        final List<Runnable> loads = new ArrayList<Runnable>();
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            public Scheduler apply(Scheduler s) {
                return Schedulers.from(new Executor() {
                    public void execute(Runnable r) { loads.add(r); }
                });
            }
        });
        try {
            ImageView thumb = new ImageView(RuntimeEnvironment.getApplication());
            ImageLoaderHelper loader = ImageLoaderHelper.getInstance(RuntimeEnvironment.getApplication());
            // Two loads target the same view, a real photo first and then a path with no file; the
            // indices below rely on each loadImage queuing exactly one task.
            loader.loadImage(photo("old.jpg", 1500).getPath(), thumb);
            loader.loadImage(new File(root, "DCIM/gone.jpg").getPath(), thumb);
            // The later load finishes first and the earlier one last, yet the view must keep the
            // later, empty result, so a stale load may not overwrite a reused thumbnail.
            loads.get(1).run();
            shadowOf(Looper.getMainLooper()).idle();
            loads.get(0).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(((BitmapDrawable) thumb.getDrawable()).getBitmap());
        } finally {
            // Resetting in finally keeps the queuing IO scheduler out of later tests, even when an
            // assert fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void trashRecoversToTheOriginalPlaceAndDeletesForGood() throws Exception {
        // a sits in a subfolder so that recovery has a directory to restore.
        File a = photo("album/a.jpg", 1500);
        File b = photo("b.jpg", 2500);
        GalsaLixManager manager = GalsaLixManager.getInstance(RuntimeEnvironment.getApplication());
        manager.moveToTrash(Arrays.<CleanFile>asList(new CleanFile(a.getPath(), 1500), new CleanFile(b.getPath(), 2500)));
        // Deleting the now empty album folder means recovery has to recreate the original
        // directory.
        a.getParentFile().delete();

        ActivityController<GalsaLixActivity> controller = Robolectric.buildActivity(GalsaLixActivity.class).setup();
        GalsaLixActivity activity = controller.get();
        GridView grid = (GridView) activity.findViewById(R.id.ie);
        assertEquals(2, grid.getAdapter().getCount());
        // ig with nothing selected only shows the h9 toast.
        activity.findViewById(R.id.ig).performClick();
        assertEquals(activity.getString(R.string.h9), ShadowToast.getTextOfLatestToast());

        List<PhotoItem> photos = manager.getPhotos();
        // The manager's order is not fixed by this test, so the entry for a is picked by file
        // name.
        PhotoItem trashedA = photos.get(0).getPath().endsWith("a.jpg") ? photos.get(0) : photos.get(1);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // Cells are matched by their adapter item's path for the same reason, and only the cell
        // holding a is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((PhotoItem) grid.getAdapter().getItem(i)).getPath().equals(trashedA.getPath())) {
                grid.getChildAt(i).performClick();
            }
        }
        activity.findViewById(R.id.ig).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog sums the selection: one photo of 1500 bytes gives "1 photos, " followed by
        // the formatted size.
        assertEquals("1 photos, " + com.cyvolor.FileSizeFormatter.format(1500),
                ((android.widget.TextView) dialog.findViewById(0x7f1000a1)).getText().toString());
        confirm(dialog);
        // After confirming, a is back at its original path with all 1500 bytes, and the grid keeps
        // only b.
        assertTrue(a.exists());
        assertEquals(1500, a.length());
        assertEquals(1, grid.getAdapter().getCount());

        // Clicking id and then ih, then confirming, deletes the remaining photo b for good; with
        // the trash empty, uk is shown and ic hidden.
        activity.findViewById(R.id.id).performClick();
        activity.findViewById(R.id.ih).performClick();
        confirm(ShadowDialog.getLatestDialog());
        assertFalse(b.exists());
        assertTrue(manager.getPhotos().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.uk).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ic).getVisibility());
    }

    @Test
    public void bigFileCleanListsSortsAndDeletesLargeFiles() throws Exception {
        // The sizes are set with RandomAccessFile.setLength, so no data is written: 1 KiB, 30 MiB
        // and 12 MiB.
        final File small = new File(root, "Download/small.bin");
        final File older = new File(root, "Download/a-movie.mp4");
        final File newer = new File(root, "Movies/b-backup.zip");
        for (File file : new File[]{small, older, newer}) {
            file.getParentFile().mkdirs();
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            raf.setLength(file == small ? 1024 : file == older ? 30L * 1024 * 1024 : 12L * 1024 * 1024);
            raf.close();
        }
        // older gets the smaller modification time, newer the larger.
        older.setLastModified(1000000000000L);
        newer.setLastModified(1600000000000L);

        BigFileCleanActivity activity = Robolectric.buildActivity(BigFileCleanActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.big_file_list);
        // Only the two large files are listed, and the 1024-byte small.bin is left out.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return list.getAdapter().getCount() == 2; }
        });
        // The default order puts the newer file first; clicking date and then size sorts by size,
        // which moves the 30 MiB older file to the top.
        assertEquals(newer.getPath(), ((CleanFile) list.getAdapter().getItem(0)).getPath());
        SortBarView sortBar = (SortBarView) activity.findViewById(R.id.big_file_sort);
        sortBar.findViewById(R.id.tv_sort_date).performClick();
        sortBar.findViewById(R.id.tv_sort_size).performClick();
        assertEquals(older.getPath(), ((CleanFile) list.getAdapter().getItem(0)).getPath());

        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The top row, older, is selected and n1 is clicked before confirming, as in the photo
        // delete-forever case; only older is removed and the list drops to one entry.
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.ih).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.n1).performClick();
        confirm(dialog);
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertTrue(small.exists());
        assertEquals(1, list.getAdapter().getCount());
    }
}
