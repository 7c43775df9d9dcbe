package net;

import android.support.v7.app.AppCompatActivity;

/**
 * Junk clean screen.
 */
public class CleanRubbishActivity extends AppCompatActivity {
}
