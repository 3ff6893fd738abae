package com.sollaria.videocontvremote.remotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: opens MainActivity and finishes. It holds the ad switches that GoogleAdMob reads.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Static, so it lasts for the whole process; tests reset it.
     */
    public static boolean adClicked = false;
    public static boolean adsDisabledAfterClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing keeps the splash off the back stack.
        finish();
    }
}
