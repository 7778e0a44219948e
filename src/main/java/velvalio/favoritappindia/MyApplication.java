/*
 * Application entry that, after the base setup, starts Mobile Ads SDK initialization with an empty
 * completion callback and then constructs an AppOpenManager with this application.
 */
package velvalio.favoritappindia;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import velvalio.favoritappindia.FavoriteUi.AppOpenManager;

import appbase.BaseApplication;

public class MyApplication extends BaseApplication {
	@Override
	public void onCreate() {
		super.onCreate();

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});

		new AppOpenManager(this);
	}
}
