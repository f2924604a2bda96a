/*
 * Describes a font and its text decorations as a SpanSpec and gives it value equality. equals and
 * hashCode cover the same fourteen constructor properties, so specs built from equal values match
 * as map keys or set entries. Nullable weights count null as equal only to null.
 */
package textstyle

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import app.ui.graphics.ParityMode

/**
 * All properties are read-only, so an instance's hash stays fixed in a hashed collection as long
 * as the list passed as tags is not changed.
 */
class FontSpec constructor(
    val name: String,
    val tags: List<*>,
    val style: ParityMode,
    val weight: FontWeight?,
    val size: Float,
    val fallback: FontWeight?,
    val letterSpacing: Float,
    val lineHeight: Float,
    val fontStyle: FontStyle,
    val fontSynthesis: FontSynthesis,
    val baselineShift: Float,
    val shadowSpec: Float,
    val underlineSpec: Float,
    val strikeThroughSpec: Float
) : SpanSpec() {

    // Only instances of exactly this class compare equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        // The class check above guarantees this cast succeeds.
        other as FontSpec

        if (name != other.name) return false
        if (weight != other.weight) return false
        if (size != other.size) return false
        if (fallback != other.fallback) return false
        if (letterSpacing != other.letterSpacing) return false
        if (lineHeight != other.lineHeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (baselineShift != other.baselineShift) return false
        if (shadowSpec != other.shadowSpec) return false
        if (underlineSpec != other.underlineSpec) return false
        if (strikeThroughSpec != other.strikeThroughSpec) return false
        if (style != other.style) return false
        // List equality compares elements in order, so the same tags in a different order make the
        // specs unequal.
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash. If name hashes to 1 and tags to 2,
        // the result after this line and the next is 33.
        var result = name.hashCode()
        result = 31 * result + tags.hashCode()
        // A null weight adds 0 here, and so does a null fallback below.
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (fallback?.hashCode() ?: 0)
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + fontStyle.hashCode()
        result = 31 * result + fontSynthesis.hashCode()
        result = 31 * result + baselineShift.hashCode()
        result = 31 * result + shadowSpec.hashCode()
        result = 31 * result + underlineSpec.hashCode()
        result = 31 * result + strikeThroughSpec.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }
}
