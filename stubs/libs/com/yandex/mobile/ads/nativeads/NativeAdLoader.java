/* Stand-in for the Yandex Mobile Ads SDK (not served here): loads never fill. */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestError;

public class NativeAdLoader {

    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, no native ad loads; only a no-fill failure is posted.
     */
    public void loadAd(NativeAdRequestConfiguration nativeAdRequestConfiguration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.Code.NO_FILL, "No fill"));
            }
        });
    }
}
