/*
 * Check box that can tint its button with colors derived from the Material theme. The constructor
 * wraps the context in a theme overlay, applies an explicit buttonTint if the XML sets one and
 * reads the useMaterialThemeColors flag. On attach, the theme-derived tint is applied only if that
 * flag is on and no tint is present. The tint list is built lazily once and then reused, so later
 * theme changes do not rebuild it.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import androidx.appcompat.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox {
    // Enabled/disabled crossed with checked/unchecked, matching the color order built below.
    public static final int[][] COLOR_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Lazily built cache for the theme tint; null until first requested.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        // The overlay wraps the context before the superclass reads attributes, so the default
        // style's theme applies to this view.
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.checkboxStyle, com.meldaria.moviequizgame.R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attributeSet, R.attr.checkboxStyle);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, com.google.android.material.R.styleable.MaterialCheckBox, R.attr.checkboxStyle, com.meldaria.moviequizgame.R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // The tint is set only when buttonTint is present; otherwise the inherited tint stays.
        if (attributes.hasValue(com.google.android.material.R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, com.google.android.material.R.styleable.MaterialCheckBox_buttonTint));
        }
        // Defaults to false, so theme colors are opt-in from XML.
        this.useMaterialThemeColors = attributes.getBoolean(com.google.android.material.R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // Recycling must come after the last attribute read; the TypedArray is invalid afterwards.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int[][] states = COLOR_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, com.meldaria.moviequizgame.R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, com.meldaria.moviequizgame.R.attr.colorOnSurface);
            // Layering blends each foreground over the surface color, so the results are opaque;
            // enabled and checked gets the activated color at full alpha.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, MaterialColors.ALPHA_FULL);
            // Enabled but unchecked uses the on-surface color at medium alpha.
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, MaterialColors.ALPHA_MEDIUM);
            // Both disabled states share one color, so checking a disabled box does not change its
            // tint.
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, MaterialColors.ALPHA_DISABLED);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, MaterialColors.ALPHA_DISABLED);
            this.materialTintList = new ColorStateList(states, colors);
        }
        return this.materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies theme colors on attach only if the flag is on and no button tint is set.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which also removes any tint that came from
        // buttonTint.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
