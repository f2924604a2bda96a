/*
 * Picasso transformation that darkens an image by painting a translucent black layer over a
 * mutable copy of it, then recycling the input.
 */
package com.privoza.delta.commonuilib.imageutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 *
 * Dim images to a certain percent.
 */
public class DimmerTransformation implements Transformation {
    int color = Color.argb(80, 0, 0, 0);

    @Override
    public Bitmap transform(Bitmap bitmap) {

        // The input may be immutable, so drawing goes onto a mutable copy with the same bitmap
        // config.
        Bitmap  bitmapCopy =  bitmap.copy(bitmap.getConfig(), true);
        Canvas  canvas     = new Canvas(bitmapCopy);

        // Now we just need a paint and to draw it...
        Paint paint = new Paint(Paint.DITHER_FLAG);
        paint.setColor(color);
        paint.setDither(true);
        canvas.drawPaint(paint);

        bitmap.recycle();
        return bitmapCopy;
    }

    @Override
    public String key() {
        return "Dimmer";
    }
}
