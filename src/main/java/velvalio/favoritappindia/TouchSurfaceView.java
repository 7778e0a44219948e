/*
 * Draws touch trails on a SurfaceView from a separate render thread. On the UI thread,
 * onTouchEvent records each move sample, including batched history, into a ring buffer of points
 * tagged with the pointer index, and sets a volatile redraw flag. The render loop in run redraws
 * the whole buffer when the flag is set, checking at most about every 20 ms. Colors are made per
 * pointer index on demand, and a legend of swatches is drawn at the left. startThread and
 * stopThread bracket the loop and are called from the host's resume and pause.
 */
package velvalio.favoritappindia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class TouchSurfaceView extends SurfaceView implements Runnable
{
	// Threading
	private volatile boolean redrawRequested;
	private Thread drawThread;
	
	// Data sources
	private SurfaceHolder holder;
	
	// Draw stuff
	private int pointIndex;
	private Paint paint;
	private int[] pointerColors = {};
	/**
	 * Ring buffer of 10000 slots; slots stay null until first written, and drawFrame stops at the
	 * first null.
	 */
	private TouchPoint[] points;
	private boolean showLegend = true;
	
	class TouchPoint
	{
		int pointerId;
		float touchX;
		float touchY;
		
		TouchPoint( int pid, float x, float y, float pressure )
		{
			pointerId = pid;
			touchX = x;
			touchY = y;
		}
	}
	
	public TouchSurfaceView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		points = new TouchPoint[ 10000 ];
		paint = new Paint( Paint.ANTI_ALIAS_FLAG );
		paint.setStyle( Paint.Style.FILL_AND_STROKE );
		paint.setTextSize( 20 );
		holder = getHolder();
	}

	private void addPoint( int pointerId, float x, float y, float pressure )
	{
		// Rolling buffer stores last X number of drawn points
		points[ pointIndex++ ] = new TouchPoint( pointerId, x, y, pressure );

		// After wrap-around the oldest slots are overwritten, so at most the 10000 most recent
		// points are kept.
		if( pointIndex == points.length )
			pointIndex = 0;
	}
	
	private void drawFrame( Canvas canvas )
	{
		canvas.drawColor( Color.TRANSPARENT, PorterDuff.Mode.CLEAR );
		
		// Draw the touches / scroll wheel
		if( showLegend )
		{
			// Centers the legend vertically with rows 35 px apart; e.g. 4 colors on a 1000 px
			// canvas start at 500 - 70 = 430.
			float startY = canvas.getHeight() / 2 - 35.0f * pointerColors.length / 2.0f;
			paint.setStrokeWidth( 0 );

			for( int i = 0; i < pointerColors.length; i++ )
			{
				float curY = startY + i * 35.0f;

				paint.setColor( pointerColors[ i ] );
				canvas.drawRect( 10, curY, 40, curY + 30, paint );

				paint.setColor( Color.WHITE );
				canvas.drawText( "F" + ( i + 1 ), 45, curY + 30, paint );
			}
		}

		paint.setStrokeWidth( 15 );
		
		for( TouchPoint p : points )
		{
			if( p == null )
				break;
			
			// Each point stores its pointer index from capture time, and ensureColors has already
			// grown the array to cover it.
			paint.setColor( pointerColors[ p.pointerId ] );
			canvas.drawPoint( p.touchX, p.touchY, paint );
		}
	}
	
	private void ensureColors( int pointerCount )
	{
		if( pointerColors.length < pointerCount )
		{
			pointerColors = new int[ pointerCount ];
			float[] hsv = { 0.0f, 1.0f, 1.0f };
			// Hues are spread over 300 degrees starting at 60; e.g. 3 pointers get 60, 160 and
			// 260. The array only grows, so colors are recomputed only when more pointers appear
			// than ever before.
			float hStep = 300.0f / pointerCount;
			
			for( int t = 0; t < pointerCount; t++ )
			{
				hsv[ 0 ] = 60.0f + t * hStep;
				pointerColors[ t ] = Color.HSVToColor( hsv );
			}
		}
	}
	
	public void stopThread()
	{
		if( drawThread != null )
		{
			drawThread.interrupt();

			try
			{
				// join waits for the loop to exit, so once this returns no further frame is drawn.
				drawThread.join();
				drawThread = null;
			}
			catch( InterruptedException e )  { }
		}
	}
	
	public void startThread()
	{
		if( drawThread == null )
		{
			// Set so the first frame is drawn as soon as the surface is valid.
			redrawRequested = true;
			drawThread = new Thread( this, "Drawing" );
			drawThread.start();
		}
	}
	
	@Override
    public boolean onTouchEvent( MotionEvent event )
	{
		int pointers = event.getPointerCount();
		ensureColors( pointers );

		// Only moves add points; down and up events still request a redraw.
		if( event.getActionMasked() == MotionEvent.ACTION_MOVE )
		{
			for( int t = 0; t < pointers; t++ )
			{
				// History samples are added before the current one, so each pointer's points are
				// stored in time order.
				for( int h = 0; h < event.getHistorySize(); h++ ) {
					addPoint( t, event.getHistoricalX( t, h ), event.getHistoricalY( t, h ), event.getHistoricalPressure( t, h ) );
				}

				addPoint( t, event.getX( t ), event.getY( t ), event.getPressure( t ) );
			}
		}
		
		redrawRequested = true;
		return true;
	}

	@Override
	public void run()
	{
		// Reads the field rather than the current thread; stopThread nulls it only after join
		// returns, so it stays set while this loop runs.
		while( !drawThread.isInterrupted() )
		{
			try
			{
				long start = SystemClock.uptimeMillis();
				
				if( holder.getSurface().isValid() && redrawRequested )
				{
					Canvas canvas = holder.lockCanvas();
					// Cleared before drawing, so a touch during this frame asks for the next one.
					redrawRequested = false;
					drawFrame( canvas );
					holder.unlockCanvasAndPost( canvas );
				}
				
				// Aim for 50 FPS
				long delta = SystemClock.uptimeMillis() - start;

				// Sleeps away the rest of the 20 ms budget; an interrupt during the sleep ends the
				// loop through the catch below.
				if( delta < 20 )
					Thread.sleep( 20 - delta );
			}
			catch( InterruptedException e )  { break; }
		}
	}
}
