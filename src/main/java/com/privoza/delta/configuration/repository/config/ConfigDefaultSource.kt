/*
 * Supplies a fallback config by reading a raw resource as text through StringRawDefaultSource and
 * parsing that text into DcgConfig.
 */
package com.privoza.delta.configuration.repository.config

import android.content.Context
import androidx.annotation.RawRes
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.source.DefaultSource
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.strings.StringRawDefaultSource

class ConfigDefaultSource(
    private val context: Context,
    @RawRes private val res: Int,
    private val parser: JsonParser
) : DefaultSource<DcgConfig> {
    private val stringRawResource = StringRawDefaultSource(context, res)

    /**
     * The !! makes a null parse result throw, so the bundled resource must contain JSON that
     * parses into DcgConfig.
     */
    override fun getData(): DcgConfig {
        return parser.fromJson(
            stringRawResource.getData()
            , DcgConfig::class.java
        )!!
    }

}
