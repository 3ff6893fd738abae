// Stand-in for the ad listener of the ad stand-ins in this package: each callback does nothing
// unless it is overridden.
package com.google.android.gms.ads;

public class AdListener {

    /** The ad opened. */
    public void a() {
    }

    /** The ad failed to load, with its error code. */
    public void a(int errorCode) {
    }

    /** The ad loaded. */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    /** The ad was clicked. */
    public void e() {
    }
}
