/*
 * Robolectric test, with native graphics, of MultiTouchScreen: touches go to its MultiTouchCanvas,
 * draw idles the main looper and renders the view into a bitmap, and the test checks pixels and
 * the txtInfo listing of touch count and pointer positions.
 */
package velvalio.favoritappindia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiTouchScreenTest {

    @Test
    public void eachPointerIsDrawnAndListed() {
        MultiTouchScreen activity = Robolectric.buildActivity(MultiTouchScreen.class).setup().get();
        MultiTouchCanvas canvas = activity.findViewById(R.id.multiTouchView);
        TextView info = activity.findViewById(R.id.txtInfo);
        String twoTouches = String.format(activity.getString(R.string.num_touches), "2");

        canvas.dispatchTouchEvent(Touch.event(MotionEvent.ACTION_DOWN, 0, 0, 60, 80));
        canvas.dispatchTouchEvent(Touch.event(Touch.second(MotionEvent.ACTION_POINTER_DOWN), 0, 10, 60, 80, 200, 300));
        canvas.dispatchTouchEvent(Touch.event(MotionEvent.ACTION_MOVE, 0, 20, 70, 90, 210, 310));
        Bitmap frame = draw(canvas);
        assertEquals(twoTouches + "\n70, 90\n210, 310", info.getText().toString());
        assertEquals(Color.WHITE, frame.getPixel(70, 90));
        assertEquals(0xFFFF4040, frame.getPixel(210, 310));
        // x 5 on pointer 1's row, y 310, is a darker red, so that row is colored at the left edge
        // as well.
        assertEquals(0xFFA00000, frame.getPixel(5, 310));
        assertEquals(Color.BLACK, frame.getPixel(5, 5));

        // The first finger lifts: it stays listed at its last place.
        canvas.dispatchTouchEvent(Touch.event(MotionEvent.ACTION_POINTER_UP, 0, 30, 70, 90, 210, 310));
        // Touch numbers pointers by position, so this lone pointer has id 0 though it is the
        // finger that went down second.
        canvas.dispatchTouchEvent(Touch.event(MotionEvent.ACTION_MOVE, 0, 40, 210, 310));
        draw(canvas);
        assertEquals(twoTouches + "\n210, 310\n70, 90", info.getText().toString());
    }

    /**
     * Idles the main looper first so posted text and redraw work is done, then draws into a fresh
     * bitmap of the view's size.
     */
    private static Bitmap draw(MultiTouchCanvas canvas) {
        shadowOf(getMainLooper()).idle();
        Bitmap frame = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(frame));
        return frame;
    }
}
