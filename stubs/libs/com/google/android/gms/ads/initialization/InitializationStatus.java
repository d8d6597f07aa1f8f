/* Stand-in for the Google Mobile Ads SDK (not served here): loads never fill. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
