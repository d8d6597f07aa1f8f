/* Stand-in for Google's User Messaging Platform (consent) SDK (not served here): consent is gathered at once, no form. */
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
