/*
 * Lists every file of at least MIN_SIZE under the external storage root and lets the user select
 * and remove them. onCreate wires the toolbar, sort bar, list and delete button, then walks
 * storage in a BackgroundTask. The result replaces files and is sorted by the bar's current index.
 * Selection is a flag on each CleanFile that row taps toggle. The delete button hands the selected
 * files to CleanupConfirmDialog, and its confirm callback drops them from the list.
 */
package net;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolor.BackgroundTask;
import com.cyvolor.CleanFile;
import com.cyvolor.CleanupConfirmDialog;
import com.cyvolor.FileSizeFormatter;
import com.cyvolor.TrackedActivity;

import net.oblenex.SortBarView;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Big-file clean: the files on storage of at least {@link #MIN_SIZE} bytes, sorted by the sort bar
 * (date, size or name), selectable, and deleted or moved to the trash through CleanupConfirmDialog.
 */
public class BigFileCleanActivity extends TrackedActivity implements SortBarView.OnSortTypeListener,
        CleanupConfirmDialog.ConfirmListener {

    /**
     * 10 * 1024 * 1024 = 10485760 bytes; the walk compares with >=, so a file of exactly this size
     * is listed.
     */
    static final long MIN_SIZE = 10L * 1024 * 1024;

    /**
     * Empty until the scan ends, so the list shows no rows meanwhile; onPostExecute replaces it as
     * a whole.
     */
    private List<CleanFile> files = new ArrayList<CleanFile>();
    private FileListAdapter adapter = new FileListAdapter();
    private SortBarView sortBar;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_file);
        Toolbar toolbar = (Toolbar) findViewById(R.id.e8);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getString(R.string.big_file_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emptyView = findViewById(R.id.uk);
        sortBar = (SortBarView) findViewById(R.id.big_file_sort);
        sortBar.setOnClickSortTypeListener(this);
        ((ListView) findViewById(R.id.big_file_list)).setAdapter(adapter);
        findViewById(R.id.ih).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        new BackgroundTask<Void, Void, List<CleanFile>>() {
            @Override
            protected List<CleanFile> doInBackground(Void... params) {
                // The walk fills a local list; files and the views are touched only in
                // onPostExecute.
                List<CleanFile> found = new ArrayList<CleanFile>();
                collect(Environment.getExternalStorageDirectory(), found);
                return found;
            }

            @Override
            protected void onPostExecute(List<CleanFile> result) {
                files = result;
                // Sorting right after loading applies the bar's current choice and also sets the
                // empty view.
                onSortTypeSelected(sortBar.getSelectedIndex());
            }
        }.execute();
    }

    private static void collect(File dir, List<CleanFile> found) {
        File[] children = dir.listFiles();
        // listFiles returns null for unreadable directories or on I/O errors, so such a branch
        // adds nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, found);
            } else if (child.length() >= MIN_SIZE) {
                found.add(new CleanFile(child.getPath(), child.length()));
            }
        }
    }

    /** which: 0 newest first, 1 largest first, 2 by name. */
    @Override
    public void onSortTypeSelected(final int which) {
        // lastModified is read from disk on every comparison; it is 0 for a file that no longer
        // exists, so such a file sorts last under newest first.
        Collections.sort(files, new Comparator<CleanFile>() {
            @Override
            public int compare(CleanFile a, CleanFile b) {
                File fileA = new File(a.getPath());
                File fileB = new File(b.getPath());
                // Example: with index 1, a 50 MB file comes before a 12 MB one because b is
                // compared to a; any index other than 0 or 1 sorts by name, ignoring case.
                if (which == 0) {
                    return Long.compare(fileB.lastModified(), fileA.lastModified());
                } else if (which == 1) {
                    return Long.compare(b.getSize(), a.getSize());
                }
                return fileA.getName().compareToIgnoreCase(fileB.getName());
            }
        });
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmDelete() {
        List<CleanFile> selected = selectedFiles();
        // With nothing selected only a toast appears and no dialog opens.
        if (selected.isEmpty()) {
            Toast.makeText(this, getString(R.string.big_file_select_first), Toast.LENGTH_SHORT).show();
            return;
        }
        CleanupConfirmDialog dialog = new CleanupConfirmDialog(this, R.style.f7, selected);
        dialog.setConfirmListener(this);
        dialog.show();
    }

    private List<CleanFile> selectedFiles() {
        List<CleanFile> selected = new ArrayList<CleanFile>();
        for (CleanFile file : files) {
            if (file.isSelected()) {
                selected.add(file);
            }
        }
        return selected;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onConfirmed(long selectedSize, boolean isDeleteForever) {
        // Only the list changes here; the freed amount shown is the selectedSize the dialog
        // reports.
        files.removeAll(selectedFiles());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        Toast.makeText(this, getString(R.string.big_file_cleaned, FileSizeFormatter.format(selectedSize)),
                Toast.LENGTH_SHORT).show();
    }


    private class FileListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public CleanFile getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, so ids change whenever the list is re-sorted.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled, so name, info, check state and click listener are set afresh for
            // each position.
            if (view == null) {
                view = LayoutInflater.from(BigFileCleanActivity.this).inflate(R.layout.big_file_item, parent, false);
            }
            final CleanFile file = getItem(position);
            File path = new File(file.getPath());
            ((TextView) view.findViewById(R.id.big_file_name)).setText(path.getName());
            ((TextView) view.findViewById(R.id.big_file_info)).setText(FileSizeFormatter.format(file.getSize())
                    + "  " + DateFormat.getDateInstance().format(new Date(path.lastModified())));
            final CheckBox check = (CheckBox) view.findViewById(R.id.big_file_check);
            check.setChecked(file.isSelected());
            // A row tap flips the file's flag and mirrors it on the box; selectedFiles reads the
            // flag, not the box.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    file.setSelected(!file.isSelected());
                    check.setChecked(file.isSelected());
                }
            });
            return view;
        }
    }
}
