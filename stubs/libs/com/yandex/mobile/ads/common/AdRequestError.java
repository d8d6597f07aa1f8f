/* Stand-in for the Yandex Mobile Ads SDK (not served here): loads never fill. */
package com.yandex.mobile.ads.common;

public class AdRequestError {

    private final String description;

    public AdRequestError(int code, String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public static class Code {
        public static final int NO_FILL = 4;
    }
}
