/*
 * Lists device build properties and display measurements as label and value rows. Each populate
 * method first collects pairs into a list of maps keyed "name" and "value", then inflates one row
 * per pair into its container and ends with a footer view. onCreate must fill densityNames and
 * look up both containers before calling the populate methods, since those read them. A banner ad
 * is requested for its container on every resume.
 */
package velvalio.favoritappindia;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import velvalio.favoritappindia.FavoriteUi.BannerAds;

public class ScreenInfoScreen extends androidx.appcompat.app.AppCompatActivity
{
	/**
	 * Filled only by addBuildInfo; rows are rendered in insertion order.
	 */
	ArrayList<Map<String,String>> buildInfoList = new ArrayList<>();
	LinearLayout buildInfoContainer;
	LinearLayout displayInfoContainer;

	LinearLayout loadingView;
	private LinearLayout adContainer;

	/**
	 * Hides the loading view when it receives message 0x1001; every message is reported as
	 * handled.
	 */
	class HideMessageCallback implements Handler.Callback
	{
		@Override
		public boolean handleMessage( Message msg ) {
			if( msg.what == 0x1001 ) {
				loadingView.setVisibility( View.GONE );
			}
			return true;
		}
	}
	{
		new Handler( new HideMessageCallback() );
	}
	ArrayList<Map<String,String>> displayInfoList = new ArrayList<>();
	/**
	 * Maps densityDpi buckets to short labels; populateDisplayInfo adds a density-name row only
	 * when the device value matches a bucket exactly.
	 */
	Map<Integer,String> densityNames = new HashMap<>();
	
	private void addBuildInfo( String label, String value )
	{
		Map<String,String> map = new HashMap<>();
		map.put( "name", label );
		map.put( "value", value );
		buildInfoList.add( map );
	}
	
	private void addDisplayInfo( String label, String value )
	{
		Map<String,String> map = new HashMap<>();
		map.put( "name", label );
		map.put( "value", value );
		displayInfoList.add( map );
	}
	
	private void populateBuildInfo()
	{
		addBuildInfo( getString( R.string.screeninfo_sub2_0 ), Build.MODEL );
		addBuildInfo( getString( R.string.screeninfo_sub2_1 ), Build.MANUFACTURER );
		addBuildInfo( getString( R.string.screeninfo_sub2_2 ), Build.VERSION.RELEASE );
		addBuildInfo( getString( R.string.screeninfo_sub2_3 ), String.valueOf( Build.VERSION.SDK_INT ) );
		addBuildInfo( getString( R.string.screeninfo_sub2_4 ), Build.CPU_ABI );
		addBuildInfo( getString( R.string.screeninfo_sub2_5 ), Build.CPU_ABI2 );
		addBuildInfo( getString( R.string.screeninfo_sub2_6 ), Build.DEVICE );
		addBuildInfo( getString( R.string.screeninfo_sub2_7 ), Build.DISPLAY );
		addBuildInfo( getString( R.string.screeninfo_sub2_8 ), Build.HARDWARE );
		addBuildInfo( getString( R.string.screeninfo_sub2_10 ), Build.PRODUCT );
		addBuildInfo( getString( R.string.screeninfo_sub2_11 ), Build.BOOTLOADER );
		addBuildInfo( getString( R.string.screeninfo_sub2_12 ), Build.BOARD );
		addBuildInfo( getString( R.string.screeninfo_sub2_13 ), Build.BRAND );
		addBuildInfo( getString( R.string.screeninfo_sub2_14 ), Build.HOST );
		addBuildInfo( getString( R.string.screeninfo_sub2_15 ), Build.ID );
		addBuildInfo( getString( R.string.screeninfo_sub2_16 ), Build.TYPE );
		addBuildInfo( getString( R.string.screeninfo_sub2_17 ), Build.USER );
		// The default time zone's display name in the current locale.
		addBuildInfo( getString( R.string.screeninfo_sub2_18 ), TimeZone.getDefault().getDisplayName( Locale.getDefault() ) );
		
		for( int i = 0; i < buildInfoList.size(); i++ )
		{
			Map<String,String> info = buildInfoList.get( i );

			// Inflated with a null parent, so the row root's XML layout params are ignored and the
			// container's defaults apply once it is added.
			View infoRow = LayoutInflater.from( this ).inflate( R.layout.list_item_build, null, false );
			( (TextView) infoRow.findViewById( R.id.tv_name ) ).setText( info.get( "name" ) );
			( (TextView) infoRow.findViewById( R.id.tv_state ) ).setText( info.get( "value" ) );
			buildInfoContainer.addView( infoRow );

		}
		View footView = LayoutInflater.from( this ).inflate( R.layout.foot_view, null, false);
		buildInfoContainer.addView(footView);
	}
	
	private void populateDisplayInfo()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		// getMetrics reports the area usable by the app, which may leave out system decorations,
		// so the pixel values can be smaller than the physical panel.
		display.getMetrics( metrics );
		addDisplayInfo( getString( R.string.screeninfo_sub0_0 ), metrics.widthPixels + " x " + metrics.heightPixels );
		// Pixels converted to dp with rounding; e.g. 1080 px at density 3.0 gives 360.
		addDisplayInfo( getString( R.string.screeninfo_sub0_1 ), toDp( metrics.widthPixels ) + " x " + toDp( metrics.heightPixels ) );
		addDisplayInfo( getString( R.string.screeninfo_sub0_2 ), String.format( Locale.getDefault(), "%.2f", metrics.xdpi ) + " x " + String.format( Locale.getDefault(), "%.2f", metrics.ydpi ) );
		addDisplayInfo( getString( R.string.screeninfo_sub0_3 ), display.getRefreshRate() + " Hz" );
		addDisplayInfo( getString( R.string.screeninfo_sub0_4 ), String.valueOf( metrics.density ) );
		addDisplayInfo( getString( R.string.screeninfo_sub0_5 ), String.valueOf( metrics.densityDpi ) );
		if( densityNames.containsKey( metrics.densityDpi ) )
			addDisplayInfo( getString( R.string.screeninfo_sub0_6 ), densityNames.get( metrics.densityDpi ) );
		
		// Calculate screen dimensions in inches
		double screenW = 1.0 * metrics.widthPixels / metrics.xdpi;
		double screenH = 1.0 * metrics.heightPixels / metrics.ydpi;
		
		// Inches per axis are pixels divided by that axis's dpi; e.g. 1080 px at 420 xdpi is 2.57
		// in, and multiplying by 2.54 gives cm.
		addDisplayInfo( getString( R.string.screeninfo_sub0_7 ), String.format( Locale.getDefault(), "%.2f", screenW ) + " x " + String.format( Locale.getDefault(), "%.2f", screenH ) );
		addDisplayInfo( getString( R.string.screeninfo_sub0_8 ), String.format( Locale.getDefault(), "%.2f", screenW * 2.54 ) + " x " + String.format( Locale.getDefault(), "%.2f", screenH * 2.54 ) );
		
		// Calculate the diagonal length (pixel distance and inches)
		double screenD_cm = Math.sqrt( ( screenW * 2.54 ) * ( screenW * 2.54 ) + ( screenH * 2.54 ) * ( screenH * 2.54 ) );
		// The cm diagonal divided by 2.54 is the same as the inch diagonal; e.g. 1080x2400 at 420
		// dpi gives about 6.27 in.
		double screenD_in = screenD_cm / 2.54;

		double screenD_pixels = Math.sqrt( Math.pow( metrics.widthPixels, 2 ) + Math.pow( metrics.heightPixels, 2 ) );
		addDisplayInfo( getString( R.string.screeninfo_sub0_9 ), String.format( Locale.getDefault(), "%.2f", screenD_in ) );
		addDisplayInfo( getString( R.string.screeninfo_sub0_10 ), String.format( Locale.getDefault(), "%.2f", screenD_cm ) );
		// Pixel diagonal over inch diagonal gives one overall density; e.g. 1080x2400 gives 2631.8
		// px over 6.27 in, about 420.
		addDisplayInfo( getString( R.string.screeninfo_sub0_11 ), String.format( Locale.getDefault(), "%.0f", screenD_pixels / screenD_in ) );
		
		for( int i = 0; i < displayInfoList.size(); i++ ) {
			Map<String, String> info = displayInfoList.get( i );

			View infoRow = LayoutInflater.from( this ).inflate( R.layout.list_item_screen, null, false );
			( (TextView) infoRow.findViewById( R.id.tv_name ) ).setText( info.get( "name" ) );
			( (TextView) infoRow.findViewById( R.id.tv_state ) ).setText( info.get( "value" ) );
			displayInfoContainer.addView( infoRow );
		}
		View footView = LayoutInflater.from( this ).inflate( R.layout.foot_view, null, false);
		displayInfoContainer.addView(footView);
	}
	
	public int toDp( float px )
	{
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive values to the nearest integer; e.g. 1080 /
		// 2.75 = 392.7 becomes 393.
		return (int)( px / scale + 0.5f );
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_screen_info1 );
		
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
		{
			Window window = getWindow();
			window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
			window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
			window.setStatusBarColor( this.getResources().getColor( R.color.bluecolor ) );
		}
		
		densityNames.put( DisplayMetrics.DENSITY_LOW, "ldpi" );
		densityNames.put( DisplayMetrics.DENSITY_MEDIUM, "mdpi" );
		densityNames.put( DisplayMetrics.DENSITY_HIGH, "hdpi" );
		densityNames.put( DisplayMetrics.DENSITY_XHIGH, "xdpi" );
		densityNames.put( DisplayMetrics.DENSITY_XXHIGH, "xxdpi" );
		densityNames.put( DisplayMetrics.DENSITY_XXXHIGH, "xxxdpi" );
		
		buildInfoContainer = findViewById( R.id.ll_view1 );
		displayInfoContainer = findViewById( R.id.ll_view0 );

		populateBuildInfo();
		populateDisplayInfo();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Looked up on every resume and passed to BannerAds.showBanner, so showBanner is called
		// again each time the activity returns to the foreground.
		adContainer = findViewById(R.id.ll_ad_container);
		BannerAds.showBanner(this,adContainer);
	}
}
