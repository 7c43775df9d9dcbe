/*
 * Sends the launch to the welcome screen or the main screen, depending on whether the terms were
 * agreed. Both branches finish this activity, so Back from the next screen does not return here.
 */
package com.cyvolor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.MainActivity;
import net.renritia.WelcomeActivity;

import phonespeedup.fast.cleanphone.pro.R;

public class SplashRouterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ah);
        Logger.info("HiddenSplashActivity onCreate");
        // The default is false, so a new user gets the welcome screen until Agree stores true.
        boolean agreedTerms = PreferenceHelper.getBoolean(this, "is_agreed_terms", false);
        if (!agreedTerms) {
            Intent welcomeIntent = new Intent().setClass(this, WelcomeActivity.class);
            startActivity(welcomeIntent);
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy(){
        Logger.info("HiddenSplashActivity onDestroy");
        super.onDestroy();
    }
}
