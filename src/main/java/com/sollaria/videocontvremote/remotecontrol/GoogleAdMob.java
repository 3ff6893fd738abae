/*
 * Wraps AdMob interstitial and banner ads around launching the next remote screen.
 * loadInterstitial must run before startWithAd or startWithAdSingle, because both call isLoaded on
 * the interstitial it creates. Each start method builds the target intent with the key extras,
 * then either launches it directly or shows the ad and leaves the launch to onAdClosed. When the
 * static SplashActivity flags adClicked and adsDisabledAfterClick are both set, all ad loading and
 * showing is skipped. Every click and every failed load stores 2 under "nmmber" in the "Ads"
 * preferences.
 */
package com.sollaria.videocontvremote.remotecontrol;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sollaria.videocontvremote.R;

public class GoogleAdMob extends Intent {

    /**
     * context is used to build ads, read preferences, start activities and show the progress
     * dialogs.
     */
    private Context context;
    private InterstitialAd interstitialAd;
    /**
     * adIntent is the pending launch: the start methods set it, and onAdClosed and
     * onAdFailedToLoad use it.
     */
    private Intent adIntent;
    /**
     * Tells onAdFailedToLoad whether it must launch adIntent itself.
     */
    private Boolean shouldStartAfterAd = false;
    // Shown while the target activity starts; the calling activity dismisses it when it stops.
    ProgressDialog setupDialog;


    public GoogleAdMob(Context context){
        this.context = context;
    }


    public void loadInterstitial(){

        // When a click has happened and ads are disabled after a click, no interstitial is created
        // and interstitialAd stays unassigned.
        if (SplashActivity.adClicked && SplashActivity.adsDisabledAfterClick) {
            Log.v("Already Clicked",">>>>>>>");

        }
        else {

            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.google_Interstitial_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Log.d(">>>>>", "The interstitial Loaded");
            }

            public void onAdFailedToLoad(int errorCode) {
                SharedPreferences adsSharedPref = context.getSharedPreferences("Ads", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = adsSharedPref.edit();
                editor.putInt("nmmber", 2);
                editor.apply();
                Log.d(">>>>>", "The interstitial Error " + errorCode);
                // On a failed load the target is started only if startWithAd or startWithAdSingle
                // has already been called with shouldStart true and did not start it at once.
                if (GoogleAdMob.this.shouldStartAfterAd.booleanValue())
                {
                    GoogleAdMob.this.context.startActivity(GoogleAdMob.this.adIntent);
                }
            }

            // A click sets the static flag, so that with adsDisabledAfterClick set, later loads
            // and starts skip ads.
            public void onAdClicked() {

                SplashActivity.adClicked = true;


                SharedPreferences adsSharedPref = context.getSharedPreferences("Ads", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = adsSharedPref.edit();
                editor.putInt("nmmber", 2);
                editor.apply();
                Log.d(">>>>", "Interstitial ad clicked! >>>> 2");

            }

            public void onAdOpened() {
                Log.d(">>>>>", "Ad Open ");
            }

            public void onAdLeftApplication() {
                Log.d(">>>>>", "ad close");
            }

            // On the paths that call interstitialAd.show(), closing the ad is the only point where
            // adIntent is launched.
            public void onAdClosed() {

                GoogleAdMob.this.context.startActivity(GoogleAdMob.this.adIntent);
                setupDialog = ProgressDialog.show(GoogleAdMob.this.context, "", "Setting Up Your Remote...", true);

            }

        });

        }
    }

    /**
     * Three cases. If ads are off after a click, the target launches at once. If the interstitial
     * is loaded, it is shown after a two-second countdown and the launch waits for onAdClosed.
     * Otherwise the target launches at once and shouldStartAfterAd is cleared, so a later failed
     * load does not launch it a second time.
     */
    public void startWithAd(final Class className, final Boolean shouldStart, String android_id, String brand){

        shouldStartAfterAd = shouldStart;
        adIntent = new Intent(context, className);
        adIntent.putExtra("STRING_I_NEED", android_id);
        adIntent.putExtra("STRING_I_NEED_FOR_DEVICES", brand);


        if (SplashActivity.adClicked && SplashActivity.adsDisabledAfterClick) {

            context.startActivity(adIntent);
            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
        }
        else if (interstitialAd.isLoaded()) {

            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait loading ads. Seconds remaining: ", true);

            // The timer ticks about once a second, and millisUntilFinished / 1000 is integer
            // division: a tick at 1999 ms shows 1.
            new CountDownTimer(2000, 1000) {
                public void onTick(long millisUntilFinished) {
                    progressDialog.setMessage("Please wait loading ads. Seconds remaining: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    progressDialog.dismiss();
                    interstitialAd.show();
                }
            }.start();


        } else {

            context.startActivity(adIntent);
            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);

            shouldStartAfterAd = false;
            Log.d(">>>>>", "The interstitial wasn't loaded yet.");

        }
    }

    /**
     * Same flow as startWithAd, but with only the STRING_I_NEED extra and no countdown: a loaded
     * interstitial is shown immediately.
     */
    void startWithAdSingle(final Class className, Boolean shouldStart, String android_id){

        shouldStartAfterAd = shouldStart;
        adIntent = new Intent(context, className);
        adIntent.putExtra("STRING_I_NEED", android_id);


        if (SplashActivity.adClicked && SplashActivity.adsDisabledAfterClick) {

            context.startActivity(adIntent);
            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
        }
        else if (interstitialAd.isLoaded()) {

            interstitialAd.show();

        } else {

            context.startActivity(adIntent);
            setupDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);

            shouldStartAfterAd = false;
            Log.d(">>>>>", "The interstitial wasn't loaded yet.");

        }

    }

    /**
     * layout must contain a view with the id googleAdView; it is made visible and loaded unless
     * ads are off after a click.
     */
    public void loadBannerAd(View layout){

        if (SplashActivity.adClicked && SplashActivity.adsDisabledAfterClick) {
            Log.v("Already Clicked",">>>>>>>");

        }
        else
        {

            AdView mAdView = (AdView) layout.findViewById(R.id.googleAdView);
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdClicked() {


                    // A banner click sets the same flag and preference value as an interstitial
                    // click.
                    SplashActivity.adClicked = true;
                    SharedPreferences adsSharedPref = context.getSharedPreferences("Ads", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = adsSharedPref.edit();
                    editor.putInt("nmmber", 2);
                    editor.apply();
                    Log.d(">>>>", "Interstitial ad clicked! >>>> 2");

                }


            });
        }

    }


}
