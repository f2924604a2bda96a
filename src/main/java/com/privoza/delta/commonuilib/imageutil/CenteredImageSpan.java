/*
 * ImageSpan that centres its drawable against the text's ascent and descent and reserves 30 extra
 * units of width after it. Both draw and getSize go through getCachedDrawable. That method keeps
 * the drawable in a weak reference and asks getDrawable for it again once the reference has been
 * cleared. getSize copies the paint's font metrics into the layout metrics, so the line height
 * follows the text and not the image.
 */
package com.privoza.delta.commonuilib.imageutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {
    /**
     * getSize adds the literal 30, which equals this value, not the constant itself.
     */
    private static final int PADDING = 30;
    private WeakReference<Drawable> mDrawableRef;

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> weakReference = this.mDrawableRef;
        Drawable drawable = weakReference != null ? weakReference.get() : null;
        if (drawable == null) {
            Drawable newDrawable = getDrawable();
            this.mDrawableRef = new WeakReference<>(newDrawable);
            return newDrawable;
        }
        return drawable;
    }

    @Override // android.text.style.ImageSpan, android.text.style.DynamicDrawableSpan
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable cachedDrawable = getCachedDrawable();
        canvas.save();
        // Centers the drawable vertically against the font's ascent and descent
        canvas.translate(x, ((cachedDrawable.getIntrinsicHeight() + (paint.getFontMetricsInt().ascent - paint.getFontMetricsInt().descent)) / 2) + (bottom - cachedDrawable.getBounds().bottom));
        cachedDrawable.draw(canvas);
        canvas.restore();
    }

    @Override // android.text.style.ImageSpan, android.text.style.DynamicDrawableSpan, android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Rect bounds = getCachedDrawable().getBounds();
        // The metrics object may be null when only the width is wanted; in that case just the
        // width is computed.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = paint.getFontMetricsInt().ascent;
            fontMetricsInt.descent = paint.getFontMetricsInt().descent;
            fontMetricsInt.top = paint.getFontMetricsInt().top;
            fontMetricsInt.bottom = paint.getFontMetricsInt().bottom;
        }
        // Width is the drawable's right bound plus 30, so following text starts that far past the
        // image's left edge.
        return 30 + bounds.right;
    }
}
