/*
 * Full-screen finger drawing test: a DrawingView is created in code, added to a container, and
 * draws green rounded strokes where the user touches. Every touch hides the intro animation and
 * message. A stroke is built in a Path while the finger moves and, on lift, painted into an
 * offscreen bitmap so it persists. onDraw shows the bitmap first, then the live stroke, then a
 * blue circle cursor at the last accepted point. The outer activity owns the stroke paint that the
 * inner view reads.
 */
package velvalio.favoritappindia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class ScreenAreaTest extends androidx.appcompat.app.AppCompatActivity
{
	DrawingView drawingView;
	/**
	 * Used by DrawingView both for the live stroke in onDraw and for committing strokes to the
	 * bitmap; it is set later in onCreate, which completes before any draw or touch reaches the
	 * view.
	 */
	Paint strokePaint;
	
	LinearLayout drawingContainer;
    LottieAnimationView animation;
    TextView messageText;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_screen_area_test );
		
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
		{
			Window window = getWindow();
			window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
			window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
			window.setStatusBarColor( androidx.core.content.ContextCompat.getColor( getApplicationContext(), R.color.bluecolor ) );
		}
		
		drawingContainer = findViewById( R.id.ll_drawing );
        animation = findViewById( R.id.drawAnimation );
        messageText = findViewById( R.id.txtMessage );

		drawingView = new DrawingView( this );
		drawingView.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
		drawingContainer.addView( drawingView );
		
		strokePaint = new Paint();
		strokePaint.setAntiAlias( true );
		strokePaint.setDither( true );
		strokePaint.setColor( Color.GREEN );
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setStrokeJoin( Paint.Join.ROUND );
		strokePaint.setStrokeCap( Paint.Cap.ROUND );
		strokePaint.setStrokeWidth( 20 );
	}
	
	public class DrawingView extends View
	{
		private float lastX;
		private float lastY;
		
		private Paint cursorPaint;
		private Path cursorPath;
		
		private Bitmap bitmap;
		private Canvas drawCanvas;
		private Paint bitmapPaint;
		private Path strokePath;
		
		public DrawingView( Context context )
		{
			super( context );
			
			// Init
			cursorPaint = new Paint();
			cursorPath = new Path();
			bitmapPaint = new Paint( Paint.DITHER_FLAG );
			strokePath = new Path();

			// Cursor stroke config
			cursorPaint.setAntiAlias( true );
			cursorPaint.setColor( Color.BLUE );
			cursorPaint.setStyle( Paint.Style.STROKE );
			cursorPaint.setStrokeJoin( Paint.Join.MITER );
			cursorPaint.setStrokeWidth( 4 );
		}
		
		@Override
		public void onSizeChanged( int width, int height, int oldWidth, int oldHeight )
		{
			super.onSizeChanged( width, height, oldWidth, oldHeight );
			// A new blank bitmap replaces the old one, so strokes committed before a size change
			// are dropped.
			bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
			drawCanvas = new Canvas( bitmap );
		}
		
		@Override
		public void onDraw( Canvas canvas )
		{
			super.onDraw( canvas );
		    canvas.drawBitmap( bitmap, 0, 0, bitmapPaint );

			// Committed strokes live in the bitmap; the current stroke and the cursor are drawn on top.
		    canvas.drawPath( strokePath, strokePaint );
		    canvas.drawPath( cursorPath, cursorPaint );
		}

		private void extendStroke( float newX, float newY )
		{
	        // Moves under 4 px on both axes are ignored, so jitter adds no segments; e.g. from
	        // (100,100) a move to (102,103) is skipped while (110,100) is accepted.
	        float dx = Math.abs( newX - lastX );
	        float dy = Math.abs( newY - lastY );

	        if( dx >= 4 || dy >= 4 )
	        {
	            // The previous point is the control point and the curve ends at the midpoint to
	            // the new point, which smooths joins; e.g. from (100,100) to (110,100) the curve
	            // ends at (105,100).
	            strokePath.quadTo( lastX, lastY, (newX + lastX) / 2, (newY + lastY) / 2 );
				lastX = newX;
	            lastY = newY;

				cursorPath.reset();
				// The cursor is rebuilt as a circle of radius 30 around the latest accepted point.
				cursorPath.addCircle( lastX, lastY, 30, Path.Direction.CW );
	        }
	    }
		
		private void startStroke( float touchX, float touchY )
		{
			strokePath.reset();
			strokePath.moveTo( touchX, touchY );
			lastX = touchX;
			lastY = touchY;
		}
		
		private void finishStroke()
		{
			// Runs the stroke on to the last accepted point, so it ends there rather than at the
			// last curve midpoint.
			strokePath.lineTo( lastX, lastY );

			// Kill this to guarantee redraw and to remove the cursor
			cursorPath.reset();
			
			// Commit the path to our offscreen canvas
		    drawCanvas.drawPath( strokePath, strokePaint );

			// Kill this so we don't double draw.
			strokePath.reset();
		}
		
		@Override
	    public boolean onTouchEvent( MotionEvent event )
		{
			float touchX = event.getX();
			float touchY = event.getY();

			// Any touch, including actions the switch below ignores, hides the intro animation and
			// message.
			animation.setVisibility(View.GONE);
			messageText.setVisibility(View.GONE);

			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				startStroke( touchX, touchY );
				break;
			case MotionEvent.ACTION_MOVE:
				extendStroke( touchX, touchY );
				break;
			case MotionEvent.ACTION_UP:
				finishStroke();
				break;
			// Other actions, such as cancel, are consumed without a redraw.
			default:
				return true;
			}

			invalidate();
			return true;
		}
	}
}
