/*
 * Scans the device in the background for three kinds of junk: the caches of installed apps, APK
 * files on every storage root, and folders under Android/data whose names are not installed
 * packages. It groups what it finds by JunkType in an expandable list with a pinned group header.
 * Selecting items or whole groups recomputes the total shown in the size label and on the button.
 * Pressing the button runs CleanTask, which cleans every selected item and adds up their sizes,
 * then opens CleanResultActivity and finishes. If the scan finds nothing, the result page opens
 * straight away. The adapter's groups map is the state shared by both tasks and the list rows.
 */
package net;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolor.ApkFileItem;
import com.cyvolor.AppCacheItem;
import com.cyvolor.BackgroundTask;
import com.cyvolor.FileSizeFormatter;
import com.cyvolor.JunkItem;
import com.cyvolor.JunkType;
import com.cyvolor.ResidualJunkItem;
import com.cyvolor.TrackedActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.elrilin.CleanResultActivity;
import net.zalrefen.StickyHeaderListView;
import phonespeedup.fast.cleanphone.pro.R;

/**
 * Junk clean: scans the storage roots for app caches, APK files and folders of removed apps, lists
 * them by kind with their sizes, cleans the selected ones, then opens the result page.
 */
public class CleanRubbishActivity extends TrackedActivity {

    private TextView sizeText;
    private TextView statusText;
    private StickyHeaderListView junkList;
    private Button cleanButton;
    private JunkAdapter adapter;
    /**
     * Passed on to the result page. It falls back to the activity's tag when the intent carries no
     * "source" extra.
     */
    private String source;
    /**
     * Kept so that onDestroy can cancel the scan.
     */
    private BackgroundTask scanTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.junk_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        source = getIntent().getStringExtra("source");
        if (source == null) {
            source = tag;
        }
        sizeText = (TextView) findViewById(R.id.junk_size);
        statusText = (TextView) findViewById(R.id.junk_status);
        junkList = (StickyHeaderListView) findViewById(R.id.junk_list);
        cleanButton = (Button) findViewById(R.id.junk_clean);

        adapter = new JunkAdapter();
        junkList.setAdapter(adapter);
        // The pinned header uses the same layout as a group row, so bindGroup can fill it in the
        // same way.
        junkList.setHeaderView(getLayoutInflater().inflate(R.layout.b8, junkList, false));
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first keeps a second tap from starting another CleanTask
                // over the same items.
                cleanButton.setEnabled(false);
                new CleanTask().execute();
            }
        });

        // This must run before the scan starts, because ScanTask reads the roots back from
        // AppCacheItem.storageRoots.
        AppCacheItem.setStorageRoots(getStorageRoots());
        scanTask = new ScanTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // scanTask is always set in onCreate, so it is never null here.
        scanTask.cancel();
    }

    /**
     * The primary external storage and every secondary volume, as the part before /Android/data of
     * this app's external files dirs.
     */
    private List<String> getStorageRoots() {
        // The primary external storage path comes first. Each later root is the part of an
        // app-specific files dir before "/Android/data/", so
        // "/storage/sdcard1/Android/data/<pkg>/files" gives "/storage/sdcard1". The contains check
        // drops the primary volume when it appears again.
        List<String> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        for (File dir : getExternalFilesDirs(null)) {
            // getExternalFilesDirs returns a null entry for a volume that is not available right
            // now, so such entries are skipped.
            if (dir != null && dir.getAbsolutePath().contains("/Android/data/")) {
                String root = dir.getAbsolutePath().substring(0, dir.getAbsolutePath().indexOf("/Android/data/"));
                if (!roots.contains(root)) {
                    roots.add(root);
                }
            }
        }
        return roots;
    }

    /**
     * Adds up the sizes of the selected items across all groups and writes the total to both the
     * size label and the button text. It is called after the scan and after every change of
     * selection.
     */
    private void updateSelectedSize() {
        long size = 0;
        for (List<JunkItem> items : adapter.groups.values()) {
            for (JunkItem item : items) {
                if (item.isSelected()) {
                    size += item.getSize();
                }
            }
        }
        sizeText.setText(FileSizeFormatter.format(size));
        cleanButton.setText(getString(R.string.junk_clean_button, FileSizeFormatter.format(size)));
    }

    /**
     * An empty string is sent as the size when nothing was freed. Finishing the activity means
     * Back does not return to this list.
     */
    private void showResult(long freed) {
        startActivity(new Intent(this, CleanResultActivity.class)
                .putExtra("resultType", 2)
                .putExtra("resultSize", freed > 0 ? FileSizeFormatter.format(freed) : "")
                .putExtra("source", source));
        finish();
    }

    class ScanTask extends BackgroundTask<Void, String, List<JunkItem>> {

        private PackageManager pm = getPackageManager();

        @Override
        protected List<JunkItem> doInBackground(Void... params) {
            List<JunkItem> items = new ArrayList<>();
            // Every installed app is checked, but only apps whose cache item reports a size above
            // 0 are kept.
            for (ApplicationInfo app : pm.getInstalledApplications(0)) {
                // Each step reports a package name or path, which onProgressUpdate shows in the
                // status line.
                publishProgress(app.packageName);
                AppCacheItem item = new AppCacheItem(CleanRubbishActivity.this, app.packageName,
                        pm.getApplicationLabel(app).toString(), null, "@1", 1, 0);
                if (item.getSize() > 0) {
                    items.add(item);
                }
            }
            // The APK search runs first, so it still covers a root whose Android/data folder
            // cannot be listed.
            for (String root : AppCacheItem.storageRoots) {
                findApkFiles(new File(root), items);
                // listFiles returns null when the folder is missing or cannot be read, and the
                // root is then skipped.
                File[] dataDirs = new File(root, "Android/data").listFiles();
                if (dataDirs == null) {
                    continue;
                }
                for (File dir : dataDirs) {
                    // A folder's name is treated as a package name. Only folders whose package is
                    // not installed become residual items, and only if they hold more than 0
                    // bytes.
                    if (!isInstalled(dir.getName())) {
                        publishProgress(dir.getAbsolutePath());
                        ResidualJunkItem item = new ResidualJunkItem(CleanRubbishActivity.this,
                                dir.getName(), dir.getName(), dir.getAbsolutePath());
                        if (item.getSize() > 0) {
                            items.add(item);
                        }
                    }
                }
            }
            return items;
        }

        /**
         * APK files anywhere on the root except under Android, whose folders are counted as app
         * caches or residual files. An APK counts as obsolete, and is selected, when its package
         * is installed.
         */
        private void findApkFiles(File dir, List<JunkItem> items) {
            // listFiles returns null for an unreadable folder or for a path that is not a
            // directory, which ends this branch of the recursion.
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    // The name check is exact and case-sensitive, and it skips any folder called
                    // Android at any depth, not only at the root.
                    if (!file.getName().equals("Android")) {
                        findApkFiles(file, items);
                    }
                } else if (file.getName().toLowerCase().endsWith(".apk")) {
                    publishProgress(file.getAbsolutePath());
                    String label = file.getName();
                    boolean installed = false;
                    // Returns null when the file cannot be parsed as a package. In that case the
                    // label stays the file name and the APK counts as not installed.
                    PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                    if (info != null) {
                        // Pointing both source dirs at the archive lets getApplicationLabel read
                        // the label from the APK file itself.
                        info.applicationInfo.sourceDir = file.getAbsolutePath();
                        info.applicationInfo.publicSourceDir = file.getAbsolutePath();
                        label = pm.getApplicationLabel(info.applicationInfo).toString();
                        installed = isInstalled(info.packageName);
                    }
                    // Unlike the other kinds, an APK is added whatever its size.
                    items.add(new ApkFileItem(CleanRubbishActivity.this, label, file.getAbsolutePath(), installed, installed));
                }
            }
        }

        /**
         * getPackageInfo throws NameNotFoundException for a package that is not installed, and
         * that is mapped to false.
         */
        private boolean isInstalled(String packageName) {
            try {
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            statusText.setText(getString(R.string.junk_scanning, values[0]));
        }

        @Override
        protected void onPostExecute(List<JunkItem> items) {
            // An empty scan goes straight to the result page with 0, which sends an empty size
            // string.
            if (items.isEmpty()) {
                showResult(0);
                return;
            }
            // Items are bucketed by type. Because the map is an EnumMap, the groups come out in
            // enum order whatever order the items were found in.
            for (JunkItem item : items) {
                List<JunkItem> group = adapter.groups.get(item.getType());
                if (group == null) {
                    group = new ArrayList<>();
                    adapter.groups.put(item.getType(), group);
                }
                group.add(item);
            }
            adapter.notifyDataSetChanged();
            // Groups are expanded after notifyDataSetChanged, so getGroupCount already reflects
            // the new data.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                junkList.expandGroup(i);
            }
            statusText.setText(R.string.junk_found);
            updateSelectedSize();
            cleanButton.setEnabled(true);
        }
    }

    class CleanTask extends BackgroundTask<Void, Void, Long> {

        @Override
        protected Long doInBackground(Void... params) {
            // Runs off the UI thread over the same lists the adapter shows. Each size is read
            // before clean() runs, so the total counts what each item held before cleaning.
            long freed = 0;
            for (List<JunkItem> items : adapter.groups.values()) {
                for (JunkItem item : items) {
                    if (item.isSelected()) {
                        freed += item.getSize();
                        item.clean();
                    }
                }
            }
            return freed;
        }

        @Override
        protected void onPostExecute(Long freed) {
            showResult(freed);
        }
    }

    /**
     * Groups by JunkType in the enum's order, all expanded; the pinned header is a group row.
     */
    class JunkAdapter extends BaseExpandableListAdapter implements StickyHeaderListView.PinnedHeaderAdapter {

        /**
         * A type has an entry only if the scan found at least one item of that type, so every
         * group has at least one child.
         */
        final Map<JunkType, List<JunkItem>> groups = new EnumMap<>(JunkType.class);
        /**
         * Per-type state kept for the sticky header. A type with no stored state reads as 1.
         */
        private final Map<JunkType, Integer> groupStates = new EnumMap<>(JunkType.class);

        /**
         * Maps a list position to a type by the map's key order. If only the 2nd and 4th enum
         * constants have items, position 0 maps to the 2nd and position 1 to the 4th. A new key
         * list is built on every call.
         */
        private JunkType typeAt(int groupPosition) {
            return new ArrayList<>(groups.keySet()).get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getGroup(groupPosition).size();
        }

        @Override
        public List<JunkItem> getGroup(int groupPosition) {
            return groups.get(typeAt(groupPosition));
        }

        @Override
        public JunkItem getChild(int groupPosition, int childPosition) {
            return getGroup(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions, which matches hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Group and child rows share one layout, so a recycled view of either kind can be
            // reused here.
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.b8, parent, false);
            bindGroup(view, groupPosition);
            // The listener is set again on every bind, so it always toggles the position this view
            // currently shows.
            view.findViewById(R.id.lx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleGroup(groupPosition);
                }
            });
            return view;
        }

        private void bindGroup(View view, int groupPosition) {
            // Indexed by the type's ordinal, so this order must follow JunkType's declaration
            // order. A type whose ordinal is 5 or higher would go past the end of the array.
            int[] names = {R.string.junk_type_app_cache, R.string.junk_type_apk, R.string.junk_type_ad,
                    R.string.junk_type_residual, R.string.junk_type_memory};
            long size = 0;
            // Starts true, so a single unselected item is enough to show the group as not fully
            // selected.
            boolean allSelected = true;
            for (JunkItem item : getGroup(groupPosition)) {
                size += item.getSize();
                allSelected &= item.isSelected();
            }
            // Group rows get a fixed tinted background and hide the icon slot that child rows use.
            view.setBackgroundColor(0xFFE3F2FD);
            view.findViewById(R.id.lw).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.m0)).setText(names[typeAt(groupPosition).ordinal()]);
            ((TextView) view.findViewById(R.id.m1)).setText(String.valueOf(getChildrenCount(groupPosition)));
            ((TextView) view.findViewById(R.id.ly)).setText(FileSizeFormatter.format(size));
            ((ImageView) view.findViewById(R.id.lx)).setImageResource(allSelected ? R.drawable.i7 : R.drawable.i8);
        }

        /**
         * If any item in the group is unselected, every item becomes selected, and only when all
         * are already selected are they all cleared. So a group with 2 of 3 items selected ends
         * with all 3 selected.
         */
        private void toggleGroup(int groupPosition) {
            boolean select = false;
            for (JunkItem item : getGroup(groupPosition)) {
                select |= !item.isSelected();
            }
            for (JunkItem item : getGroup(groupPosition)) {
                item.setSelected(select);
            }
            // The list is refreshed so the group and child checkmarks redraw, and the footer total
            // is recomputed.
            notifyDataSetChanged();
            updateSelectedSize();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.b8, parent, false);
            final JunkItem item = getChild(groupPosition, childPosition);
            ImageView icon = (ImageView) view.findViewById(R.id.lw);
            // A bitmap icon is used when the item has one, and the drawable icon otherwise.
            Bitmap bitmap = item.getIconBitmap();
            if (bitmap != null) {
                icon.setImageBitmap(bitmap);
            } else {
                icon.setImageDrawable(item.getIconDrawable());
            }
            ((TextView) view.findViewById(R.id.m0)).setText(item.getLabel());
            TextView badge = (TextView) view.findViewById(R.id.m1);
            // Only APK items show an installed or not-installed badge. Other rows clear the text,
            // because the view may have been reused.
            if (item instanceof ApkFileItem) {
                badge.setText(((ApkFileItem) item).isInstalled() ? R.string.junk_apk_installed : R.string.junk_apk_not_installed);
            } else {
                badge.setText(null);
            }
            ((TextView) view.findViewById(R.id.ly)).setText(FileSizeFormatter.format(item.getSize()));
            ImageView select = (ImageView) view.findViewById(R.id.lx);
            select.setImageResource(item.isSelected() ? R.drawable.i7 : R.drawable.i8);
            // Flips only this item. The full refresh also updates the checkmark on its group row.
            select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelected(!item.isSelected());
                    notifyDataSetChanged();
                    updateSelectedSize();
                }
            });
            return view;
        }

        @Override
        public void setHeaderAppearance(View header, int groupPos, int childPos, int alpha) {
            // alpha comes in the range 0 to 255 and is scaled to a view alpha from 0 to 1.
            bindGroup(header, groupPos);
            header.setAlpha(alpha / 255f);
            // The header is no child of the list, so the new texts are measured and laid out here.
            if (header.getWidth() == 0) {
                return;
            }
            header.measure(View.MeasureSpec.makeMeasureSpec(header.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(header.getHeight(), View.MeasureSpec.EXACTLY));
            header.layout(header.getLeft(), header.getTop(), header.getRight(), header.getBottom());
        }

        @Override
        public int getHeaderState(int groupPosition, int childPosition) {
            // Checked in this order: 0 for no valid group, 2 for the last child of a group, 0 for
            // a collapsed group's own row (child -1), and 1 for everything else.
            if (groupPosition < 0 || getGroupCount() == 0) {
                return 0;
            }
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                return 2;
            }
            if (childPosition == -1 && !junkList.isGroupExpanded(groupPosition)) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getGroupState(int groupPosition) {
            Integer state = groupStates.get(typeAt(groupPosition));
            // A type whose state was never stored reads as 1.
            return state == null ? 1 : state;
        }

        @Override
        public void setGroupState(int groupPos, int state) {
            groupStates.put(typeAt(groupPos), state);
        }

        @Override
        public void onHeaderClick(View header, int groupPos) {
            // Tapping the pinned header toggles the selection of the whole group, just like the
            // checkmark on a group row.
            toggleGroup(groupPos);
        }
    }
}
