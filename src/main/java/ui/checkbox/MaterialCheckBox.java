package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.f;

import com.github.appintro.R;
import com.google.android.material.internal.j_2;

import a6.l_2;
import e9.c_2;

public class MaterialCheckBox extends f {
    // Enabled/disabled crossed with checked/unchecked, matching the color order built below.
    public static final int[][] COLOR_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -16842912}, new int[]{-16842910, android.R.attr.state_checked}, new int[]{-16842910, -16842912}};
    /**
     * Built on first use by getMaterialThemeColorsTintList, then reused.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(j_2.d(context, attributeSet, R.attr.checkboxStyle, com.meldaria.moviequizgame.R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attributeSet, R.attr.checkboxStyle);
        Context themedContext = getContext();
        TypedArray attributes = j_2.e(themedContext, attributeSet, wd.f.s, R.attr.checkboxStyle, com.meldaria.moviequizgame.R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // The tint is set only when attribute 0 is present; otherwise the inherited tint stays.
        if (attributes.hasValue(0)) {
            androidx.core.widget.c_2.c(this, c_2.a(themedContext, attributes, 0));
        }
        // Only the field is set here, not the setter, so no colors are applied until attach or an
        // explicit setter call.
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        // The TypedArray must not be read after recycle.
        attributes.recycle();
    }

    /**
     * The list is built once and cached, so theme changes after the first call are not picked up.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int[][] states = COLOR_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = l_2.i(this, R.attr.colorControlActivated);
            int colorSurface = l_2.i(this, com.meldaria.moviequizgame.R.attr.colorSurface);
            int colorOnSurface = l_2.i(this, com.meldaria.moviequizgame.R.attr.colorOnSurface);
            // The last argument is 1.0 for checked, 0.54 for unchecked and 0.38 for both disabled
            // states.
            colors[0] = l_2.o(colorSurface, colorControlActivated, 1.0f);
            colors[1] = l_2.o(colorSurface, colorOnSurface, 0.54f);
            colors[2] = l_2.o(colorSurface, colorOnSurface, 0.38f);
            colors[3] = l_2.o(colorSurface, colorOnSurface, 0.38f);
            this.materialTintList = new ColorStateList(states, colors);
        }
        return this.materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies theme colors on attach only if the flag is on and c_2.a(this) returns null.
        if (this.useMaterialThemeColors && androidx.core.widget.c_2.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Turning the flag off passes null but keeps the cached list for later reuse.
        androidx.core.widget.c_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
