/*
 * Holds a RecyclerView row that shows a Yandex native banner ad. Building the holder requests an
 * ad at once for the unit id read from Pref, then puts the ad into the row's native_banner view
 * when it arrives or hides that view if the request fails.
 */
package com.solvinix.babbonatale.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvinix.babbonatale.R;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

public class YandexHolder extends RecyclerView.ViewHolder {

    Context ctx;
    Pref pref;
    NativeBannerView nativeAdView;
    private final String TAG = "Yandex_NATIVE";

    public YandexHolder(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        pref = new Pref(this.ctx);
        // Runs once per holder at construction, not on each bind, so a recycled holder keeps the
        // ad it first loaded.
        loadNativeAd();
    }

    void loadNativeAd() {
        nativeAdView = itemView.findViewById(R.id.native_banner);
        NativeAdLoader nativeAdLoader = new NativeAdLoader(itemView.getContext());

        nativeAdLoader.setNativeAdLoadListener(new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull NativeAd nativeAd) {
                nativeAdView.setAd(nativeAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // GONE takes the view out of layout, so the row collapses instead of keeping an
                // empty banner space.
                nativeAdView.setVisibility(View.GONE);
            }
        });
        // The ad unit id comes from pref.getnativead().
        final NativeAdRequestConfiguration AD_REQUEST_CONFIGURATION
                = new NativeAdRequestConfiguration.Builder(pref.getnativead()).build();
        nativeAdLoader.loadAd(AD_REQUEST_CONFIGURATION);
    }
}
