/*
 * A SeekBar that converts between playback milliseconds and progress units, and draws a marker
 * bitmap on the track at each ad position the playhead has not yet passed. Callers set the video
 * length and ad positions. The conversion methods and onDraw all scale against that same length.
 * Until a positive length is set, onDraw draws no markers.
 */
package com.privoza.delta.videoplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.privoza.delta.videoplayer.AdHandler;
import com.privoza.delta.videoplayer.R;

import java.util.ArrayList;
import java.util.List;

public class CustomSeekBar extends SeekBar {
    protected Paint mPaint = new Paint();
    protected Bitmap adMarker;
    /**
     * Holds whatever list the caller passes to setAdPositions, as the same reference.
     */
    protected List<Long> mAdPositions;
    protected double progressInMs;
    protected double adPosition;
    protected long mVideoLengthMs;
    /**
     * Set from the view height on the first draw only, so later height changes do not move the
     * markers.
     */
    protected int center;
    protected int position;

    public CustomSeekBar(Context context) {
        super(context);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mAdPositions = new ArrayList<Long>();
        mVideoLengthMs = 0;
        mPaint.setColor(Color.rgb(255, 255, 255));
        adMarker = BitmapFactory.decodeResource(getResources(), R.drawable.exo_seek_thumb_disabled);
    }

    public void setAdPositions(List<Long> adPositions) {
        mAdPositions = adPositions;
    }

    public void setVideoLength(long videoLengthMs) {
        mVideoLengthMs = videoLengthMs;
    }

    /**
     * Multiplies before dividing so long arithmetic keeps precision. Example: 30000 ms of 60000
     * with max 1000 gives 500. With an adHandler, the position first goes through getContentTime.
     */
    public int getProgressBarValue(long positionMs, AdHandler adHandler) {
        // -9223372036854775807L marks an unknown duration
        if (mVideoLengthMs == -9223372036854775807L || mVideoLengthMs == 0) {
            return 0;
        }
        long contentCurrentPositionMs;

        if (adHandler != null) {
            contentCurrentPositionMs = adHandler.getContentTime(positionMs);
            return (int) (contentCurrentPositionMs * getMax() / mVideoLengthMs);
        } else {
            return (int) (positionMs * getMax() / mVideoLengthMs);
        }
    }

    /**
     * Inverse of getProgressBarValue. Example: progress 250, max 1000, length 60000 gives 15000
     * ms.
     */
    public long getPositionInMs(int progress) {
        if (mVideoLengthMs == -9223372036854775807L) {
            return 0;
        } else {
            return mVideoLengthMs * progress / getMax();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (center == 0) {
            center = (int) (getHeight() * .5);
        }

        if (mVideoLengthMs <= 0) {
            return;
        }

        // Uses double division, because int division would truncate to 0 for any progress below
        // max.
        progressInMs = (getProgress() / (double)getMax()) * mVideoLengthMs;
        // Approximates the track's left edge from the thumb's current bounds and its half width.
        int seekBarStartPadding = getThumb().getBounds().left - getThumb().getIntrinsicWidth()/2;
        for (int index = 0; index < mAdPositions.size(); index++) {
            adPosition = mAdPositions.get(index);
            // Skips markers already passed by the playhead, and any ad at time zero.
            if (adPosition < progressInMs || adPosition == 0) {
                continue;
            }

            // Scales the ad time across the padded track width. Example: track 800 starting at 16,
            // ad 30000, length 60000 gives x=416.
            position = getPaddingLeft() + (int) (((getWidth() - getPaddingLeft() - getPaddingRight()) * adPosition)/ mVideoLengthMs);
            if (position < seekBarStartPadding) {
                continue;
            }

            // Centers the bitmap vertically on the track's midline.
            canvas.drawBitmap(adMarker, position, center - adMarker.getHeight()/2, mPaint);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }
}
