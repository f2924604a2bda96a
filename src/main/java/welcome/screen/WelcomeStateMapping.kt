/*
 * Copies an image result's primary media, secondary images and background colour into a welcome
 * screen asset.
 */
package welcome.screen

import app.subscription.ImageResult

internal fun ImageResult.toWelcomeState(): WelcomeScreenAsset {
    return WelcomeScreenAsset(
        primaryMedia = primaryMedia,
        secondaryImages = secondaryImages,
        secondaryImageBackgroundColor = secondaryImageBackgroundColor
    )
}
