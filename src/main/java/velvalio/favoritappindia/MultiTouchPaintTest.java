/*
 * Hosts a TouchSurfaceView and ties its drawing thread to the activity lifecycle: onPause stops
 * and joins the thread, and onResume starts it again. An immersive flag chooses between the
 * fullscreen and the normal system-UI state. onCreate always starts in the normal state, onResume
 * re-applies fullscreen when the flag is set, and the back key leaves fullscreen before it ever
 * closes the activity.
 */
package velvalio.favoritappindia;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

public class MultiTouchPaintTest extends Activity
{
	private boolean immersive;
	private TouchSurfaceView touchView;
	
	/**
	 * Picks the hiding method by API level: KitKat and later add sticky immersive, so bars
	 * revealed by a swipe hide again; before Jelly Bean only the window fullscreen flag is
	 * available; Jelly Bean up to KitKat uses the view flags without sticky immersive.
	 */
	@TargetApi( Build.VERSION_CODES.JELLY_BEAN )
	private void enterFullscreen()
	{
		// Hide the status bar
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
		{
			// For 4.4 use sticky immersive mode
			touchView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION );
		}
		else if( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN )
			getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
		else
		{
			touchView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION );
		}
	}
	
	@TargetApi( Build.VERSION_CODES.JELLY_BEAN )
	private void exitFullscreen()
	{
		// Keeps the LAYOUT_* flags and drops only the hide flags, so content keeps its fullscreen
		// layout while the bars show over it.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
		{
			// Show the status bar
			touchView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
		}
		else
			getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
	}
	
	@Override
	public void onBackPressed()
	{
		// On back button press, exit immersive mode, if it was enabled
		if( immersive )
		{
			// Cleared first so the next back press falls through to closing the activity.
			immersive = false;
			exitFullscreen();
		}
		else
		{
			super.onBackPressed();
			finish();
		}
	}
	
	@Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        immersive = false;
        setContentView( R.layout.activity_multi_touch_paint );
        touchView = findViewById( R.id.touchView1 );

        exitFullscreen();
    }
	
	@Override
    public void onPause()
    {
        super.onPause();
        touchView.stopThread();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        touchView.startThread();
        if( immersive )
            enterFullscreen();
    }
}
