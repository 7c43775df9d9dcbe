/*
 * Hosts two fragments in one container. A ScanFragment runs first; when it reports finished,
 * showList swaps in a ScanResultFragment built from a copy of the scanned app items. When that
 * fragment reports finished, a StopAppsTask runs on its items with the launch source.
 */
package net.superboost;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.cyvolor.StopAppsTask;
import com.cyvolor.JunkItem;
import com.cyvolor.ScanFragment;
import com.cyvolor.ScanResultFragment;
import com.cyvolor.TrackedActivity;

import java.util.ArrayList;

import net.BoostActivity;
import phonespeedup.fast.cleanphone.pro.R;

/**
 * Super boost: scans the running user apps, lists them, stops the selected ones, then opens the
 * result page with the number stopped.
 */
public class AppDetailActivity extends TrackedActivity {

    private ScanFragment scanFragment;
    private ScanResultFragment resultFragment;
    private String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_boost);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.super_boost_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The caller's "source" extra names where the screen was opened from. Without it, the
        // inherited tag field is used.
        source = getIntent().getStringExtra("source");
        if (source == null) {
            source = tag;
        }
        scanFragment = new ScanFragment();
        scanFragment.setListener(new BoostActivity.ScanCallback() {
            @Override
            public void onFinished() {
                showList();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.super_boost_container, scanFragment).commit();
    }

    private void showList() {
        resultFragment = new ScanResultFragment();
        resultFragment.setScanItems(new ArrayList<JunkItem>(scanFragment.getAppItems()));
        resultFragment.setScanCallback(new BoostActivity.ScanCallback() {
            @Override
            public void onFinished() {
                new StopAppsTask(AppDetailActivity.this, resultFragment.getScanItems(), 1, source).execute();
            }
        });
        // The swap runs from a fragment callback that may arrive after the activity has saved its
        // state. A plain commit would throw there, so this variant lets the commit be lost
        // instead.
        getSupportFragmentManager().beginTransaction().replace(R.id.super_boost_container, resultFragment).commitAllowingStateLoss();
    }
}
