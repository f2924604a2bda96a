/*
 * Image view that keeps itself square. onMeasure measures normally and then shrinks both sides to
 * the smaller one. onLayout also writes that smaller side into the layout params before laying
 * out, so later measure passes by the parent start from a square size. Each step logs sizes before
 * and after.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;

import tv.belsario.utils.Logger;

public class SquareImageView extends BelsarioImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        Logger.d("SquareImageView", "[Before] onLayout measured size W-H " + getMeasuredWidth() + " " + getMeasuredHeight());
        Logger.d("SquareImageView", "[Before] onLayout size W-H " + getWidth() + " " + getHeight());

        // A width of 300 and a height of 200 give 200 for both params.
        int lesser = Math.min(getWidth(), getHeight());
        // Writing the params directly does not request a new layout; the new size only takes
        // effect when the parent measures again.
        getLayoutParams().height = lesser;
        getLayoutParams().width = lesser;

        Logger.d("SquareImageView", "[After] onLayout measured size W-H " + getMeasuredWidth() + " " + getMeasuredHeight());
        Logger.d("SquareImageView", "[After] onLayout size W-H " + getWidth() + " " + getHeight());

        super.onLayout(changed, l, t, r, b);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measure first so the superclass applies the measure specs; for example, 400 by 250
        // becomes 250 by 250.
        int smallerSide = Math.min(getMeasuredWidth(), getMeasuredHeight());

        Logger.d("SquareImageView", "[Before] onMeasure measured size W-H " + getMeasuredWidth() + " " + getMeasuredHeight());

        setMeasuredDimension(smallerSide, smallerSide);

        Logger.d("SquareImageView", "[After] onMeasure measured size W-H " + getMeasuredWidth() + " " + getMeasuredHeight());
        Logger.d("SquareImageView", "[After] onMeasure size W-H " + getWidth() + " " + getHeight());

    }
}
