package com.cyvolor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

// Logs the fragment lifecycle callbacks of the base class
public class TrackedFragment extends bl {

    private String title = "";
    protected String tag = getClass().getSimpleName();
    private boolean viewCreated = false;

    @Override
    public void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        Logger.debug(tag, "onCreate");
    }

    @Override
    public void a() {
        super.a();
        Logger.debug(tag, "onResume");
    }

    @Override
    public void t() {
        super.t();
        Logger.debug(tag, "onPause");
    }

    @Override
    public void b() {
        super.b();
        Logger.debug(tag, "onDestroy");
    }

    @Override
    public void y(Context context) {
        super.y(context);
        Logger.debug(tag, "onAttach");
    }

    @Override
    public void B() {
        super.B();
        Logger.debug(tag, "onDetach");
    }

    /**
     * Sets viewCreated without calling super.
     */
    @Override
    public void y(View view, Bundle savedInstanceState) {
        viewCreated = true;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * Only stores the title; this class does not read it back.
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
