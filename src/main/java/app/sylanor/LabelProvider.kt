package app.sylanor

/**
 * Gives a tile's label text; with isDescription set, the description line instead of the label.
 */
interface LabelProvider {
    fun getLabel(isDescription: Boolean): String?
}
