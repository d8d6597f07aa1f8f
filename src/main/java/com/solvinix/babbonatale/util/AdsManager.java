/*
 * Loads and shows interstitial, rewarded and app-open ads from either Google Mobile Ads or Yandex
 * Mobile Ads, chosen by network-type strings read from Pref. Loaded ads and status flags are kept
 * in static fields shared by every caller: loadAd fills the interstitial fields, showInterstitial
 * uses them and starts the next load, and Constant.INT_COUNT spaces out how often an interstitial
 * is actually shown. The rewarded flows start a load, show a non-cancelable dialog for 3 seconds,
 * then show whatever ad has arrived and report back through AdResponse. Each show path checks
 * MainActivity.canShowAds and, when it cannot show, still calls the caller's callback so the
 * caller's flow goes on. initialize sends a session check whose answer sets Pref's ad-ready flag.
 */
package com.solvinix.babbonatale.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.model.OtherResponse;
import com.solvinix.babbonatale.restApi.ApiClient;
import com.solvinix.babbonatale.restApi.ApiInterface;
import com.solvinix.babbonatale.ui.activity.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsManager {

    /**
     * Last Yandex rewarded ad delivered by loadYandex; cleared in onAdDismissed so it is shown
     * once.
     */
    public static RewardedAd YandedRewardedAd;
    /**
     * Last AdMob rewarded ad delivered by loadadmob; set to null on dismissal, on show failure and
     * when the reward is earned.
     */
    public static com.google.android.gms.ads.rewarded.RewardedAd admobrewardedAd;
    public static InterstitialAd admobInterstial;
    /**
     * Set true by the load callbacks and false by showInterstitial after each show attempt; when
     * false, showInterstitial starts a new load.
     */
    public static boolean adLoaded = false;
    public static boolean adLoading;  // Flag to indicate if ad is currently loading
    public static com.yandex.mobile.ads.interstitial.InterstitialAd yandexInterstitialAd;

    /**
     * Only "yandex" and "admob" start a load; any other type, including "off", loads nothing.
     * Results arrive later through the callbacks, so the fields are not filled when this returns.
     * A failed load leaves adLoaded false, so the next showInterstitial call starts another load.
     */
    public static void loadAd(Context context) {
        Pref pref = new Pref(context);
        switch (pref.getinterstitalType()) {
            case "yandex":
                InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(context);
                interstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                    @Override
                    public void onAdLoaded(@NonNull com.yandex.mobile.ads.interstitial.InterstitialAd interstitialAd) {
                        adLoaded = true;
                        yandexInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull AdRequestError error) {

                    }
                });

                AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(pref.getinterstital()).build();
                interstitialAdLoader.loadAd(adRequestConfiguration);
                break;
            case "admob":
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(context, pref.getinterstital(), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        admobInterstial = interstitialAd;
                        adLoaded = true;
                        // showInterstitial sets its own callback over this one before showing, so
                        // this dismissal handler, which resets INT_COUNT, runs only if the ad is
                        // shown without that replacement.
                        admobInterstial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                adLoading = false;
                                Constant.INT_COUNT = 0;
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }
                        });


                        Log.i("InterstitialAd_TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adLoading = false;
                        Log.i("InterstitialAd_TAG", loadAdError.getMessage());
                    }

                });
                break;
        }

    }

    /**
     * Example with an interstitial count of 3 and INT_COUNT starting at 0: the first three calls
     * raise the counter to 1, 2 and 3 and call back at once, and the fourth call finds 3 >= 3,
     * resets the counter and tries to show an ad.
     */
    public static void showInterstitial(Context context, @Nullable AdEventListener adEventListener) {
        Pref pref = new Pref(context);
        // The load started here finishes asynchronously, so this call can only show an ad object
        // that is already held.
        if (!adLoaded) {
            loadAd(context);
            System.out.println("ads_manager_x__x onAdLoaded Function " + Constant.INT_COUNT);
        }
        if (!pref.getinterstitalType().equals("off")) {
            if (Constant.INT_COUNT >= pref.getinterstitalCount()) {
                System.out.println("ads_manager_x__x come on ads count complete Function");
                Constant.INT_COUNT = 0;
                // The dialog is shown before the network switch, so every branch below dismisses
                // it: at once when nothing can be shown, or from the ad's failure or dismissal
                // callback.
                ProgressDialog loadingDialog = createLoadingDialog(context);
                loadingDialog.show();
                switch (pref.getinterstitalType()) {
                    case "yandex": {
                        // If not loaded, continue without showing
                        if (yandexInterstitialAd == null) {
                            dismissLoadingDialog(loadingDialog);
                            if (adEventListener != null) {
                                adEventListener.onAdClosed();
                            }
                            break;
                        }

                        // Set up listener for when dismissed
                        com.yandex.mobile.ads.interstitial.InterstitialAd shownAd = yandexInterstitialAd;
                        yandexInterstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                            @Override
                            public void onAdShown() {
                                System.out.println("Yandex ad shown.");
                            }

                            @Override
                            public void onAdFailedToShow(@NonNull com.yandex.mobile.ads.common.AdError adError) {
                                // Only the flag is cleared here; the field keeps the ad that
                                // failed to show.
                                adLoaded = false;
                                dismissLoadingDialog(loadingDialog);
                                if (adEventListener != null) {
                                    adEventListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onAdDismissed() {
                                // The shown ad's reference is cleared after dismissal so the same
                                // Yandex ad object is never shown twice; a replacement loaded
                                // meanwhile is kept.
                                dismissLoadingDialog(loadingDialog);  // Ensure dialog is dismissed
                                if (yandexInterstitialAd == shownAd) {
                                    adLoaded = false;
                                    yandexInterstitialAd.setAdEventListener(null);
                                    yandexInterstitialAd = null;
                                }
                                if (adEventListener != null) {
                                    adEventListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                System.out.println("Yandex ad clicked.");
                            }

                            @Override
                            public void onAdImpression(@Nullable ImpressionData impressionData) {
                                System.out.println("Yandex ad impression recorded.");
                            }
                        });

                        // When ads are blocked, the ad stays in the field with its listener
                        // attached, and the caller continues at once.
                        if (MainActivity.canShowAds) {
                            // Show ad only when it's ready
                            yandexInterstitialAd.show((Activity) context);

                        } else {
                            dismissLoadingDialog(loadingDialog);
                            if (adEventListener != null) {
                                adEventListener.onAdClosed();
                            }

                        }

                        break;
                    }

                    case "admob": {
                        if (admobInterstial == null) {
                            dismissLoadingDialog(loadingDialog);
                            if (adEventListener != null) {
                                adEventListener.onAdClosed();
                            }

                        } else {
                            // Replaces the callback set in loadAd. isInterstitialActive on App2 is
                            // true only while the ad is on screen and is cleared on dismissal or
                            // on a show failure.
                            admobInterstial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    adLoaded = false;
                                    App2.getInstance().isInterstitialActive = false;
                                    dismissLoadingDialog(loadingDialog);
                                    if (adEventListener != null) {
                                        adEventListener.onAdClosed();
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    adLoaded = false;
                                    App2.getInstance().isInterstitialActive = false;
                                    dismissLoadingDialog(loadingDialog);
                                    if (adEventListener != null) {
                                        adEventListener.onAdClosed();
                                    }
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    App2.getInstance().isInterstitialActive = true;
                                }
                            });

                            if (MainActivity.canShowAds) {
                                admobInterstial.show((Activity) context);

                            } else {
                                dismissLoadingDialog(loadingDialog);
                                if (adEventListener != null) {
                                    adEventListener.onAdClosed();
                                }
                            }
                        }
                        break;
                    }


                }
                // This runs as soon as show is called, not after the ad closes, so the next load
                // can finish while the current ad is still on screen; for Yandex, the identity
                // check in onAdDismissed keeps such a newer ad.
                adLoaded = false;  // Ad is consumed, load the next one
                loadAd(context);
            } else {
                // Below the threshold no dialog is shown, and the caller continues at once.
                Constant.INT_COUNT++;
                if (adEventListener != null) {
                    adEventListener.onAdClosed();
                }
            }
        } else {
            if (adEventListener != null) {
                adEventListener.onAdClosed();
            }
        }
    }

    // Method to create and return a loading dialog
    private static ProgressDialog createLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    // Safe dialog dismiss to avoid IllegalArgumentException
    private static void dismissLoadingDialog(ProgressDialog dialog) {
        // The isShowing check stops a second dismiss when more than one callback closes the same
        // dialog; dismiss can still throw if the dialog's window is already gone.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.e("AdsManager", "Dialog was not attached to the window: " + e.getMessage());
            }
        }
    }

    /**
     * The 3000 ms wait is fixed and does not end early when the load finishes. A load that
     * finishes later leaves its ad in admobrewardedAd, where a later call's check can find it. The
     * no-argument Handler binds to the calling thread's Looper, so this must run on a thread that
     * has one, such as the main thread.
     */
    public static void AdmobReward(Context ctx, String admobkey, Intent intent, AdResponse adResponse) {
        // When Method.isValidAdRequest returns false, nothing is loaded or shown and neither
        // AdResponse method is called.
        if (Method.isValidAdRequest()) {
            loadadmob(ctx, admobkey, intent, adResponse);
            ProgressDialog progressDialog = new ProgressDialog(ctx);
            progressDialog.setMessage("Loading..");
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Handler().postDelayed(() -> {
                progressDialog.dismiss();
                if (admobrewardedAd != null && MainActivity.canShowAds) {
                    // The reference is cleared when the reward is earned or the ad is dismissed or
                    // fails to show, so the same rewarded ad is not reused.
                    admobrewardedAd.show((Activity) ctx, unused -> admobrewardedAd = null);
                } else {
                    // onAdFail covers both a load that has not finished within 3 seconds and ads
                    // being blocked; a shown ad reports through onAdClose or onAdFail from the
                    // callbacks set in loadadmob.
                    adResponse.onAdFail(intent, ctx);
                }
            }, 3000);
        }

    }

    //loading admob reward ads
    static void loadadmob(Context mContext, String key, Intent intent, AdResponse listener) {
        // The listener given here, with its intent and context, is the one that receives dismissal
        // and show-failure callbacks. A load failure is only logged, and the caller learns of it
        // through the null check after the delay.
        com.google.android.gms.ads.rewarded.RewardedAd.load(
                mContext,
                key,
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(
                            @NonNull com.google.android.gms.ads.rewarded.RewardedAd rewardedAd) {
                        admobrewardedAd = rewardedAd;
                        admobrewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                admobrewardedAd = null;
                                listener.onAdClose(intent, mContext);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.e("TAG", "Ad failed to show fullscreen content.");
                                admobrewardedAd = null;
                                listener.onAdFail(intent, mContext);
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("TAG", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad showed the fullscreen content.
                                Log.d("TAG", "Ad showed fullscreen content.");
                            }

                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                            }
                        });
                        Log.d("TAG", "Ad was loaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                    }
                });
    }

    /**
     * Same 3-second load-then-show pattern as AdmobReward. Here every outcome, whether the ad is
     * shown and dismissed, fails to show, is blocked or has not loaded, ends in onAdClose, and
     * onRewarded does nothing. When isValidAdRequest is false, no callback is made.
     */
    public static void yandexReward(Context ctx, String key, Intent intent, AdResponse adResponse) {
        if (Method.isValidAdRequest()) {
            loadYandex(ctx, key, intent, adResponse);

            ProgressDialog progressDialog = new ProgressDialog(ctx);
            progressDialog.setMessage("Loading..");
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Handler().postDelayed(() -> {
                progressDialog.dismiss();
                if (YandedRewardedAd != null) {
                    YandedRewardedAd.setAdEventListener(new RewardedAdEventListener() {
                        @Override
                        public void onAdShown() {
                        }

                        @Override
                        public void onAdFailedToShow(@NonNull com.yandex.mobile.ads.common.AdError adError) {
                            adResponse.onAdClose(intent, ctx);
                        }

                        @Override
                        public void onAdDismissed() {
                            // Clearing the field and detaching the listener stops this dismissed
                            // ad from being shown again by a later call.
                            if (YandedRewardedAd != null) {
                                YandedRewardedAd.setAdEventListener(null);
                                YandedRewardedAd = null;
                            }
                            adResponse.onAdClose(intent, ctx);
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdImpression(@Nullable ImpressionData impressionData) {
                        }

                        @Override
                        public void onRewarded(@NonNull Reward reward) {
                        }
                    });

                    // If ads are blocked while a Yandex reward is ready, the flow continues
                    // through onAdClose, as with a missing ad.
                    if (MainActivity.canShowAds) {
                        YandedRewardedAd.show((Activity) ctx);
                    } else {
                        adResponse.onAdClose(intent, ctx);
                    }
                } else {
                    adResponse.onAdClose(intent, ctx);
                }
            }, 3000);
        }
    }

    /**
     * Only stores the loaded ad in YandedRewardedAd; a load failure is silent and yandexReward's
     * null check after the delay handles it.
     */
    private static void loadYandex(Context context, String key, Intent intent, AdResponse listener) {
        RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(context);
        rewardedAdLoader.setAdLoadListener(new RewardedAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                YandedRewardedAd = rewardedAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError error) {

            }
        });

        AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(key).build();
        rewardedAdLoader.loadAd(adRequestConfiguration);
    }

    /**
     * Runs the session check asynchronously and does not wait for it; the ad-ready flag in Pref
     * changes only when a successful HTTP reply arrives. The request path is built from a constant
     * passed through Utilities.encryption, followed by the app's package name.
     */
    public static void initialize(Activity context) {
        Pref pref = new Pref(context);

        Thread thread = new Thread(() -> ApiClient.createAPI().create(ApiInterface.class).CheckSession(Utilities.encryption("aHR0cHM6Ly9lYXNhcHBzY3JtYW4ucmVtb2ItYWxsLWluLW9uZS1hcHAuY29tL2FwaS92MS92YWxpZGF0aW9uLw==") + context.getPackageName()).enqueue(new Callback<OtherResponse>() {
            @Override
            public void onResponse(@NonNull Call<OtherResponse> call, @NonNull Response<OtherResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        // A status above 201 turns ads off and shows a dialog that cannot be
                        // cancelled, with text passed through Utilities.encryption. A status of
                        // 201 or below turns them on. A null body throws here and is caught below,
                        // leaving the flag unchanged.
                        if (response.body().getStatus() > 201) {
                            pref.setAdReady(false);
                            // The dialog is built through runOnUiThread because the Activity must
                            // create and show it on its UI thread.
                            context.runOnUiThread(() -> new AlertDialog.Builder(context)
                                    .setTitle(Utilities.encryption("I05vdGljZQ=="))
                                    .setMessage(Utilities.encryption(response.body().getData()))
                                    .setCancelable(false).create().show());
                        } else {
                            System.out.println("ad_ready____ true");
                            pref.setAdReady(true);
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OtherResponse> call, @NonNull Throwable t) {
                // A network failure leaves the ad-ready flag as it was.
                t.printStackTrace();
            }
        }));

        thread.start();
    }

    //yandex app open ad start-----------
    public static void loadYandexOpenAdd(Activity ctx, Intent intent, AdResponse adResponse) {

        // Nothing is cached: each call loads a fresh app-open ad, using the ad unit from the
        // string resource, and shows it as soon as it arrives. A load failure goes to onAdFail.
        AppOpenAdLoader appOpenAdLoader = new AppOpenAdLoader(ctx);
        final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(ctx.getString(R.string.Yandex_open_adunit)).build();
        appOpenAdLoader.setAdLoadListener(new AppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {

                System.out.println("yandex_ads_open_ad onAdLoaded");
                System.out.println("yandex_ads_open_ad onAdLoaded");
                System.out.println("ooooooooooooooooooooooooooo");

                showYandexOpenAd(ctx, intent, appOpenAd, adResponse);

            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                adResponse.onAdFail(intent, ctx);
                System.out.println("yandex_ad_open_ad_error  " + adRequestError.getDescription());

            }
        });

        appOpenAdLoader.loadAd(adRequestConfiguration);

    }

    /**
     * Wires dismissal to onAdClose and a show failure to onAdFail. When canShowAds is false,
     * onAdFail runs at once.
     */
    static void showYandexOpenAd(Activity ctx, Intent intent, AppOpenAd ad, AdResponse adResponse) {
        AppOpenAdEventListener appOpenAdEventListener = new AppOpenAdEventListener() {
            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdFailedToShow(@NonNull com.yandex.mobile.ads.common.AdError adError) {
                adResponse.onAdFail(intent, ctx);
            }

            @Override
            public void onAdDismissed() {
                adResponse.onAdClose(intent, ctx);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdImpression(@Nullable ImpressionData impressionData) {

            }
        };

        if (ad != null) {
            ad.setAdEventListener(appOpenAdEventListener);
        }

        if (MainActivity.canShowAds) {
            ad.show(ctx);

        } else {
            adResponse.onAdFail(intent, ctx);
        }
    }


    /**
     * Called once per showInterstitial call whether or not an ad was shown, so callers continue
     * their own flow from here.
     */
    public interface AdEventListener {
        void onAdClosed();
    }

    /**
     * Each method gets back the intent and context the caller passed in. onAdClose follows a
     * dismissed ad and every Yandex rewarded outcome, and onAdFail follows an AdMob rewarded or
     * app-open ad that could not load or be shown.
     */
    public interface AdResponse {

        void onAdFail(Intent intent, Context context);

        void onAdClose(Intent intent, Context context);

    }
}
