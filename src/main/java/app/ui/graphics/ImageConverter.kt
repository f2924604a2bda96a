/*
 * Converts an ImageSource to an ImageBitmap by delegating to CtaBinding.
 */
package app.ui.graphics

fun toImageBitmap(image: ImageSource): ImageBitmap {
    return CtaBinding.toImageBitmap(image)
}
