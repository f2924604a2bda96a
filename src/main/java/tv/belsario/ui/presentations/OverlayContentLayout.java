/*
 * A FrameLayout whose one- and two-argument constructors chain to the three-argument one, so it
 * takes default styling from the vzb_overlayContentLayout theme attribute.
 */
package tv.belsario.ui.presentations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import tv.belsario.R;

/**
 * Basic FrameLayout with Belsario's OverlayContentLayout style attribute applied by default.
 */
public class OverlayContentLayout extends FrameLayout {
    public OverlayContentLayout(@NonNull Context context) {
        this(context, null);
    }

    public OverlayContentLayout(@NonNull Context context, AttributeSet attrs) {
        // With this attribute as defStyleAttr, the theme supplies the defaults and attributes set
        // in XML still override them.
        this(context, attrs, R.attr.vzb_overlayContentLayout);
    }

    public OverlayContentLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
