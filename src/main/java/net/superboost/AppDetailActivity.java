package net.superboost;

import android.support.v7.app.AppCompatActivity;

/**
 * Super boost screen.
 */
public class AppDetailActivity extends AppCompatActivity {
}
