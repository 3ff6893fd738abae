/*
 * Start screen: on create it makes a GoogleAdMob and loads an interstitial and a banner. The open
 * button hands the typed brand and device to startWithAd for LocalPowerActivity, and the tests
 * then see a countdown dialog, the ad, and the start.
 */
package com.sollaria.videocontvremote.remotecontrol;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.sollaria.videocontvremote.R;

/**
 * Asks for the brand and the device, and opens their power screen through GoogleAdMob.
 */
public class MainActivity extends AppCompatActivity {

    GoogleAdMob googleAdMob;
    EditText brand;
    EditText device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        brand = (EditText) findViewById(R.id.brand);
        device = (EditText) findViewById(R.id.device);

        googleAdMob = new GoogleAdMob(this);
        googleAdMob.loadInterstitial();
        googleAdMob.loadBannerAd(getWindow().getDecorView());

        findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the latest typed text is what gets sent.
                googleAdMob.startWithAd(LocalPowerActivity.class, true, brand.getText().toString(), device.getText().toString());
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers a stop before any setup dialog exists; otherwise the dialog closes
        // with the screen.
        if (googleAdMob.setupDialog != null) {
            googleAdMob.setupDialog.dismiss();
        }
    }
}
