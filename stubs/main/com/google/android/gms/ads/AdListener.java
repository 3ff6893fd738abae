// Stand-in for the ad listener of the ad stand-ins in this package: each callback does nothing
// unless it is overridden.
package com.google.android.gms.ads;

public class AdListener {

    /** The ad opened. */
    public void onAdOpened() {
    }

    /** The ad failed to load, with its error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }

    /** The ad closed. */
    public void onAdClosed() {
    }

    /** The ad was clicked. */
    public void onAdClicked() {
    }
}
