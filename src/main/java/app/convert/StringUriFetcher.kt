/*
 * Parses any string into a Uri with no validation, so it never returns null.
 */
package app.convert

import android.net.Uri
import androidx.core.net.toUri
import request.ConversionContext

class StringUriFetcher : Converter2<String, Uri> {

    override fun convert(data: String, config: ConversionContext): Uri {
        return data.toUri()
    }
}
