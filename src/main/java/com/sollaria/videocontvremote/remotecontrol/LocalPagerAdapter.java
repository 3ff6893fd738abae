package com.sollaria.videocontvremote.remotecontrol;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * The pages of the power codes read from the local remote table.
 */
public class LocalPagerAdapter extends DevicePagerAdapter {

    public LocalPagerAdapter(FragmentManager fm, ArrayList<String> fragments, ArrayList<String> frequencies,
                             ArrayList<String> mainFrames, String need, String devicesNeed) {
        // Behaves exactly as DevicePagerAdapter and only gives the local screen its own type.
        super(fm, fragments, frequencies, mainFrames, need, devicesNeed);
    }
}
