/*
 * Models a hero logo as either image URIs with a description or text.
 */
package app.sylanor

import android.net.Uri

sealed class HeroLogo {

    class ImageLogo(val logo: Uri, val logoCenter: Uri, private val contentDescription: String) :
        HeroLogo()

    class TextLogo(val text: String?) : HeroLogo()
}
