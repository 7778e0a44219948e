/*
 * Robolectric test that ScreenInfoScreen fills two lists of name and value rows, each ending in a
 * footer with no name: ll_view1 opens with model, maker, Android version and SDK level and has 19
 * rows, and ll_view0 lists display measures. rows turns each list into strings to compare.
 */
package velvalio.favoritappindia;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenInfoScreenTest {

    @Test
    public void buildAndDisplayFactsAreListedAboveTheFooter() {
        ScreenInfoScreen activity = Robolectric.buildActivity(ScreenInfoScreen.class).setup().get();
        List<String> build = rows(activity.findViewById(R.id.ll_view1));
        assertEquals(List.of("Model=" + Build.MODEL, "Manufacturer=" + Build.MANUFACTURER,
                "Android version=" + Build.VERSION.RELEASE, "SDK level=" + Build.VERSION.SDK_INT), build.subList(0, 4));
        assertEquals(19, build.size());
        assertEquals("foot", build.get(18));
        // On the default 320 × 470 px mdpi screen at 160 dpi: 320/160 = 2.00 in and 470/160 =
        // 2.9375 → 2.94 in, times 2.54 gives 5.08 and 7.46 cm, and the diagonal √(2² + 2.9375²) ≈
        // 3.554 → 3.55 in, ≈ 9.03 cm.
        assertEquals(List.of("Resolution (px)=320 x 470", "Resolution (dp)=320 x 470", "DPI (x × y)=160.00 x 160.00",
                "Refresh rate=60.0 Hz", "Density=1.0", "Density (dpi)=160", "Density name=mdpi", "Size (inches)=2.00 x 2.94",
                "Size (cm)=5.08 x 7.46", "Diagonal (inches)=3.55", "Diagonal (cm)=9.03", "Pixels per inch=160", "foot"),
                rows(activity.findViewById(R.id.ll_view0)));
    }

    @Config(qualifiers = "tvdpi")
    @Test
    public void noDensityNameForAnUnlistedDensity() {
        ScreenInfoScreen activity = Robolectric.buildActivity(ScreenInfoScreen.class).setup().get();
        List<String> display = rows(activity.findViewById(R.id.ll_view0));
        // tvdpi is 213 dpi, which gets no Density name row, so the inch size moves up to index 6
        // and the list has 12 rows, not 13.
        assertEquals("Density (dpi)=213", display.get(5));
        assertEquals("Size (inches)=2.00 x 2.93", display.get(6));
        assertEquals(12, display.size());
    }

    /** Each row as "name=value"; the footer, which has no name, as "foot". */
    private static List<String> rows(LinearLayout list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            TextView value = list.getChildAt(i).findViewById(R.id.tv_state);
            rows.add(name == null ? "foot" : name.getText() + "=" + value.getText());
        }
        return rows;
    }
}
