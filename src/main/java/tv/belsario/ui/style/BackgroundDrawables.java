/*
 * Builds state-dependent background drawables from XML or theme attributes for any view. Colours
 * for the enabled, disabled and selected states are read from one styleable and corner radius,
 * stroke and shape from the button styleable, all into a private builder. The builder turns each
 * colour into a solid GradientDrawable with the same stroke and shape and registers them in a
 * StateListDrawable, which is then set as a list selector or as a view background. The order in
 * which states are added decides which drawable a view shows.
 */
package tv.belsario.ui.style;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import tv.belsario.R;

public class BackgroundDrawables {
    /**
     * Attributes resolve through the view's theme, so values can come from the XML attrs, the
     * default style attribute or the default style resource; attributes that are absent leave the
     * builder's transparent or zero defaults.
     */
    public static StateListDrawable buildStateDrawable(
            @NonNull View view,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes){

        StateDrawableBuilder stBuilder = new StateDrawableBuilder();

        Resources.Theme theme = view.getContext().getTheme();

        // State colors
        TypedArray a = theme.obtainStyledAttributes(attrs,
                R.styleable.VZBBackgroundStateStyle, defStyleAttr, defStyleRes);
        // getIndexCount() covers only attributes that actually have a value, so each branch runs
        // at most once per attribute found.
        for (int i = 0, count = a.getIndexCount(); i < count; i++) {
            int attr = a.getIndex(i);

            if (R.styleable.VZBBackgroundStateStyle_vzb_backgroundEnabled == attr) {
                stBuilder.setNormalColor(a.getColor(attr, 0));
            } else if (R.styleable.VZBBackgroundStateStyle_vzb_backgroundDisabled == attr) {
                stBuilder.setDisabledColor(a.getColor(attr, 0));
            } else if (R.styleable.VZBBackgroundStateStyle_vzb_backgroundSelected == attr) {
                // The selected attribute supplies the colour used for the pressed state.
                stBuilder.setPressedColor(a.getColor(attr, 0));
            }
        }
        // The TypedArray is recycled before the variable is reused for the second styleable.
        a.recycle();

        // Shape
        a = theme.obtainStyledAttributes(attrs,
                R.styleable.VZBButton, defStyleAttr, defStyleRes);

        for (int i = 0, count = a.getIndexCount(); i < count; i++) {
            int attr = a.getIndex(i);

            if (R.styleable.VZBButton_vzb_cornerRadius == attr) {
                stBuilder.setCornerRadius(a.getDimension(attr, 0f));
            } else if (R.styleable.VZBButton_vzb_strokeSize == attr) {
                stBuilder.setStrokeSize(a.getDimension(attr, 0f));
            } else if (R.styleable.VZBButton_vzb_strokeColor == attr) {
                stBuilder.setStrokeColor(a.getColor(attr, 0));
            } else if (R.styleable.VZBButton_vzb_strokeShape == attr) {
                // Passed straight to GradientDrawable.setShape, so the integer should be one of
                // its shape constants; 0 is RECTANGLE.
                stBuilder.setStrokeShape(a.getInt(attr, 0));
            }
        }
        a.recycle();

        return stBuilder.build();
    }

    /**
     * The same state drawable as attachBackground, installed as the list's item selector instead
     * of a background.
     */
    public static void setListSelector(@NonNull ListView view,
                                       @Nullable AttributeSet attrs,
                                       int defStyleAttr,
                                       int defStyleRes){
        view.setSelector(buildStateDrawable(view, attrs, defStyleAttr, defStyleRes));
    }

    public static StateListDrawable attachBackground(
            @NonNull View view,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes){

        StateListDrawable stateListDrawable =
                BackgroundDrawables.buildStateDrawable(view, attrs, defStyleAttr, defStyleRes);

        // ViewCompat.setBackground applies the drawable across API levels; it is also returned so
        // the caller can keep a reference.
        ViewCompat.setBackground(view, stateListDrawable);

        return stateListDrawable;
    }

    private static class StateDrawableBuilder {
        int normalColor = Color.TRANSPARENT;
        int disabledColor = Color.TRANSPARENT;
        /**
         * Separates "no disabled colour configured" from a configured transparent disabled colour,
         * since both leave disabledColor at 0.
         */
        boolean hasDisabledColor = false;
        int pressedColor = Color.TRANSPARENT;
        float cornerRadius = 0f;
        float strokeSize = 0f;
        int strokeColor = Color.TRANSPARENT;
        int strokeShape = GradientDrawable.RECTANGLE;

        @NonNull
        private GradientDrawable createShape(@ColorInt int color,
                                             @ColorInt int strokeColor,
                                             float strokeWidth,
                                             float cornerRadius,
                                             int shape) {
            // A gradient whose two colours are equal draws a solid fill.
            GradientDrawable drawable = new GradientDrawable(
                    Orientation.LEFT_RIGHT,
                    new int[]{color, color});
            // The width is truncated to whole pixels and raised to at least 1, e.g. 2.7 becomes 2
            // and 0.5 or the default 0 becomes 1, so a stroke is always drawn (transparent unless
            // a stroke colour was set).
            int width = (int) strokeWidth > 0 ? (int) strokeWidth : 1;
            drawable.setStroke(width, strokeColor);
            drawable.setCornerRadius(cornerRadius);
            drawable.setShape(shape);

            return drawable;
        }

        @NonNull
        public StateDrawableBuilder setDisabledColor(@ColorInt int disabledColor) {
            this.disabledColor = disabledColor;
            this.hasDisabledColor = true;
            return this;
        }

        @NonNull
        public StateDrawableBuilder setNormalColor(@ColorInt int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        @NonNull
        public StateDrawableBuilder setPressedColor(@ColorInt int selectedColor) {
            this.pressedColor = selectedColor;
            return this;
        }

        @NonNull
        public StateDrawableBuilder setStrokeColor(@ColorInt int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        @NonNull
        public StateDrawableBuilder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        @NonNull
        public StateDrawableBuilder setStrokeSize(float strokeSize) {
            this.strokeSize = strokeSize;
            return this;
        }

        @NonNull
        public StateDrawableBuilder setStrokeShape(int strokeShape) {
            this.strokeShape = strokeShape;
            return this;
        }

        @NonNull
        public StateListDrawable build() {
            // StateListDrawable uses the first added entry whose state set matches, so entries go
            // from most to least specific: pressed, disabled, then default.
            StateListDrawable stateDrawable = new StateListDrawable();

            Drawable drawable = createShape(
                    pressedColor,
                    strokeColor, strokeSize, cornerRadius, strokeShape);

            // Matches only a view that is both enabled and pressed; a pressed disabled view falls
            // through to the later entries.
            stateDrawable.addState(
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                    drawable);

            drawable = createShape(
                    disabledColor,
                    strokeColor, strokeSize, cornerRadius, strokeShape);

            // Without a configured disabled colour, a disabled view keeps the normal colour.
            if (hasDisabledColor) {
                stateDrawable.addState(
                        new int[]{-android.R.attr.state_enabled},
                        drawable);
            }

            drawable = createShape(
                    normalColor,
                    strokeColor, strokeSize, cornerRadius, strokeShape);

            // The empty state set matches every state, so this default must be added last or it
            // would hide the entries above.
            stateDrawable.addState(new int[]{}, drawable);
            return stateDrawable;
        }

    }

}
