/*
 * Draws marker bitmaps over the seek bar, after the parent has drawn, for each marker not yet
 * reached by playback. Progress is rescaled onto the inherited scaledMax range so it can be
 * compared directly with marker values.
 */
package com.privoza.delta.videoplayer.googlecast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import seekbar.MarkerSeekBar;

public class CastSeekBar extends MarkerSeekBar {

    public CastSeekBar(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A max of zero would divide by zero, so no markers are drawn then.
        if (getMax() != 0) {
            progressPosition = getProgress() * 1.0d / getMax() * scaledMax;

            for (int i = 0; i < markers.size(); i++) {

                markerPosition = (double) markers.get(i);

                // Skips passed markers and any at zero; e.g. progress 30 of max 60 with scaledMax
                // 100 gives 50, so a marker at 40 is hidden.
                if (markerPosition < progressPosition || markerPosition == 0.0) {
                    continue;
                }

                markerX = (int) (getWidth() * markerPosition / scaledMax);

                canvas.drawBitmap(markerBitmap, markerX, markerY - (markerBitmap.getHeight()/2), markerPaint);
            }
        }
    }
}
