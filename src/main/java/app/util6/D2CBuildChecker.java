/*
 * Reads a boolean build flag from the application's resources and treats a null context as false.
 */
package app.util6;

import android.content.Context;

import com.privoza.delta.common.ResourceFlags;

public abstract class D2CBuildChecker {
    public static boolean isD2CBuild(Context context) {
        if (context == null) {
            return false;
        }
        return context.getApplicationContext().getResources().getBoolean(ResourceFlags.isD2CBuild);
    }
}
