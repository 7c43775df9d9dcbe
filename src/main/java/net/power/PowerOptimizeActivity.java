package net.power;

import android.support.v7.app.AppCompatActivity;

/**
 * Power optimisation screen.
 */
public class PowerOptimizeActivity extends AppCompatActivity {
}
