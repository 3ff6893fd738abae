/*
 * Robolectric tests of the launch path and of the ad gate in front of LocalPowerActivity. open
 * builds MainActivity, fills brand and device and clicks open. adShown looks in the ">>>>>" log
 * tag for the exact message "Ad Open ". PowerScreenTest.assertStarted checks the next started
 * intent and its two extras.
 */
package com.sollaria.videocontvremote.remotecontrol;

import static android.os.Looper.getMainLooper;
import static com.sollaria.videocontvremote.remotecontrol.PowerScreenTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollaria.videocontvremote.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void turnAdsBackOn() {
        // adClicked is static, so without this reset a banner click in one test would keep ads off
        // in later tests.
        SplashActivity.adClicked = false;
    }

    private static ActivityController<MainActivity> open(String brand, String device) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().brand.setText(brand);
        controller.get().device.setText(device);
        controller.get().findViewById(R.id.open).performClick();
        return controller;
    }

    private static boolean adShown() {
        return ShadowLog.getLogsForTag(">>>>>").stream().anyMatch(log -> log.msg.equals("Ad Open "));
    }

    @Test
    public void launcherOpensSplashThenMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sollaria.videocontvremote");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertStarted(splash, MainActivity.class, null, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void openCountsDownShowsTheLoadedAdThenStartsLocalPowerWithBrandAndDevice() {
        ActivityController<MainActivity> controller = open("Acme", "TV");
        MainActivity main = controller.get();
        // The click first shows the countdown ProgressDialog, and nothing has started before the
        // main looper runs.
        ProgressDialog countdown = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(countdown).getMessage().toString().startsWith("Please wait loading ads"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Two seconds of looper time let the countdown end, the loaded ad open and close, and
        // LocalPowerActivity start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(countdown.isShowing());
        assertTrue(adShown());
        assertStarted(main, LocalPowerActivity.class, "Acme", "TV");
        Dialog setup = ShadowDialog.getLatestDialog();
        assertTrue(setup.isShowing());
        // Stopping MainActivity runs its onStop, which must close the setup dialog.
        controller.pause().stop();
        assertFalse(setup.isShowing());
    }

    @Test
    public void withNoAdLoadedTheTargetStartsAtOnceAndAFailedLoadDoesNotStartItAgain() {
        // With no active network, the interstitial load reports error code 2 instead of loaded.
        PowerScreenTest.disconnect();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // This is called right after create, before the posted load has run, so no ad is loaded
        // yet and the target starts at once.
        main.googleAdMob.startWithAd(LocalPowerActivity.class, true, "Acme", "TV");
        assertStarted(main, LocalPowerActivity.class, "Acme", "TV");
        // Running the posted load now makes it fail, and that failure must not start
        // LocalPowerActivity a second time.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(adShown());
    }

    @Test
    public void startWithAdSingleShowsTheLoadedAdAtOncePassingTheBrandAlone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There is no idling before this call: the ad is expected to be loaded by the end of
        // setup, because it is shown at once.
        main.googleAdMob.startWithAdSingle(LocalPowerActivity.class, true, "Acme");
        assertTrue(adShown());
        // Only the brand is passed: the device extra is absent, not merely null.
        assertFalse(assertStarted(main, LocalPowerActivity.class, "Acme", null).hasExtra("STRING_I_NEED_FOR_DEVICES"));
    }

    @Test
    public void bannerClickTurnsAdsOff() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = main.findViewById(R.id.googleAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertTrue(SplashActivity.adClicked);
        // After one banner click, the Ads preference nmmber is expected to be 2.
        assertEquals(2, main.getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("nmmber", 0));

        // A MainActivity created after the click hides its banner and starts the target with no
        // ad.
        MainActivity next = open("Acme", "TV").get();
        assertEquals(View.GONE, next.findViewById(R.id.googleAdView).getVisibility());
        assertStarted(next, LocalPowerActivity.class, "Acme", "TV");
        assertFalse(adShown());
    }
}
