/*
 * Builds a device family mapping from a bundled raw resource, read as text through ResourceString
 * and parsed by the JsonConverter. Here, unlike the file-backed loader, read and parse errors
 * propagate to the caller.
 */
package app.devicefamily

import android.content.Context
import androidx.annotation.RawRes
import app.cache.refresh.ConfigLoader
import app.localization.ResourceString
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.result.mlp.DeviceFamilyMappingResult

internal class DeviceFamilyResultLoader(private val context: Context, @RawRes private val familyId: Int, private val parser: JsonConverter) :
    ConfigLoader<DeviceFamilyMappingResult> {
    private val source = ResourceString(context, familyId)
    override fun loadConfig(): DeviceFamilyMappingResult {
        // The non-null assertion turns a null parse result into a NullPointerException instead of
        // returning null.
        return parser.fromJson(source.loadConfig(), DeviceFamilyMappingResult::class.java)!! as DeviceFamilyMappingResult
    }
}
