/*
 * Shared by the screen tests: event numbers fingers 0, 1, … in argument order with pressure 1 and
 * eventTime downTime + delay, and second sets pointer index 1 in a pointer action.
 */
package velvalio.favoritappindia;

import android.view.InputDevice;
import android.view.MotionEvent;

/** Builds a touch-screen event with one pointer per (x, y) pair. */
class Touch {
    static MotionEvent event(int action, long downTime, long delay, float... xy) {
        // An odd-length xy drops its last value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        return MotionEvent.obtain(downTime, downTime + delay, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** The action of the second pointer going down or up. */
    static int second(int action) {
        // For example ACTION_POINTER_DOWN, 5, becomes 5 | 1 << 8 = 261.
        return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }
}
