/*
 * Loads the paths and sizes of the device's images from MediaStore on every resume, newest first,
 * and keeps only files that still exist on disk. The photos are shown in a selectable grid, with
 * an empty view when there are none. Delete gathers the selected photos and hands them to
 * CleanupConfirmDialog. When it confirms, this activity only removes those photos from its own
 * list and refreshes the grid, whatever the delete mode. The photos list is replaced on each load
 * and is read by both the delete and the confirm steps.
 */
package net.ad;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.cyvolor.BackgroundTask;
import com.cyvolor.CleanFile;
import com.cyvolor.CleanupConfirmDialog;
import com.cyvolor.PhotoAdapter;
import com.cyvolor.PhotoItem;
import com.cyvolor.TrackedActivity;

import net.galsalix.GalsaLixActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Photo clean: the device's photos (MediaStore images) in a selectable grid. Delete asks through
 * CleanupConfirmDialog, which deletes them or moves them to the photo trash; the trash button opens
 * the trash.
 */
public class PhotoCleanActivity extends TrackedActivity implements CleanupConfirmDialog.ConfirmListener {

    /**
     * Replaced as a whole by each load, and handed to the adapter again through updateItems.
     */
    private List<PhotoItem> photos = new ArrayList<PhotoItem>();
    private PhotoAdapter photoAdapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_clean);
        Toolbar toolbar = (Toolbar) findViewById(R.id.e8);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getString(R.string.photo_clean_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emptyView = findViewById(R.id.uk);
        // The grid starts empty and is filled when the first onResume load finishes.
        photoAdapter = new PhotoAdapter(this, photos);
        ((GridView) findViewById(R.id.ie)).setAdapter(photoAdapter);
        findViewById(R.id.ih).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        findViewById(R.id.photo_trash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PhotoCleanActivity.this, GalsaLixActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, so photos recovered from the trash show again.
        new BackgroundTask<Void, Void, List<PhotoItem>>() {
            @Override
            protected List<PhotoItem> doInBackground(Void... params) {
                return queryPhotos();
            }

            @Override
            protected void onPostExecute(List<PhotoItem> result) {
                // The old list is dropped, so any selection made before the reload is not carried
                // over.
                photos = result;
                photoAdapter.updateItems(photos);
                emptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.execute();
    }

    private List<PhotoItem> queryPhotos() {
        List<PhotoItem> result = new ArrayList<PhotoItem>();
        // Only the file path column is read, sorted by the date each image was added, newest
        // first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null, and that case gives an empty list.
        if (cursor == null) {
            return result;
        }
        while (cursor.moveToNext()) {
            File file = new File(cursor.getString(0));
            // MediaStore rows whose file is gone or is not a regular file are skipped.
            if (file.isFile()) {
                result.add(new PhotoItem(file.getPath(), file.length()));
            }
        }
        cursor.close();
        return result;
    }

    private void confirmDelete() {
        // PhotoItem is passed to the dialog as a CleanFile.
        List<CleanFile> selected = new ArrayList<CleanFile>();
        for (PhotoItem photo : photos) {
            if (photo.isSelected()) {
                selected.add(photo);
            }
        }
        // With nothing selected, only a toast is shown and the dialog never opens.
        if (selected.isEmpty()) {
            Toast.makeText(this, getString(R.string.h9), Toast.LENGTH_SHORT).show();
            return;
        }
        CleanupConfirmDialog dialog = new CleanupConfirmDialog(this, R.style.f7, selected);
        dialog.setConfirmListener(this);
        dialog.show();
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onConfirmed(long selectedSize, boolean isDeleteForever) {
        // The selected photos are collected first and then removed in one call, so the list is not
        // changed while it is being iterated. Neither the size nor the delete mode affects what is
        // removed here.
        List<PhotoItem> removed = new ArrayList<PhotoItem>();
        for (PhotoItem photo : photos) {
            if (photo.isSelected()) {
                removed.add(photo);
            }
        }
        photos.removeAll(removed);
        photoAdapter.updateItems(photos);
        emptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

}
