/*
 * Returns a raw resource's contents as an unparsed String, and DalvoLioDefaultSource uses it to
 * read its bundled config.
 */
package com.privoza.delta.configuration.repository.strings

import android.content.Context
import androidx.annotation.RawRes
import com.privoza.delta.common.source.DefaultSource
import com.privoza.delta.common.util.getRawResource

class StringRawDefaultSource(private val context: Context, @RawRes private val res: Int) :
    DefaultSource<String> {
    /**
     * Returns the resource contents unparsed; DalvoLioDefaultSource parses them itself.
     */
    override fun getData(): String {
        // Reads the resource again on every call, with no caching.
        return context.getRawResource(res)
    }
}
