/*
 * Checks that ChipOutlineProvider copies the chip drawable's outline and keeps the outline's
 * alpha. When the chip has no drawable, it hides the outline by setting alpha to zero.
 */
package chip;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChipOutlineProviderTest {
    @Test
    public void copiesTheChipDrawablesOutlineOrHidesItWithoutOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Chip chip = new Chip(activity);
        // The drawable needs bounds before it can report an outline, and 120 by 40 becomes the
        // expected rect.
        chip.getChipDrawable().setBounds(0, 0, 120, 40);
        Outline expected = new Outline();
        chip.getChipDrawable().getOutline(expected);
        Outline outline = new Outline();
        // Alpha starts at 1 so the test can see whether the provider changed it: it stays 1 with a
        // drawable and becomes 0 without one.
        outline.setAlpha(1f);
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        outline.getRect(rect);
        assertEquals(new Rect(0, 0, 120, 40), rect);
        assertEquals(expected.getRadius(), outline.getRadius(), 0f);
        assertEquals(1f, outline.getAlpha(), 0f);

        // Overriding getChipDrawable to return null gives the no-drawable case.
        Chip bare = new Chip(activity) {
            @Override
            public Drawable getChipDrawable() {
                return null;
            }
        };
        Outline hidden = new Outline();
        hidden.setAlpha(1f);
        new ChipOutlineProvider(bare).getOutline(bare, hidden);
        assertEquals(0f, hidden.getAlpha(), 0f);
    }
}
