/*
 * Presents the photos returned by GalsaLixManager in a grid and lets the user pick some of them,
 * then delete or recover the picks. onCreate sets up the toolbar, looks up views, loads the list
 * into a PhotoAdapter and only then attaches listeners, because the listeners use that adapter.
 * The photos list, the allSelected flag and photoCount are shared state. Taps on the select-all
 * icon and on grid items change selection flags on the PhotoItem objects, and the confirmation
 * dialog reads those flags. removeSelectedPhotos drops the chosen items and switches to the empty
 * layout once photoCount reaches zero.
 */
package net.galsalix;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolor.EventTracker;
import com.cyvolor.FileSizeFormatter;
import com.cyvolor.PhotoAdapter;
import com.cyvolor.PhotoItem;
import com.cyvolor.GalsaLixManager;
import com.cyvolor.TrackedActivity;

import java.util.ArrayList;
import java.util.List;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Shows the photos held by GalsaLixManager in a grid and lets the user select some or all of
 * them, then delete or recover the selection after a confirmation dialog.
 */
public class GalsaLixActivity extends TrackedActivity implements View.OnClickListener{

    private GridView photoGrid;
    private ImageView selectAllIcon;
    private Button deleteButton;
    private Button recoverButton;

    private PhotoAdapter photoAdapter;
    private List<PhotoItem> photos;
    /**
     * Number of photos still shown. It starts from the adapter count on load and drops by one per
     * removed item, so reaching zero brings up the empty layout.
     */
    private int photoCount = 0;
    /**
     * Mirrors the select-all icon. The icon tap flips it, and the selection listener resets it
     * only when every photo or no photo is selected; with a partial selection it keeps its
     * previous value.
     */
    private boolean allSelected = false;
    private GalsaLixManager photoManager;
    private RelativeLayout contentLayout;
    private RelativeLayout emptyLayout;
    private Button closeButton;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap);
        initToolbar();
        initViews();
        // Views must be looked up before the grid gets its adapter here, and the adapter must
        // exist before bindListeners registers the selection listener on it.
        loadPhotos();
        bindListeners();
        EventTracker.track("show_photo_trash");
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.e8);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getString(R.string.hb));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.ic);
        emptyLayout = (RelativeLayout) findViewById(R.id.uk);
        closeButton = (Button) findViewById(R.id.ul);
        selectAllIcon = (ImageView) findViewById(R.id.id);
        photoGrid = (GridView) findViewById(R.id.ie);
        deleteButton = (Button) findViewById(R.id.ih);
        recoverButton = (Button) findViewById(R.id.ig);

        selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first so that setAllSelected and the icon choice both use the new
                // state; e.g. with three photos and allSelected false, one tap selects all three
                // and shows the first drawable.
                allSelected = !allSelected;
                //回写已选中或者已取消了所有图片项
                setAllSelected(allSelected);
                if(allSelected) {
                    selectAllIcon.setImageResource(R.drawable.jy);
                    EventTracker.track("choose_time_photo_trash");
                }else {
                    selectAllIcon.setImageResource(R.drawable.mk);
                    EventTracker.track("cancel_choose_time_photo_trash");
                }
            }
        });
    }

    private void loadPhotos() {
        //Load Photos from GalsaLixManager
        photoManager = GalsaLixManager.getInstance(this);
        photos = photoManager.getPhotos();
        photoAdapter = new PhotoAdapter(this, photos);
        photoGrid.setAdapter(photoAdapter);
        // The adapter count is the starting value; with no photos the content area is hidden and
        // the empty layout is shown in its place.
        photoCount = photoAdapter.getCount();
        if(photoCount == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        recoverButton.setOnClickListener(this);
        photoAdapter.setSelectionListener(new PhotoAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(PhotoItem photoItem) {
                if(photoItem.isSelected()){
                    EventTracker.track("choose_photo_photo_trash");
                }else {
                    EventTracker.track("cancel_choice_photo_trash");
                }
                // Only the two extremes update the flag. With three photos all selected,
                // unchecking one matches neither branch, so allSelected stays true and the next
                // icon tap clears every selection. An empty list makes allPhotosSelected return
                // true, so the first branch wins there.
                if(allPhotosSelected()) {
                    selectAllIcon.setImageResource(R.drawable.jy);
                    allSelected = true;
                } else if(noPhotoSelected()) {
                    selectAllIcon.setImageResource(R.drawable.mk);
                    allSelected = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ih:
                // Delete and recover both skip the dialog when nothing is selected and show a
                // short toast instead.
                if(!hasSelectedPhoto()) {
                    Toast.makeText(GalsaLixActivity.this, getString(R.string.h9), Toast.LENGTH_SHORT).show();
                }else {
                    showConfirmDialog(true);
                    EventTracker.track("click_delete_photo_trash");
                }

                break;
            case R.id.ig:
                if(!hasSelectedPhoto()) {
                    Toast.makeText(GalsaLixActivity.this, getString(R.string.h9), Toast.LENGTH_SHORT).show();
                }else {
                    showConfirmDialog(false);
                    EventTracker.track("click_recover_photo_trash");
                }

                break;
            case R.id.ul:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The home arrow goes through onBackPressed, so it closes the screen and records the
            // same back event as the back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void setAllSelected(boolean selected) {
        for (PhotoItem photoItem : photos) {
            photoItem.setSelected(selected);
        }
        // Selection lives on the PhotoItem objects, so the adapter has to be told to redraw after
        // the loop.
        photoAdapter.notifyDataSetChanged();
    }

    public void showConfirmDialog(boolean isDelete) {

        final Dialog dialog = new Dialog(this, R.style.f7);
        dialog.setContentView(R.layout.bu);
        final TextView messageText = dialog.findViewById(R.id.dialog_message);
        final Button cancelButton = dialog.findViewById(R.id.n4);
        final Button confirmButton = dialog.findViewById(R.id.n5);

        // Count and size cover only selected items; e.g. two selected photos of 1,000 and 2,500
        // bytes give totalCount 2 and totalSize 3,500, which FileSizeFormatter turns into the text
        // shown in the message.
        long totalSize = 0;
        int totalCount = 0;
        for (PhotoItem photoItem : photos) {
            if(photoItem.isSelected()){
                totalCount++;
                totalSize += photoItem.getSize();
            }
        }
        String formatSize = FileSizeFormatter.format(totalSize);
        messageText.setText(getString(R.string.gz, totalCount, formatSize));
        // Copied into a final local so the anonymous button listeners below can read which action
        // the dialog is for.
        final boolean delete = isDelete;
        if(isDelete) {
            confirmButton.setBackgroundResource(R.drawable.df);
            confirmButton.setText(getString(R.string.gw));
        }else {
            confirmButton.setBackgroundResource(R.drawable.de);
            confirmButton.setText(getString(R.string.h7));
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(delete) {
                    EventTracker.track("cancel_delete_photo_trash");
                }else {
                    EventTracker.track("cancel_recover_photo_trash");
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the removal runs, and the event is recorded after the
                // removal.
                dialog.dismiss();
               removeSelectedPhotos(delete, messageText);
               if(delete) {
                   EventTracker.track("ensure_delete_photo_trash");
                } else {
                   EventTracker.track("ensure_recover_photo_trash");
               }
            }
        });
        dialog.show();
    }

    private boolean hasSelectedPhoto() {
        for (PhotoItem photoItem : photos) {
            if(photoItem.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private boolean allPhotosSelected() {
        for (PhotoItem photoItem : photos) {
            if(!photoItem.isSelected()) {
                return false;
            }
        }
        return true;
    }

    private boolean noPhotoSelected() {
        for (PhotoItem photoItem : photos) {
            if(photoItem.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes or recovers the selected photos and removes them from current view
     * @param isDelete true to delete the selected photos, false to recover them
     */
    private void removeSelectedPhotos(boolean isDelete, TextView messageText) {
        // Selected items are collected during the loop and removed afterwards with removeAll,
        // because removing from photos inside the for-each loop would throw
        // ConcurrentModificationException.
        List<PhotoItem> removedPhotos = new ArrayList<PhotoItem>();
        for (PhotoItem photoItem : photos){
            if(photoItem.isSelected()) {
                photoCount--;
                removedPhotos.add(photoItem);
                // Deletion is issued one path at a time inside the loop, while recovery gets the
                // whole collected list in one call after it.
                if (isDelete) {
                    photoManager.deletePhoto(photoItem.getPath());
                }
            }
        }
        if (!isDelete) {
            photoManager.recoverPhotos(removedPhotos);
        }

        photos.removeAll(removedPhotos);
        // The adapter is handed the trimmed list so the grid stops showing the removed items.
        photoAdapter.updateItems(photos);
        if(photoCount == 0){
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            EventTracker.track("no_photos_found_photo_trash");
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call closes the screen, and the event is tracked afterwards for both the
        // back key and the toolbar home arrow.
        super.onBackPressed();
        EventTracker.track("back_from_photo_trash");
    }


}
