/*
 * Feeds a ViewPager one PowerFragment per entry of fragments, which also gives the page count and
 * each tab title. frequencies and mainFrames are read at the same position, and need and
 * devicesNeed go unchanged to every page.
 */
package com.sollaria.videocontvremote.remotecontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One PowerFragment page for each power code, titled with the code's fragment value. The three lists
 * are read by the same index.
 */
public class DevicePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> fragments;
    private ArrayList<String> frequencies;
    private ArrayList<String> mainFrames;
    private String need;
    private String devicesNeed;

    public DevicePagerAdapter(FragmentManager fm, ArrayList<String> fragments, ArrayList<String> frequencies,
                              ArrayList<String> mainFrames, String need, String devicesNeed) {
        super(fm);
        this.fragments = fragments;
        this.frequencies = frequencies;
        this.mainFrames = mainFrames;
        this.need = need;
        this.devicesNeed = devicesNeed;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new page from the codes at that position, so frequencies and
        // mainFrames must hold at least as many entries as fragments, or this throws
        // IndexOutOfBoundsException.
        return PowerFragment.newInstance(need, devicesNeed, frequencies.get(position), mainFrames.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position);
    }
}
