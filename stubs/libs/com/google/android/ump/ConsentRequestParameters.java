/* Stand-in for Google's User Messaging Platform (consent) SDK (not served here): consent is gathered at once, no form. */
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
