/*
 * Linear layout that puts a fixed gap between children by appending an empty spacer View just
 * before each child after the first. The gap comes from the vzb_childSpacing styled attribute, and
 * spacers are real children, so getChildCount counts them.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import tv.belsario.R;

public class SpacedLinearLayout extends LinearLayoutCompat {

    private float spacing;

    public SpacedLinearLayout(Context context) {
        this(context, null);
    }

    public SpacedLinearLayout(Context context, AttributeSet attrs) {
        // Uses the theme attribute vzb_spacedLinearLayoutStyle as the default style source.
        this(context, attrs, R.attr.vzb_spacedLinearLayoutStyle);
    }

    public SpacedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VZBSpacedLinearLayout, defStyleAttr, 0);
        // Pixel size, 0 when the attribute is unset, which gives zero-size spacers.
        spacing = a.getDimension(R.styleable.VZBSpacedLinearLayout_vzb_childSpacing, 0f);
        // The TypedArray has to be recycled once the value has been read.
        a.recycle();
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Insert an empty spacer view before every child except the first
        if (getChildCount() > 0) {
            View spacingView = new View(getContext());
            // The spacer takes the spacing along the orientation axis and WRAP_CONTENT across it;
            // the cast truncates the float, so 12.7px becomes 12.
            int horizontal = getOrientation() == HORIZONTAL ? (int) spacing : LayoutParams.WRAP_CONTENT;
            int vertical = getOrientation() == VERTICAL ? (int) spacing : LayoutParams.WRAP_CONTENT;
            super.addView(spacingView, horizontal, vertical);
        }
        super.addView(child, params);
    }

}
