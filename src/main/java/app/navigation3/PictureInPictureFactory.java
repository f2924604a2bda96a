/*
 * Returns a new, unconfigured PictureInPictureParams.Builder on every call.
 */
package app.navigation3;

import android.app.PictureInPictureParams;

public abstract class PictureInPictureFactory {
    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
