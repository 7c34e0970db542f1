/*
 * Checks that a MaterialCheckBox built with useMaterialThemeColors set to true, as an XML
 * attribute would set it, gets a four-state button tint from the theme once attached to a window.
 * It also checks that switching the setting off removes the tint.
 */
package ui.checkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Looper;

import androidx.core.widget.CompoundButtonCompat;

import com.meldaria.moviequizgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {
    @Test
    public void materialThemeColoursAskedForInXmlGiveTheFourStateTintOnAttach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialCheckBox box = new MaterialCheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        activity.setContentView(box);
        // Runs the posted main-looper work so the attach step that applies the tint has happened
        // before the tint is read.
        shadowOf(Looper.getMainLooper()).idle();

        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        int[] colors = new int[4];
        for (int i = 0; i < 4; i++) {
            colors[i] = tint.getColorForState(MaterialCheckBox.COLOR_STATES[i], 0);
        }
        // Checked: the theme's colorControlActivated; unchecked: on-surface at 54% over the
        // surface; disabled: on-surface at 38%.
        assertEquals(0xFF03DAC6, colors[0]);
        assertEquals(0xFF757575, colors[1]);
        assertEquals(0xFF9E9E9E, colors[2]);
        // The last two states share the disabled colour.
        assertEquals(colors[2], colors[3]);

        box.setUseMaterialThemeColors(false);
        // Turning the setting off clears the tint to null instead of leaving the theme colours
        // set.
        assertNull(CompoundButtonCompat.getButtonTintList(box));
    }
}
