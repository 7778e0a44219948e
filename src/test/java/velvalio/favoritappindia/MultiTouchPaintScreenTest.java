/*
 * Robolectric test, with native graphics, of the drawing thread behind MultiTouchPaintTest's
 * TouchSurfaceView. ShadowScreen gives every SurfaceView a holder whose surface is always valid
 * and whose canvas draws into the shared bitmap FRAME, so the test can read the thread's painting
 * by pixel. It puts two fingers down, waits for them to be painted, checks each pointer's color
 * and the legend, then pauses, clears FRAME and checks that a later move paints nothing, and that
 * back finishes the activity.
 */
package velvalio.favoritappindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MultiTouchPaintScreenTest.ShadowScreen.class)
public class MultiTouchPaintScreenTest {

    /** The display that the host gives a SurfaceView: a valid surface over a bitmap. */
    @Implements(SurfaceView.class)
    public static class ShadowScreen extends ShadowSurfaceView {
        /**
         * 320 × 470 px, the size of the default test display; static, so the test reads what the
         * view's thread drew.
         */
        static final Bitmap FRAME = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);

        private final SurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return new Surface() {
                    @Override
                    public boolean isValid() {
                        return true;
                    }
                };
            }

            @Override
            public Canvas lockCanvas() {
                // Every lock gives a new Canvas over the same FRAME, so drawing builds up until
                // the test erases it.
                return new Canvas(FRAME);
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    @Test
    public void drawThreadPaintsEachPointerUntilPause() throws InterruptedException {
        ActivityController<MultiTouchPaintTest> controller = Robolectric.buildActivity(MultiTouchPaintTest.class).setup();
        TouchSurfaceView view = controller.get().findViewById(R.id.touchView1);
        view.dispatchTouchEvent(Touch.event(MotionEvent.ACTION_DOWN, 0, 0, 100, 100));
        view.dispatchTouchEvent(Touch.event(Touch.second(MotionEvent.ACTION_POINTER_DOWN), 0, 10, 100, 100, 200, 300));
        view.dispatchTouchEvent(Touch.event(MotionEvent.ACTION_MOVE, 0, 20, 100, 100, 200, 300));
        // Waits up to 5 s of real time; a pixel of 0 is fully transparent, meaning finger 1's
        // point is not yet painted.
        for (long end = System.currentTimeMillis() + 5000; ShadowScreen.FRAME.getPixel(200, 300) == 0
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }

        int first = Color.HSVToColor(new float[]{60, 1, 1});
        int second = Color.HSVToColor(new float[]{210, 1, 1});
        // Guards that the two pixel checks cannot pass with one color.
        assertNotEquals(first, second);
        assertEquals(first, ShadowScreen.FRAME.getPixel(100, 100));
        assertEquals(second, ShadowScreen.FRAME.getPixel(200, 300));
        // The legend's first box, F1, sits 35 px above the middle.
        assertEquals(first, ShadowScreen.FRAME.getPixel(25, 470 / 2 - 20));

        controller.pause();
        // Cleared after the pause, so any paint from now on would show.
        ShadowScreen.FRAME.eraseColor(0);
        view.dispatchTouchEvent(Touch.event(MotionEvent.ACTION_MOVE, 0, 30, 100, 100, 200, 300));
        Thread.sleep(200);
        assertEquals(0, ShadowScreen.FRAME.getPixel(100, 100));

        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}
