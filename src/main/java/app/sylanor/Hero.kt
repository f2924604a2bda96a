package app.sylanor

import android.net.Uri

/**
 * Data class describing a Hero value object. This object does **NOT** contain any view logic.
 */
data class Hero(val uri: Uri?, val style: HeroStyle, val squareImage: Uri? = null, var altText:String = "") {
    /**
     * Overlay is the style the hero image factory always uses.
     */
    sealed class HeroStyle {
        object Standard : HeroStyle()
        object Overlay : HeroStyle()
    }
}
