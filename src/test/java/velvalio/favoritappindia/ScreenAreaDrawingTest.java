/*
 * Robolectric test, with native graphics, of the drawing view that ScreenAreaTest puts first in
 * ll_drawing: the first touch hides the animation and message, moves show a blue ring around the
 * finger unless they are tiny, and lifting leaves a green stroke and no ring.
 */
package velvalio.favoritappindia;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenAreaDrawingTest {

    @Test
    public void strokeIsDrawnGreenAndSmallMovesAreSkipped() {
        ScreenAreaTest activity = Robolectric.buildActivity(ScreenAreaTest.class).setup().get();
        View drawing = ((ViewGroup) activity.findViewById(R.id.ll_drawing)).getChildAt(0);

        drawing.dispatchTouchEvent(Touch.event(MotionEvent.ACTION_DOWN, 0, 0, 40, 100));
        assertEquals(View.GONE, activity.findViewById(R.id.drawAnimation).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtMessage).getVisibility());

        // Under 4 px on both axes: no cursor ring is drawn around it.
        drawing.dispatchTouchEvent(Touch.event(MotionEvent.ACTION_MOVE, 0, 10, 43, 103));
        // x 73 is 30 px right of (43, 103), where a ring would pass.
        assertEquals(0, draw(drawing).getPixel(73, 103));
        drawing.dispatchTouchEvent(Touch.event(MotionEvent.ACTION_MOVE, 0, 20, 140, 100));
        // The move to (140, 100) is 100 px: a ring shows, blue 30 px right of the finger at x 170.
        assertEquals(Color.BLUE, draw(drawing).getPixel(170, 100));

        drawing.dispatchTouchEvent(Touch.event(MotionEvent.ACTION_UP, 0, 30, 140, 100));
        Bitmap frame = draw(drawing);
        assertEquals(Color.GREEN, frame.getPixel(60, 100));
        assertEquals(Color.GREEN, frame.getPixel(135, 100));
        // After the lift the ring is gone, and (90, 200), off the stroke, stays empty.
        assertEquals(0, frame.getPixel(170, 100));
        assertEquals(0, frame.getPixel(90, 200));
    }

    private static Bitmap draw(View view) {
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        return frame;
    }
}
