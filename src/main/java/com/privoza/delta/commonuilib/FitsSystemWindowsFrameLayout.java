/*
 * A FrameLayout that takes the system window insets for itself, trims them by the gap between its
 * edges and its parent's top and bottom, and passes the trimmed copy to its children while
 * measuring. onApplyWindowInsets stores the result in a field and onMeasure dispatches it, so
 * children are padded only for the part of the system bars that overlaps this view.
 */
package com.privoza.delta.commonuilib;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class FitsSystemWindowsFrameLayout extends FrameLayout {
    WindowInsets insets;

    public FitsSystemWindowsFrameLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        setFitsSystemWindows(true);
        // View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets content draw under the status bar.
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    @TargetApi(21)
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        this.insets = new WindowInsets(windowInsets);
        if (getParent() instanceof View) {
            // Example: a top system inset of 63 with this view's top at 20 leaves 43; with the top
            // at 100, the clamp gives 0 instead of -37. The bottom works the same way against the
            // parent's height.
            int topGap = Math.max(0, getTop());
            int bottomGap = Math.max(0, ((View) getParent()).getHeight() - getBottom());
            if (!(topGap == 0 && bottomGap == 0)) {
                this.insets = this.insets.replaceSystemWindowInsets(this.insets.getSystemWindowInsetLeft(), Math.max(0, this.insets.getSystemWindowInsetTop() - topGap), this.insets.getSystemWindowInsetRight(), Math.max(0, this.insets.getSystemWindowInsetBottom() - bottomGap));
                if (!isInLayout()) {
                    requestLayout();
                }
            }
        }
        // The returned copy has its system window insets zeroed, so the framework treats them as
        // consumed.
        return windowInsets.consumeSystemWindowInsets();
    }

    @Override
    @TargetApi(21)
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.insets != null) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).dispatchApplyWindowInsets(this.insets);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public FitsSystemWindowsFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public FitsSystemWindowsFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }
}
