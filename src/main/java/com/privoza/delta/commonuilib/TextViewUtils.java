/*
 * Applies a text appearance style to a TextView, then reads two more attributes from the same
 * style. A fontPath asset is loaded as the typeface through Calligraphy's TypefaceUtils, and
 * android:lineSpacingExtra is applied with the view's current multiplier. Any exception while
 * reading the style is logged, and the base appearance stays in place.
 */
package com.privoza.delta.commonuilib;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.widget.TextView;

import timber.log.Timber;

import io.github.inflationx.calligraphy3.TypefaceUtils;

public class TextViewUtils {

    public static void setTextAppearance(TextView textView, Context context, int resId) {
        textView.setTextAppearance(context, resId);

        try {
            TypedArray typedArray = context.obtainStyledAttributes(resId, R.styleable.TextViewUtils);
            String fontPath = typedArray.getString(R.styleable.TextViewUtils_fontPath);

            if (!TextUtils.isEmpty(fontPath)) {
                textView.setTypeface(TypefaceUtils.load(context.getAssets(), fontPath));
            }

            // A style without the attribute yields 0, which removes any extra spacing set on the
            // view earlier.
            float lineSpacingExtra = typedArray.getDimension(R.styleable.TextViewUtils_android_lineSpacingExtra, 0f);
            float lineSpacingMultiplier = textView.getLineSpacingMultiplier();
            textView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

            typedArray.recycle();
        } catch (Exception e) {
            Timber.tag("TextViewUtils").e(e);
        }

    }
}
