/*
 * A Fragment base that records whether onViewCreated has run and holds a title. Each lifecycle log
 * goes out only in debug mode, tagged with the subclass's simple name.
 */
package com.cyvolor;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

// Logs the fragment lifecycle callbacks of the base class
public class TrackedFragment extends Fragment {

    private String title = "";
    /**
     * getClass() returns the runtime subclass, so each subclass logs under its own name.
     */
    protected String tag = getClass().getSimpleName();
    private boolean viewCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(tag, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(tag, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(tag, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(tag, "onDestroy");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug(tag, "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(tag, "onDetach");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set on the first onViewCreated and not reset in this class, so it stays true after the
        // view is destroyed.
        viewCreated = true;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
