/*
 * A GridLayoutManager whose only change is turning off predictive item animations; each
 * constructor passes its arguments to the matching superclass constructor.
 */
package com.privoza.delta.findscreen;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Disables predictive item animations so items don't transition incorrectly
     * when their order is changed (removed, added).
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView skips the pre-layout pass and runs simple appear, disappear and
        // move animations instead.
        return false;
    }
}
