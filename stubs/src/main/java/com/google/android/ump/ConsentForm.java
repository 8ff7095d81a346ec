// Stand-in for Google User Messaging Platform (UMP) ConsentForm: no consent service here, so no form is ever loaded;
// only the type and its dismissal listener exist.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        /** {@code formError} is null when the form closed normally (or, here, when there was no form to show). */
        void onConsentFormDismissed(FormError formError);
    }
}
