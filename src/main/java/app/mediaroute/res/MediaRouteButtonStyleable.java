/*
 * Declares index constants and an attribute id array for a media route button; each index names a
 * position in MediaRouteButton, for example minWidth at 0.
 */
package app.mediaroute.res;

public abstract class MediaRouteButtonStyleable {
    public static final int MediaRouteButton_android_minHeight = 1;

    public static final int MediaRouteButton_android_minWidth = 0;

    public static final int MediaRouteButton_externalRouteEnabledDrawable = 2;

    public static final int MediaRouteButton_externalRouteEnabledDrawableStatic = 3;

    public static final int MediaRouteButton_mediaRouteButtonTint = 4;

    /**
     * Reordering these five entries would change what every index constant above selects.
     */
    public static final int[] MediaRouteButton = {16843071, 16843072, 2130969145, 2130969146, 2130969516};

}
