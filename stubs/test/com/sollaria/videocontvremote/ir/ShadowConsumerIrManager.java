// Stand-in for the IR emitter, which Robolectric's host has not: a shadow of ConsumerIrManager that has
// an emitter and keeps the last frequency and pattern sent. robolectric.properties names it.
package com.sollaria.videocontvremote.ir;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    public static int lastFrequency;
    public static int[] lastPattern;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        // Always true; the real call checks hardware.
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        lastFrequency = carrierFrequency;
        lastPattern = pattern;
    }
}
