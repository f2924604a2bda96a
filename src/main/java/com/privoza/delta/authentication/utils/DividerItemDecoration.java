/*
 * Draws a divider drawable between RecyclerView rows. getItemOffsets reserves the drawable's
 * height above every item except the one at adapter position 0. onDraw paints the drawable beneath
 * each visible child except the last, inset 10dp from both padded edges.
 */
package com.privoza.delta.authentication.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private float pixelPadding;

    public DividerItemDecoration(Drawable divider, Resources resources) {
        this.divider = divider;
        // Converts 10dp to pixels once using the display density. For example, at density 2 this
        // gives 20px, which onDraw truncates to an int.
        pixelPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }

        outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int dividerLeft = parent.getPaddingLeft() + (int) pixelPadding;
        int dividerRight = parent.getWidth() - parent.getPaddingRight()  - (int) pixelPadding;

        int childCount = parent.getChildCount();
        // Stops one short of childCount so that no divider is drawn under the last visible child.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + divider.getIntrinsicHeight();

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(c);
        }
    }
}
