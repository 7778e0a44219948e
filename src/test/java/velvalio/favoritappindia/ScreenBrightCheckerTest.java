/*
 * Robolectric test of ScreenBrightChecker's two controls: min shows the dark layout and sets
 * window brightness to 0 and the dark status-bar color; max shows the light layout, brightness 1
 * and the light color.
 */
package velvalio.favoritappindia;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenBrightCheckerTest {

    @Test
    public void minAndMaxSwitchLayoutBrightnessAndStatusBar() {
        ScreenBrightChecker activity = Robolectric.buildActivity(ScreenBrightChecker.class).setup().get();

        // performClick runs the listener at once, so window state can be checked right after.
        activity.findViewById(R.id.linChangeMinBrightness).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linMainDark).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linMainLight).getVisibility());
        // screenBrightness runs from 0 to 1 and is compared with no tolerance.
        assertEquals(0f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(activity.getColor(R.color.status_dark_color), activity.getWindow().getStatusBarColor());

        activity.findViewById(R.id.linChangeMaxBrightness).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.linMainDark).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linMainLight).getVisibility());
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(activity.getColor(R.color.status_light_color), activity.getWindow().getStatusBarColor());
    }
}
