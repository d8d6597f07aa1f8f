package com.solvinix.babbonatale.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.solvinix.babbonatale.databinding.ItemAdmobNativeAdsBinding;

/**
 * List row (item_admob_native_ads) that holds an AdMob native ad. The request starts when the holder
 * is constructed; when no ad loads, the row hides itself.
 */
public class AdmobNativeHolder extends RecyclerView.ViewHolder {

    Context ctx;
    Pref pref;
    ItemAdmobNativeAdsBinding binding;
    private NativeAd nativeAd;

    public AdmobNativeHolder(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        pref = new Pref(ctx);
        binding = ItemAdmobNativeAdsBinding.bind(itemView);
        loadNativeAd();
    }

    void loadNativeAd() {
        AdLoader adLoader = new AdLoader.Builder(ctx, pref.getnativead())
                .forNativeAd(ad -> {
                    nativeAd = ad;
                    NativeAdView adView = new NativeAdView(ctx);
                    TextView headline = new TextView(ctx);
                    headline.setText(ad.getHeadline());
                    adView.addView(headline);
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(ad);
                    binding.flAdplaceholder.removeAllViews();
                    binding.flAdplaceholder.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Collapses the row instead of leaving an empty slot.
                        binding.cv.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Called by the adapter when the row is recycled. */
    public void cleanup() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
