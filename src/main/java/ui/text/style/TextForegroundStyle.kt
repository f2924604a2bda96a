package ui.text.style

import app.ui.graphics.Brush
import app.ui.graphics.Color
import app.ui.graphics.ShaderBrush
import app.ui.graphics.SolidColor

/**
 * Foreground style definition for texts.
 */
sealed interface TextForegroundStyle {
    /**
     * The alpha value that is used to draw the text associated with this style.
     * 1.0 is fully opaque and 0.0 is fully transparent.
     */
    val alpha: Float

    /**
     * The color associated with this style.
     *
     * This value should always be an [Color].
     *
     * If this is a [Brush] based style, the value will be [Color.Unspecified].
     */
    val color: Long

    /**
     * The [Brush] associated with this style.
     *
     * For character types that have a simple color defined, the [Brush] will be null, returning
     * the [color] property.
     */
    val brush: Brush?


    /**
     * Text foreground style that has no color or brush. Falls back to the context or theme
     * value.
     */
    object Unspecified : TextForegroundStyle {
        // NaN marks "no alpha". It lies outside 0.0..1.0, so it cannot be mistaken for a real
        // opacity.
        override val alpha: Float = Float.NaN

        override val color: Long = Color.Unspecified.value

        override val brush: Brush? = null
    }

    /**
     * Merges [other] into this style. A brush based style is never replaced by a color based or
     * unspecified one. Otherwise [other] is returned if specified, else this style.
     */
    fun merge(other: TextForegroundStyle): TextForegroundStyle {
        // Branch order matters: the both-brush case is checked before either-brush, so two brush
        // styles combine instead of one simply winning.
        return when {
            other is BrushStyle && this is BrushStyle -> {
                // The brush always comes from other. Its alpha falls back to this style's alpha
                // through takeOrElse.
                BrushStyle(other.brush, other.alpha.takeOrElse { this.alpha })
            }
            other is BrushStyle -> {
                other
            }
            this is BrushStyle -> {
                this
            }
            else -> {
                // Both styles are color based or unspecified here, so a specified other replaces
                // this outright.
                other.takeOrElse { this }
            }
        }
    }

    /**
     * Returns this style if specified otherwise the return result of [block].
     */
    fun takeOrElse(block: () -> TextForegroundStyle): TextForegroundStyle =
        if (this != Unspecified) this else block()


    /**
     * Brush based foreground setting.
     *
     * Useful when texts are intended to be painted with brush.
     */
    private class BrushStyle(val shaderBrush: ShaderBrush, override val alpha: Float) :
        TextForegroundStyle {
        // A brush style has no single color, so it reports Color.Unspecified.
        override val color: Long
            get() = Color.Unspecified.value

        override val brush: ShaderBrush
            get() = shaderBrush

        override fun hashCode(): Int {
            return shaderBrush.hashCode() * 31 + alpha.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            return this === other || (
                other is BrushStyle &&

                shaderBrush == other.shaderBrush &&
                alpha == other.alpha)
        }

        override fun toString(): String {
            return "BrushStyle(value=$shaderBrush, alpha=$alpha)"
        }
    }

    /**
     * Color based foreground setting.
     *
     * Useful when texts are intended to be painted with specified color.
     */
    private class ColorStyle(override val color: Long) : TextForegroundStyle {
        override val brush: Brush?
            get() = null

        /**
         * Read from the packed color each time, so it always agrees with color.
         */
        override val alpha: Float
            get() = Color(color).alpha

        override fun hashCode(): Int {
            return color.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            return this === other || (other is ColorStyle && color == other.color)
        }

        override fun toString(): String {
            return "ColorStyle(value=${Color(color)})"
        }
    }

    companion object {
        /**
         * Create a [TextForegroundStyle] from an optional color.
         *
         * @param color The color applied to the text. If [Color.Unspecified] is passed,
         * [TextForegroundStyle.Unspecified] is returned.
         */
        fun fromColor(color: Long): TextForegroundStyle {
            // Color.Unspecified maps to the shared Unspecified object, which takeOrElse and merge
            // test for. A ColorStyle holding it would count as specified.
            return if (color != Color.Unspecified.value) {
                ColorStyle(color)
            } else {
                Unspecified
            }
        }

        /**
         * Create a [TextForegroundStyle] from an optional brush.
         *
         * @param brush The brush applied to the text. If null is passed,
         * [TextForegroundStyle.Unspecified] is returned. If [ShaderBrush] is passed [BrushStyle]
         * is returned, otherwise a color based style is returned whose color is the color of
         * the [SolidColor] with [alpha] applied.
         * @param alpha Opacity to be applied to [brush] from 0.0f to 1.0f representing the
         * opacity to be applied to [brush].
         */
        fun fromBrush(brush: Brush?, alpha: Float): TextForegroundStyle {
            // The when has no else branch, so it compiles only while null, SolidColor and
            // ShaderBrush cover every Brush.
            return when (brush) {
                null -> {
                    Unspecified
                }
                is SolidColor -> {
                    // Alpha is folded into the color, so the resulting style's alpha is the
                    // color's own.
                    fromColor(brush.value.modulate(alpha))
                }
                is ShaderBrush -> {
                    BrushStyle(brush, alpha)
                }
            }
        }
    }
}
