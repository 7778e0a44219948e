/*
 * Shows a text readout of touch positions reported by the MultiTouchCanvas in its layout; the
 * activity registers itself as the canvas's status listener and rebuilds the status text on every
 * callback.
 */
package velvalio.favoritappindia;

import android.graphics.Point;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

public class MultiTouchScreen extends androidx.appcompat.app.AppCompatActivity implements MultiTouchCanvas.StatusListener
{
	private TextView statusText;
	
	@Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_multi_touch );
        statusText = findViewById( R.id.txtInfo );

        final MultiTouchCanvas canvas = findViewById( R.id.multiTouchView );
        canvas.setStatusListener( this );
    }
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	@Override
	public void onPointsUpdated( List<Point> touches, int maxPointers )
	{
		// The resource string is a format pattern whose placeholder takes maxPointers; one "x, y"
		// line is then appended for each pointer index below maxPointers.
		String s = getResources().getString( R.string.num_touches );
		s = String.format( s, Integer.toString( maxPointers ) );
		
		for( int i = 0; i < maxPointers; i++ )
			s += "\n" + touches.get( i ).x + ", " + touches.get( i ).y;
		
		statusText.setText( s );
	}
}
