/*
 * Robolectric tests that walk the touch-screen calibration activity through its steps with
 * synthetic touches on its test pad. A TextWatcher added in start records every coordinate text
 * shown, and finish idles the main looper until the step's preference flag is set, then hands back
 * and clears that record. next spaces gestures a second apart, scale builds two-finger gestures,
 * and the tests check countdowns, result texts, visibility and the next instruction.
 */
package velvalio.favoritappindia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalibrationTest {
    /**
     * What a gesture at (203, 410) shows: five texts, x falling by 50 and y by 102 each time (203,
     * 153, 103, 53, 3 and 410, 308, 206, 104, 2), the last with the accuracy text visible.
     */
    private static final List<String> COUNTDOWN = List.of("203,410", "153,308", "103,206", "53,104", "3,2 Accuracy: 99 %");

    private MainActivityTouchScreenCalibration activity;
    /**
     * Filled by the watcher and emptied by finish, so each finish returns only its own step's
     * texts.
     */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivityTouchScreenCalibration.class).setup().get();
        // Each coordinate update, with the accuracy text when it is visible.
        activity.coordinatesText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Visibility is read at each change, so the accuracy text is appended only to
                // texts set while it shows.
                boolean accuracy = activity.accuracyText.getVisibility() == View.VISIBLE;
                shown.add(s + (accuracy ? " " + activity.accuracyText.getText() : ""));
            }
        });
    }

    @Test
    public void sixGesturesInOrderCalibrateTheScreen() throws InterruptedException {
        tap(next());
        assertEquals(COUNTDOWN, finish("single"));
        assertEquals("Tap Pass - 99 %", text(R.id.txtSingleTapResult));
        assertEquals(View.VISIBLE, activity.singleTapContainer.getVisibility());
        assertEquals(activity.getString(R.string.double_tap), activity.instrName.getText().toString());
        assertEquals(View.VISIBLE, activity.doubleTapAnimation.getVisibility());

        long t = next();
        // First tap spans t to t + 50 ms, second t + 150 to t + 200: a 100 ms gap, inside
        // ViewConfiguration's 300 ms double-tap timeout.
        tap(t);
        tap(t + 150);
        assertEquals(COUNTDOWN, finish("double"));
        assertEquals("Tap Pass - 99 %", text(R.id.txtDoubleTapResult));

        t = next();
        send(t, 0, MotionEvent.ACTION_DOWN, 203, 410);
        // Advancing the main looper past the long-press timeout lets work scheduled for that
        // timeout run while the finger is still down.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        send(t, ViewConfiguration.getLongPressTimeout() + 200, MotionEvent.ACTION_UP, 203, 410);
        assertEquals(COUNTDOWN, finish("long"));

        t = next();
        send(t, 0, MotionEvent.ACTION_DOWN, 203, 410);
        send(t, 10, MotionEvent.ACTION_MOVE, 153, 410);
        send(t, 20, MotionEvent.ACTION_MOVE, 103, 410);
        send(t, 30, MotionEvent.ACTION_UP, 53, 410);
        assertEquals(COUNTDOWN, finish("swipe"));
        assertEquals(activity.getString(R.string.pinch_text), activity.instrName.getText().toString());

        // Spreading the fingers at the pinch step counts for nothing.
        scale(250, 300, 350, 400);
        shadowOf(getMainLooper()).idle();
        // No wait panel and currentStep still 4 (single tap being 0) show the wrong gesture
        // neither started the step's task nor moved on.
        assertEquals(View.GONE, activity.waitContainer.getVisibility());
        assertEquals(4, activity.currentStep);

        // The pinch starts at 350 (the first move past the slop) and ends at 200: 2 and 0 remain.
        scale(400, 350, 250, 200);
        assertEquals("2,0 Accuracy: 98 %", finish("pinch").get(4));
        scale(200, 250, 350, 400);
        finish("zoom");
        assertEquals(View.VISIBLE, activity.zoomContainer.getVisibility());

        // The last step opens a dialog, and the instruction goes back to single tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your device touchscreen has been calibrated. ",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.single_tap), activity.instrName.getText().toString());
    }

    /**
     * Two taps close together at the first step finish only the single-tap step: nothing of the
     * double-tap step is set or shown.
     */
    @Test
    public void doubleTapAtTheFirstStepCountsOnlyAsItsTap() throws InterruptedException {
        long t = next();
        tap(t);
        tap(t + 150);
        assertEquals(COUNTDOWN, finish("single"));
        assertFalse(activity.doubleTapDone);
        assertFalse(activity.prefs.contains("double"));
        assertEquals(View.INVISIBLE, activity.doubleTapContainer.getVisibility());
        assertEquals("", text(R.id.txtDoubleTapResult));
    }

    /** Lets time pass between gestures and gives the time the next one starts at. */
    private long next() {
        // Without the pause a gesture could join the one before it, as two taps can form a double
        // tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return SystemClock.uptimeMillis();
    }

    private void send(long downTime, long delay, int action, float... xy) {
        activity.testPadContainer.dispatchTouchEvent(Touch.event(action, downTime, delay, xy));
    }

    private void tap(long downTime) {
        send(downTime, 0, MotionEvent.ACTION_DOWN, 203, 410);
        send(downTime, 50, MotionEvent.ACTION_UP, 203, 410);
    }

    /** Two fingers on a horizontal line, moved through the given distances between them. */
    private void scale(float... spans) {
        long t = next();
        send(t, 0, MotionEvent.ACTION_DOWN, 300 - spans[0] / 2, 300);
        // For 400, 350, 250, 200: one finger down at x 100, the second down with fingers at 100
        // and 500, moves to 125/475, 175/425 and 200/400, then the second and the first lift;
        // events fall at 0, 10, 20, 30, 40, 60 and 70 ms.
        for (int i = 0; i < spans.length; i++) {
            int action = i == 0 ? Touch.second(MotionEvent.ACTION_POINTER_DOWN) : MotionEvent.ACTION_MOVE;
            send(t, 10 + 10 * i, action, 300 - spans[i] / 2, 300, 300 + spans[i] / 2, 300);
        }
        float last = spans[spans.length - 1];
        send(t, 20 + 10 * spans.length, Touch.second(MotionEvent.ACTION_POINTER_UP), 300 - last / 2, 300, 300 + last / 2, 300);
        send(t, 30 + 10 * spans.length, MotionEvent.ACTION_UP, 300 - last / 2, 300);
    }

    /** Runs the step's task until its preference key is set; gives what it showed. */
    private List<String> finish(String key) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Polls for up to 20 s of real time, idling the main looper every 20 ms so work posted to
        // it runs between sleeps.
        while (!activity.prefs.getBoolean(key, false) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(key, activity.prefs.getBoolean(key, false));
        assertEquals(View.GONE, activity.waitContainer.getVisibility());
        List<String> steps = new ArrayList<>(shown);
        shown.clear();
        return steps;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
