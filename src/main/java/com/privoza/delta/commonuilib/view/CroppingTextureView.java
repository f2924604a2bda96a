/*
 * Scales a TextureView's content with a transform matrix so video of a known size keeps its aspect
 * ratio instead of being stretched to the view. Scale mode comes from the scaleType XML attribute
 * or setScaleType, video size from setVideoSize, and view size from layout; each change calls
 * updateTextureViewSize, which compares the two aspect ratios and fills the single reused Matrix
 * directly or through setScaledMatrix before passing it to setTransform.
 */
package com.privoza.delta.commonuilib.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

import com.privoza.delta.commonuilib.R;

import timber.log.Timber;

/**
 * A TextureView that by default cuts its width and height to match
 * that of its video and not be stretched or skewed
 */
public class CroppingTextureView extends TextureView {
    public static final int SCALE_SYSTEM_FLAGS = 0;

    public static final int SCALE_CENTER = 1;

    public static final int SCALE_CROP_TOP = 2;

    public static final int SCALE_CROP_BOTTOM = 3;

    public static final int SCALE_CROP_START = 4;

    public static final int SCALE_CROP_END = 5;

    private int scaleType;

    private float vidWidth;
    private float vidHeight;

    private final Matrix matrix = new Matrix();

    public CroppingTextureView(Context context) {
        super(context);
    }

    public CroppingTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public CroppingTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CroppingTextureView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context, attrs);
    }

    /**
     * Only the attribute constructors call this; the single-argument constructor leaves scaleType
     * at 0, which is SCALE_SYSTEM_FLAGS.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context
                .getTheme()
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.CroppingTextureView,
                        0, 0);

        try {
            scaleType = typedArray.getInteger(R.styleable.CroppingTextureView_scaleType,
                    SCALE_SYSTEM_FLAGS);
        } finally {
            // In finally so the TypedArray is released even if reading throws.
            typedArray.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs after every layout so the matrix follows the view's current size.
        updateTextureViewSize();
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;

        updateTextureViewSize();
    }

    public void setVideoSize(int width, int height) {
        this.vidWidth = width;
        this.vidHeight = height;

        updateTextureViewSize();
    }

    private void updateTextureViewSize() {
        float vidHeight = this.vidHeight;
        float vidWidth = this.vidWidth;

        float viewHeight = getHeight();
        float viewWidth = getWidth();

        float centerX = viewWidth / 2;
        float centerY = viewHeight / 2;

        // Video aspect over view aspect: a 1000x1000 view showing 1920x1080 video gives
        // 1000/1080*1920/1000, about 1.78.
        float viewRatio = viewHeight / vidHeight * vidWidth / viewWidth;

        Timber.tag("Fancy").v("viewWidth = %02f, viewHeight = %02f, viewRatio = %02f", viewWidth, viewHeight, viewHeight / viewWidth);

        // This mode scales x whatever the ratio: a 1920x1080 view with 1000x1000 video gives
        // 0.5625, narrowing the picture to 1080 pixels, centered.
        if (scaleType == SCALE_SYSTEM_FLAGS) {
            matrix.reset();

            // stretch horizontally so the video keeps its aspect ratio in the view
            matrix.setScale(viewRatio, 1, centerX, centerY);
        } else {
            setScaledMatrix(viewRatio, viewWidth, viewHeight, centerX, centerY);
        }

        setTransform(matrix);
    }

    private void setScaledMatrix(float viewRatio, float viewWidth, float viewHeight, float centerX, float centerY) {
        float vidHeight = this.vidHeight;
        float vidWidth = this.vidWidth;

        matrix.reset();

        // Above 1 the video is relatively wider, so x grows and the sides overflow; the pivot
        // fixes one edge: the right for SCALE_CROP_START, cropping the left, the left for
        // SCALE_CROP_END, and the top-left corner for every other mode.
        if (viewRatio > 1) {
            switch (scaleType) {
                case SCALE_CENTER:
                    matrix.setScale(viewRatio, 1, centerX, centerY);
                    break;
                case SCALE_CROP_START:
                    matrix.setScale(viewRatio, 1, viewWidth, centerY);
                    break;
                case SCALE_CROP_END:
                    matrix.setScale(viewRatio, 1, 0, centerY);
                    break;
                default:
                    matrix.setScale(viewRatio, 1);
                    break;
            }
        } else {
            // The reciprocal of viewRatio: a 1920x1080 view with 1000x1000 video gives about 1.78,
            // so y grows; SCALE_CROP_TOP pins the bottom edge, SCALE_CROP_BOTTOM the top, and a
            // ratio of exactly 1 yields no scaling.
            float verticalScale = viewWidth / vidWidth * vidHeight / viewHeight;

            switch (scaleType) {
                case SCALE_CENTER:
                    matrix.setScale(1, verticalScale, centerX, centerY);
                    break;
                case SCALE_CROP_TOP:
                    matrix.setScale(1, verticalScale, centerX, viewHeight);
                    break;
                case SCALE_CROP_BOTTOM:
                    matrix.setScale(1, verticalScale, centerX, 0);
                    break;
                default:
                    matrix.setScale(1, verticalScale);
                    break;
            }
        }
    }
}
