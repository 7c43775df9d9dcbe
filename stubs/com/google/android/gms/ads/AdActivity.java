package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for AdMob's full-screen AdActivity (play-services-ads is not served here): shows the
 * full-screen ad of the one session being shown, as a plain page with a Close button, and tells
 * that session when it opens and closes.
 */
public class AdActivity extends Activity {
    interface Session {
        void onOpened();

        void onClosed();
    }

    private static Session pending;
    private Session session;

    static void start(Context context, Session session) {
        pending = session;
        context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = pending;
        pending = null;
        Button close = new Button(this);
        close.setText("Close ad");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(close);
        if (session != null) session.onOpened();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (session != null) session.onClosed();
        session = null;
    }
}
