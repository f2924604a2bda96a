/*
 * Supplies the bundled fallback DalvoLio by reading a raw resource as text through
 * StringRawDefaultSource and parsing it with the JsonParser.
 */
package com.privoza.delta.configuration.repository.iap

import android.content.Context
import androidx.annotation.RawRes
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.source.DefaultSource
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.configuration.repository.strings.StringRawDefaultSource

class DalvoLioDefaultSource(private val context: Context, @RawRes private val res: Int, private val parser: JsonParser) :
    DefaultSource<DalvoLio> {

    private val stringRawResource = StringRawDefaultSource(context, res)

    override fun getData(): DalvoLio {
        // The non-null assertion throws if parsing returns null, and no exception is caught here,
        // so the raw resource must hold valid config.
        return parser.fromJson(stringRawResource.getData(), DalvoLio::class.java)!!
    }
}
