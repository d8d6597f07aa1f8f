/* Stand-in for the Yandex Mobile Ads SDK (not served here): loads never fill. */
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
