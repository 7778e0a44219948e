/*
 * Makes a fresh banner-size AdView with the unit id from the app's strings, makes it the
 * container's only child and then requests its ad, so the container never holds more than one
 * banner.
 */
package velvalio.favoritappindia.FavoriteUi;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import velvalio.favoritappindia.R;

/**
 * Puts a banner ad view into a screen's container and asks it to load an ad.
 */
public class BannerAds {

    public static void showBanner(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        // Called on every resume: the new banner replaces the one before it.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
