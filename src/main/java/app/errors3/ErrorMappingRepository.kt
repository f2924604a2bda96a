/*
 * Reads the error mapping from the string resource given by resourceId and parses it as JSON. A
 * null parse result throws NullPointerException instead of being returned.
 */
package app.errors3

import android.content.Context
import app.cache.refresh.ConfigLoader
import app.localization.ResourceString
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.ErrorMapping

class ErrorMappingRepository( private val context: Context,
    private val resourceId: Int,
    private val parser: JsonConverter) : ConfigLoader<ErrorMapping>{
    private val reader = ResourceString(context, resourceId)
     override fun loadConfig(): ErrorMapping {
        val errorsJson = reader.loadConfig()

        return  parser.fromJson(errorsJson, ErrorMapping::class.java)!! as ErrorMapping

    }
}
