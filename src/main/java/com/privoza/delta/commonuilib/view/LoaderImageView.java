/*
 * Shows the radial loader drawable and spins it in endless 700 ms linear turns about its center.
 * mIsSpinning keeps showSpinner and onDraw from restarting a running spin; onDraw starts one on
 * the first draw, so the loader spins once drawn even if showSpinner is never called. hideSpinner
 * clears the flag and the animation and hides the view with GONE.
 */
package com.privoza.delta.commonuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.privoza.delta.commonuilib.R;

import androidx.appcompat.content.res.AppCompatResources;

public class LoaderImageView extends AppCompatImageView {

    private static final float FROM_DEGREE = 0f;
    private static final float TO_DEGREE = 360f;
    private static final float PIVOT_X = 0.5f;
    private static final float PIVOT_Y = 0.5f;
    private static final long DURATION = 700L;
    /**
     * True from startProgress until hideSpinner.
     */
    private boolean mIsSpinning;

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public LoaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LoaderImageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_radial_loader));
        mIsSpinning = false;
    }

    public void showSpinner() {
        if (!mIsSpinning) {
            startProgress();
        }

        if(getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }


    public void hideSpinner() {
        mIsSpinning = false;
        clearAnimation();
        // GONE rather than INVISIBLE, so the view takes no space.
        setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!mIsSpinning) {
            startProgress();
        }
    }

    /**
     * Does not check the flag; a direct call replaces any running rotation with a new one starting
     * from 0 degrees.
     */
    public void startProgress() {
        mIsSpinning = true;

        Animation rotate = new RotateAnimation(FROM_DEGREE, TO_DEGREE,
                RotateAnimation.RELATIVE_TO_SELF, PIVOT_X, RotateAnimation.RELATIVE_TO_SELF, PIVOT_Y);

        rotate.setDuration(DURATION);
        rotate.setInterpolator(new LinearInterpolator());
        // Each 700 ms turn restarts at 0 degrees, forever, until clearAnimation.
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);

        startAnimation(rotate);
    }
}
