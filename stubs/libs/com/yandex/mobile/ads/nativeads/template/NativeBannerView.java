/* Stand-in for the Yandex Mobile Ads SDK (not served here): loads never fill. */
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.nativeads.NativeAd;

public class NativeBannerView extends FrameLayout {

    public NativeBannerView(Context context) {
        super(context);
    }

    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(NativeAd nativeAd) {
    }
}
