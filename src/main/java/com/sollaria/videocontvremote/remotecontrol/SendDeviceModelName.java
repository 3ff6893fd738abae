package com.sollaria.videocontvremote.remotecontrol;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sollaria.videocontvremote.R;

/**
 * Opened when the remote database holds no power codes for the chosen brand and device.
 */
public class SendDeviceModelName extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started with no brand or device extras; it only shows its layout.
        setContentView(R.layout.send_device_model_name);
    }
}
