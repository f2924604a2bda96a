/*
 * Offers two ways an image can fit: FILL or FIT.
 */
package image.fit

enum class ImageFit {
    FILL,
    FIT
}
