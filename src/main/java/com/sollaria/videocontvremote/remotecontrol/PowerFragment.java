/*
 * A pager page for one IR code. newInstance packs brand, device, frequency and main frame into the
 * arguments Bundle, and onCreateView reads them back to label the page and wire two buttons. Power
 * parses the arguments into a carrier frequency and an int pattern and hands them to
 * ConsumerIrManager.transmit. Next asks the host to advance its pager: a LocalPowerActivity
 * through moveToNextPage, any other host through FragmentMyActivity.moveToPage.
 */
package com.sollaria.videocontvremote.remotecontrol;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollaria.videocontvremote.R;

/**
 * One power code: shows the brand and the device, sends the code through the IR emitter, and moves
 * the owning power screen on to its next page.
 */
public class PowerFragment extends Fragment {

    public static PowerFragment newInstance(String need, String devicesNeed, String frequency, String mainFrame) {
        // The values travel in the arguments rather than in fields, so a fragment that the
        // FragmentManager re-creates gets them back.
        Bundle args = new Bundle();
        args.putString("STRING_I_NEED", need);
        args.putString("STRING_I_NEED_FOR_DEVICES", devicesNeed);
        args.putString("frequency", frequency);
        args.putString("main_frame", mainFrame);
        PowerFragment fragment = new PowerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.power_page, container, false);
        // The Bundle is final so both click listeners can read it later, at click time.
        final Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.brandDevice)).setText(args.getString("STRING_I_NEED") + " " + args.getString("STRING_I_NEED_FOR_DEVICES"));

        view.findViewById(R.id.power).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumerIrManager irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
                if (irManager == null || !irManager.hasIrEmitter()) {
                    Log.v("IR>>>>>>>>>", "No IR emitter");
                    return;
                }
                // The frequency is in Hz, and main_frame holds the on and off durations in
                // microseconds, comma-separated.
                String[] durations = args.getString("main_frame").split(",");
                // Each comma-separated piece is trimmed before parsing, so "9000, 4500,560"
                // becomes {9000, 4500, 560}. An empty or non-numeric piece throws
                // NumberFormatException inside the click.
                int[] pattern = new int[durations.length];
                for (int i = 0; i < durations.length; i++) {
                    pattern[i] = Integer.parseInt(durations[i].trim());
                }
                // The frequency string is trimmed and parsed the same way, so "38000" is sent as
                // 38000.
                irManager.transmit(Integer.parseInt(args.getString("frequency").trim()), pattern);
            }
        });

        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The else branch casts without a check, so the host must be one of these two
                // activities.
                if (getActivity() instanceof LocalPowerActivity) {
                    ((LocalPowerActivity) getActivity()).moveToNextPage(true);
                } else {
                    ((FragmentMyActivity) getActivity()).moveToPage(1, true);
                }
            }
        });
        return view;
    }
}
