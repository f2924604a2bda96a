/*
 * Reports whether the app's resources flag this as a D2C build; a null Context gives false without
 * reading any resources.
 */
package com.privoza.delta.common.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.privoza.delta.common.R;

public class BuildUtils {
    public static boolean isD2cBuild(@Nullable Context context) {
        return context != null && context.getApplicationContext().getResources().getBoolean(R.bool.isD2CBuild);
    }
}
