/*
 * Image button whose opacity follows its clickability, so the guess screen can dim a used hint or
 * an empty wiki link with one setClickable call.
 */
package com.meldaria.moviequizgame;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image button of the hints and of the wiki link. The guess screen keeps their state in
 * clickability (a used hint, a question without an article), so a button that is not clickable
 * is shown faded.
 */
public class CustomImageButton extends AppCompatImageButton {

    public CustomImageButton(Context context) {
        super(context);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Full opacity when clickable and 0.4 otherwise; setEnabled is not overridden, so only
        // setClickable changes the look.
        setAlpha(clickable ? 1f : 0.4f);
    }
}
