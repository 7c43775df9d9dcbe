/*
 * Builds a sorted list of the non-system apps other than this one, and shows each with its icon,
 * its label and a checkbox that mirrors the white-list set. A tap on a row toggles the package in
 * the in-memory set, saves a copy to the preferences at once and redraws the list. The click
 * listener and the adapter share the apps list and the whiteList set and both index apps by
 * position. The list is filled once, before the adapter is attached.
 */
package net.whitelist;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolor.TrackedActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Lists the installed apps; a ticked app is kept in prefs "white_list" under "selected_app_name_set"
 * (package names), which the boost scan and the floating ball's boost skip.
 */
public class WhitePageActivity extends TrackedActivity {

    private final List<ApplicationInfo> apps = new ArrayList<>();
    private Set<String> whiteList;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_page);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.white_page_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = getSharedPreferences("white_list", Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so it is copied into a HashSet
        // that taps can change.
        whiteList = new HashSet<>(prefs.getStringSet("selected_app_name_set", new HashSet<String>()));

        // Apps the user installed, this one excepted, by name.
        final PackageManager pm = getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Leaves out apps flagged FLAG_SYSTEM, including updated system apps that keep the
            // flag, and this app's own package.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(getPackageName())) {
                apps.add(info);
            }
        }
        // Sorted by the label PackageManager resolves for each app.
        Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(pm));

        ListView listView = (ListView) findViewById(R.id.app_list);
        final AppAdapter adapter = new AppAdapter(pm);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String packageName = apps.get(position).packageName;
                // remove returns false when the package was absent, so one call decides the
                // toggle: a present package is removed and an absent one is added.
                if (!whiteList.remove(packageName)) {
                    whiteList.add(packageName);
                }
                // A fresh copy is stored so the preferences never hold the live set. apply writes
                // the change in the background.
                prefs.edit().putStringSet("selected_app_name_set", new HashSet<>(whiteList)).apply();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private class AppAdapter extends BaseAdapter {
        private final PackageManager pm;

        AppAdapter(PackageManager pm) {
            this.pm = pm;
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids because the list does not change once shown.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused. Every field, the checkbox included, is set
            // on each call so a reused row shows no stale state.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_white_app, parent, false);
            }
            ApplicationInfo info = apps.get(position);
            ((ImageView) convertView.findViewById(R.id.app_icon)).setImageDrawable(info.loadIcon(pm));
            ((TextView) convertView.findViewById(R.id.app_name)).setText(info.loadLabel(pm));
            ((CheckBox) convertView.findViewById(R.id.app_check)).setChecked(whiteList.contains(info.packageName));
            return convertView;
        }
    }
}
