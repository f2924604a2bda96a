/*
 * Static helpers for screen-width checks and for activity lifecycle state.
 */
package com.privoza.delta.commonuilib;

import android.app.Activity;
import android.content.res.Resources;

public class CommonUtils {
    /**
     * Uses the smallest width, which does not change with rotation. A 600x400 dp landscape screen
     * is small here (400 < 533) but not in isSmallWidthScreen (600).
     */
    public static boolean isSmallScreen(Resources resources) {
        return resources.getConfiguration().smallestScreenWidthDp < 533;
    }

    public static boolean isSmallWidthScreen(Resources resources) {
        return resources.getConfiguration().screenWidthDp < 533;
    }

    public static boolean checkIfActivityIsFinishing(Activity activity) {
        // A null activity yields false.
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }
}
