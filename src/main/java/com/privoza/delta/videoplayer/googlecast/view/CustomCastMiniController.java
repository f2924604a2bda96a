/*
 * Mini cast controller bar: a ConstraintLayout that inflates its layout into itself and takes its
 * background from the castBackground attribute, falling back to a color resource. setVisibility
 * passes on only the three standard visibility values.
 */
package com.privoza.delta.videoplayer.googlecast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.privoza.delta.videoplayer.R;

public class CustomCastMiniController extends ConstraintLayout {

    public static final String TAG = "custom_mini_controller";
    private int mVisibility;

    /**
     * Instances created in code have no attributes, so the default background color is used.
     */
    public CustomCastMiniController(Context context) {
        this(context, null);
    }

    public CustomCastMiniController(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("PMD.AccessorClassGeneration")
    public CustomCastMiniController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this view.
        LayoutInflater.from(context).inflate(R.layout.bottom_mini_cast_controller, this, true);
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CustomCastMiniController, 0, 0);
        try {
            int defaultColor = ResourcesCompat
                    .getColor(getResources(), R.color.cast_mini_controller_bg, null);
            // A missing castBackground attribute, or null attrs, yields the default color.
            setBackgroundColor(a.getColor(R.styleable.CustomCastMiniController_castBackground, defaultColor));
        } finally {
            // Recycled in finally so the TypedArray is released even if resolving the color
            // throws.
            a.recycle();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any other int is dropped silently and the current visibility stays.
        if (visibility != View.VISIBLE
                && visibility != View.INVISIBLE
                && visibility != View.GONE) {
            return;
        }
        getVisibility();
        super.setVisibility(visibility);
    }

}
