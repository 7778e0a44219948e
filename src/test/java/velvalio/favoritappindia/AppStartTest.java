/*
 * Robolectric test that the app runs as MyApplication and that ScreenInfoScreen holds exactly one
 * AdView in its ad container, still one after a pause and resume.
 */
package velvalio.favoritappindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndEachResumeShowsOneBanner() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // setup() runs create, start and resume, so the first banner is already placed; the second
        // resume must replace it, not add one.
        ActivityController<ScreenInfoScreen> controller = Robolectric.buildActivity(ScreenInfoScreen.class).setup();
        LinearLayout adContainer = controller.get().findViewById(R.id.ll_ad_container);
        assertEquals(1, adContainer.getChildCount());
        assertTrue(adContainer.getChildAt(0) instanceof AdView);

        controller.pause().resume();
        assertEquals(1, adContainer.getChildCount());
    }
}
