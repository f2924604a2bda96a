/*
 * Resolves one attribute from a view's XML attributes and style to a resource id, returning 0 when
 * the attribute has no value.
 */
package tv.belsario.ui.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

public class ThemeAttrs {

    public static int getThemeResourceId(int attr, @NonNull Context context, AttributeSet attrs,
                                         int[] customAttrs, int styleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, customAttrs, styleAttr, 0);
        int resourceId = 0;

        // attr is an index into customAttrs, as TypedArray uses it, not an attribute id; a value
        // that is not a resource reference also yields the default 0.
        if (a.hasValue(attr)) {
            // Read as a resource ID
            resourceId = a.getResourceId(attr, 0);
        }
        a.recycle();
        return resourceId;
    }
}
