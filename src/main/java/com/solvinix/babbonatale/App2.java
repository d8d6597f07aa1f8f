/*
 * Keeps one process-wide instance in a static field set in onCreate, and hasNetwork reads that
 * field, so the network check works only once the Application has been created. loadAd fills the
 * single appOpenAd slot asynchronously. showAdIfAvailable uses that ad and clears the slot when
 * the ad closes or fails to show, so each loaded ad is shown at most once and loadAd must run
 * again before another can be shown.
 */
package com.solvinix.babbonatale;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solvinix.babbonatale.util.Pref;

/**
 * The Application: holds the shared Pref, answers the network check and keeps the AdMob app-open ad
 * that SplashActivity shows on launch.
 */
public class App2 extends Application {

    /**
     * Null until onCreate runs, so getInstance and hasNetwork depend on the Application having
     * been created.
     */
    private static App2 instance;
    public static Pref pref;
    /** Set by AdsManager while an AdMob interstitial is on screen. */
    public boolean isInterstitialActive = false;
    /**
     * Holds at most one loaded ad; it is null when none has loaded yet or after the last one was
     * dismissed or failed to show.
     */
    private AppOpenAd appOpenAd;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        pref = new Pref(this);
    }

    public static App2 getInstance() {
        return instance;
    }

    public static boolean hasNetwork() {
        // Reads the static instance, so calling this before onCreate throws a
        // NullPointerException.
        ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which counts as offline.
        return info != null && info.isConnected();
    }

    public void loadAd(Context context) {
        // Returns at once; appOpenAd is set later in onAdLoaded, and a newer load replaces any ad
        // still held.
        AppOpenAd.load(context, context.getString(R.string.ADMOB_OPEN_APP_ID), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load only logs, so showAdIfAvailable then finds no ad and calls
                        // the listener right away.
                        Log.d("App2", "app open ad: " + loadAdError.getMessage());
                    }
                });
    }

    /** Shows the loaded app-open ad; the listener is called once it closes, or at once when none is loaded. */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            return;
        }
        // The callback is set before show so both ways out, dismissal and failure to show, clear
        // the slot and call the listener.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing before notifying lets the listener call loadAd for a fresh ad without
                // the shown one being reused.
                appOpenAd = null;
                listener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                listener.onShowAdComplete();
            }
        });
        appOpenAd.show(activity);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
