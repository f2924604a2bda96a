/*
 * Wraps ExoPlayer's MimeTypes text check so that mixed-case types and application/mp4 also count
 * as text, and can add wildcard text patterns to a caller's list.
 */
package com.briridor.exoplayer;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.Locale;

public class MimeTypesWrapper {
    public static boolean isText(String mimeType, @Nullable ArrayList<String> codecs) {
        // When the type is not text, add wildcard text type patterns to the given list.
        boolean result= isText(mimeType);
        if (!result && codecs != null)
        {
            codecs.add(MimeTypes.BASE_TYPE_TEXT.concat("/*"));
            if (mimeType != null && mimeType.startsWith("application/")) {
                codecs.add("application/ttml*");
                codecs.add(MimeTypes.APPLICATION_MP4.concat("*"));

            }
        }
        return result;
    }

    public static boolean isText(@Nullable String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device locale.
        String lowerCaseMimeType = mimeType.toLowerCase(Locale.US);
        return MimeTypes.isText(lowerCaseMimeType) || MimeTypes.APPLICATION_MP4.equals(lowerCaseMimeType);
    }
}
