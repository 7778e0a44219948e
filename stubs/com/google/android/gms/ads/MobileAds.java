// Stand-in for the Google Mobile Ads SDK, which is not served here: it loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Reports back at once: there is nothing to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK calls back later, once its start-up completes.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
