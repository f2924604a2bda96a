package ui.layout

interface PixelConverter {

    /**
     * Converts the given pixels and returns the result (in pixels).
     */
    fun convertPixels(pixels: Float): Float
}
