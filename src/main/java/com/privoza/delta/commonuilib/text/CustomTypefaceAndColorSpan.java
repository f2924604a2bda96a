package com.privoza.delta.commonuilib.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.ColorInt;

/**
 * Applies a Typeface object and a text color together. A family-name TypefaceSpan cannot take a
 * Typeface object directly.
 */
public class CustomTypefaceAndColorSpan extends TypefaceSpan {
    private final Typeface mTypeface;
    private final int mColor;

    /**
     * Create a span of the given custom typeface and color
     * Example usage {@code spannable.setSpan(new CustomTypefaceAndColorSpan(Typeface.createFromAsset(assets, "font.ttf"), Color.BLACK), <start>, <end at>, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);}
     *
     * @param typeface the font file as {@link Typeface}
     * @param color    the color of the text, for example {@code Color.RED}
     */
    public CustomTypefaceAndColorSpan(Typeface typeface, @ColorInt int color) {
        // The empty family name is ignored, because both update methods set the typeface
        // themselves.
        super("");
        mTypeface = typeface;
        mColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, mTypeface, mColor);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measurement uses the same typeface and style as drawing, so the measured width matches
        // the drawn text.
        applyCustomTypeFace(paint, mTypeface, mColor);
    }

    private static void applyCustomTypeFace(Paint paint, Typeface tf, @ColorInt int color) {
        int oldStyle;

        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // These are the style bits the old paint had but the new typeface lacks. They are
        // simulated with fake bold or skew.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew leans glyphs to the right, imitating italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
        paint.setColor(color);
    }
}
