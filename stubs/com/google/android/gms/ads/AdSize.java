// Stand-in for the Google Mobile Ads SDK, which is not served here: it loads no ad.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * No width or height here; the SDK's BANNER is 320 × 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
