/*
 * Lets the user preview the display at its darkest and brightest. Each of two clickable layouts
 * sets a window-level brightness override, swaps which of a dark and a light main layout is
 * visible, and recolors the status bar to match. The first status-bar color is set before the
 * content view is inflated.
 */
package velvalio.favoritappindia;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class ScreenBrightChecker extends androidx.appcompat.app.AppCompatActivity
{
	/**
	 * Two tap targets and two content panels; each handler shows one panel and hides the other, so
	 * only one is visible after any tap.
	 */
	LinearLayout minBrightnessLayout, maxBrightnessLayout,darkMainLayout,lightMainLayout;
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
		{
			Window window = getWindow();
			window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
			window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
			// On Lollipop and later, coloring the status bar needs
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucent status cleared, which the
			// lines above do first.
			window.setStatusBarColor( getResources().getColor( R.color.bluecolor ) );
		}
		
		setContentView( R.layout.activity_screen_bright_checker );

		minBrightnessLayout = findViewById(R.id.linChangeMinBrightness);
		maxBrightnessLayout = findViewById(R.id.linChangeMaxBrightness);
		darkMainLayout = findViewById(R.id.linMainDark);
		lightMainLayout = findViewById(R.id.linMainLight);

		minBrightnessLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lightMainLayout.setVisibility(View.GONE);
				darkMainLayout.setVisibility(View.VISIBLE);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Overrides brightness only while this window is shown; OFF is darkest, FULL
				// brightest. The system setting is unchanged.
				lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
				getWindow().setAttributes(lp);


				// The status-bar color follows the chosen mode so the bar matches the dark panel.
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
				{
					Window window = getWindow();
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.setStatusBarColor(getResources().getColor(R.color.status_dark_color));
				}
			}
		});

		maxBrightnessLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lightMainLayout.setVisibility(View.VISIBLE);
				darkMainLayout.setVisibility(View.GONE);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Mirror of the dark handler: forces full brightness for this window only, while
				// the light panel is shown.
				lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
				getWindow().setAttributes(lp);

				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
				{
					Window window = getWindow();
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					// The light status color matches the light panel just shown.
					window.setStatusBarColor(getResources().getColor(R.color.status_light_color));
				}
			}
		});
	}
}
