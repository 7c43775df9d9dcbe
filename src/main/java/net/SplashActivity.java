package net;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened with NEW_TASK after the exit ad while MainActivity finishes: it hands the user to the
 * home screen and finishes, so it never leads back into MainActivity.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // The home screen runs in its own task, so it is started as a new task.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        // Finished at once, so nothing is left to return to.
        finish();
    }
}
