/* Stand-in for the Yandex Mobile Ads SDK (not served here): loads never fill. */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {

    private BannerAdSize() {
    }

    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize();
    }
}
