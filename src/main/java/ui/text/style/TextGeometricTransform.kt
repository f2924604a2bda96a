package ui.text.style

/**
 * `TextGeometricTransform` contains multiple text geometric transformation parameters such as text
 * skewing and horizontal orientation. When `TextGeometricTransform` specified in [TextStyle], all
 * glyphs are drawn using the specified [TextGeometricTransform].
 */
class TextGeometricTransform(
    /**
     * The horizontal scale factor. In typical case, when this is set to `1.0`, the glyphs are drawn
     * as designed. When this is set to `2.0`, the glyphs are drawn in 2x its designed width in the
     * horizontal axis.
     */
    val scaleX: Float,
    /**
     * The horizontal skew factor. In typical case, when this is set `0.0`, the glyphs are drawn
     * as designed. when this is set to `0.25`, the top is drawn to the right side by `0.25 *
     * glyph height`.
     */
    val skewX: Float
) {
    /**
     * Both factors are compared by value, so separately built transforms with the same numbers are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false
        return scaleX == other.scaleX && skewX == other.skewX
    }

    /**
     * Combines the same two fields that equals compares, so equal transforms hash alike.
     */
    override fun hashCode(): Int {
        var result = scaleX.hashCode()
        result = 31 * result + skewX.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    /**
     * Default is the identity: scale 1.0 keeps glyphs at their designed width and skew 0.0 keeps
     * them upright.
     */
    companion object {
        /**
         * The value of [TextGeometricTransform] that all glyphs are drawn as designed.
         */
        val Default = TextGeometricTransform(
            1.0f,
            0.0f
        )
    }
}
