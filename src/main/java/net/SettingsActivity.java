/*
 * Sets up a settings screen: onCreate inflates the layout, looks up the toolbar and a single check
 * box, attaches a change listener to the box, and installs the toolbar as the action bar with an
 * up arrow.
 */
package net;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyvolor.BaseActivity;

import phonespeedup.fast.cleanphone.pro.R;

public class SettingsActivity extends BaseActivity
{
    private Toolbar toolbar;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_);

        // initViews must run before setupToolbar, because setupToolbar dereferences the toolbar
        // field that initViews assigns.
        initViews();
        setupToolbar();
        setupDefaults();
    }

    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.f0);
        checkBox = (CheckBox) findViewById(R.id.f2);

        checkBox.setOnCheckedChangeListener(new CheckChangeListener());
    }

    private void setupToolbar()
    {
        toolbar.setTitle(getString(R.string.na));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupDefaults()
    {

    }


    private class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {

        }
    }

}
