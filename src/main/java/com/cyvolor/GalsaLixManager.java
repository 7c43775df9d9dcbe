/*
 * Deletes scanned files outright, or moves them into a private trash folder under getFilesDir()
 * and later lists, deletes or restores what is there. The prefs file maps each trashed file name
 * to its source path, so moveToTrash, deletePhoto and recoverPhotos each keep that map in step
 * with the folder. deleteFiles and moveToTrash also drop the path's row from the MediaStore images
 * table, and recoverPhotos rescans restored paths.
 */
package com.cyvolor;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The photo trash (also the clean-up manager of the photo and big-file screens): files are deleted
 * for good or moved into the app's trash folder, from where they can be listed, deleted or put back
 * where they were. The original path of each trashed file is kept in the prefs file "photo_trash".
 */
public class GalsaLixManager {

    private static GalsaLixManager instance;
    private final Context context;
    private final File trashDir;
    private final SharedPreferences origins;

    public static synchronized GalsaLixManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the singleton does not hold whatever activity
            // was passed in.
            instance = new GalsaLixManager(context.getApplicationContext());
        }
        return instance;
    }

    private GalsaLixManager(Context context) {
        this.context = context;
        trashDir = new File(context.getFilesDir(), "photo_trash");
        origins = context.getSharedPreferences("photo_trash", Context.MODE_PRIVATE);
    }

    public void deleteFiles(List<CleanFile> files) {
        for (CleanFile file : files) {
            // The MediaStore row is removed whatever the outcome of the file deletion.
            FileDeleter.deletePath(file.getPath());
            forgetMedia(file.getPath());
        }
    }

    public void moveToTrash(List<CleanFile> files) {
        trashDir.mkdirs();
        for (CleanFile file : files) {
            File source = new File(file.getPath());
            // The trashed name is the current time in milliseconds, "_", then the source name, for
            // example <millis>_IMG_1.jpg. That name is also the prefs key for the origin.
            File target = new File(trashDir, System.currentTimeMillis() + "_" + source.getName());
            if (move(source, target)) {
                // The origin is recorded only after a successful move, so a failed move leaves the
                // file in place and no key behind.
                origins.edit().putString(target.getName(), source.getPath()).apply();
                forgetMedia(source.getPath());
            }
        }
    }

    /** The trashed photos, newest first. */
    public List<PhotoItem> getPhotos() {
        List<PhotoItem> photos = new ArrayList<PhotoItem>();
        // listFiles returns null when the folder was never created, which yields an empty list.
        File[] files = trashDir.listFiles();
        if (files == null) {
            return photos;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts by modification time, largest first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            // Each item carries the trashed copy's path. deletePhoto and recoverPhotos find the
            // origin by its file name.
            photos.add(new PhotoItem(file.getPath(), file.length()));
        }
        return photos;
    }

    public void deletePhoto(String path) {
        FileDeleter.deletePath(path);
        // Dropping the key keeps the map from pointing at a file that no longer exists.
        origins.edit().remove(new File(path).getName()).apply();
    }

    public void recoverPhotos(List<PhotoItem> photos) {
        List<String> recovered = new ArrayList<String>();
        for (PhotoItem photo : photos) {
            File trashed = new File(photo.getPath());
            // A trashed file with no recorded origin is skipped and stays in the trash.
            String original = origins.getString(trashed.getName(), null);
            if (original != null && move(trashed, new File(original))) {
                origins.edit().remove(trashed.getName()).apply();
                recovered.add(original);
            }
        }
        // Only the paths that were restored are scanned. When nothing was restored, an empty array
        // is passed.
        MediaScannerConnection.scanFile(context, recovered.toArray(new String[0]), null, null);
    }

    private void forgetMedia(String path) {
        // Rows are matched where the DATA column equals the exact path string.
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{path});
    }

    /** Renames the file, or copies it and deletes the source where the two are on other volumes. */
    private static boolean move(File source, File target) {
        // Parent folders are created first, so a restore into a folder that no longer exists can
        // still rename or copy into it.
        target.getParentFile().mkdirs();
        if (source.renameTo(target)) {
            return true;
        }
        try {
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            // The file is copied in 8 KB chunks until read returns -1 at end of stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
            // The result follows the source delete. If that delete fails, false is returned even
            // though the target has been written.
            return source.delete();
        } catch (Exception e) {
            // Any exception is logged with the target path and counts as a failed move.
            Logger.error("move to " + target, e);
            return false;
        }
    }
}
