/*
 * Wraps an SDK IAsset as the app's offline-video Asset. Identity, status and size values are
 * copied once at construction, while the window and expiry properties read and write the SDK
 * object on every access. Metadata is parsed from the SDK's JSON string once in init, kept in a
 * local copy, and serialized back to the SDK whenever it is replaced. The companion picks the
 * wrapper subclass for an SDK asset and builds a display title straight from its raw metadata.
 */
package com.privoza.delta.briridor.impl

import com.privoza.delta.common.JsonParser
import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.offlinevideo.Asset.Metadata
import com.privoza.delta.briridor.extension.getDownloadProgress
import com.google.gson.JsonSyntaxException
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IFile
import com.briridor.virtuososdk.client.ISegmentedAsset
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

internal open class Asset(val asset: IAsset, private val parser: JsonParser) : com.privoza.delta.offlinevideo.Asset {

    /**
     * These vals are evaluated once, so later changes to the SDK asset are not seen here;
     * downloadProgress, by contrast, is recomputed on each read.
     */
    override val uuid: String = asset.uuid
    override val url: String = asset.assetURL
    override val assetId: String = asset.assetId
    override val lastPermissionResponse: com.privoza.delta.offlinevideo.AssetPermission? = asset.lastPermissionResponse?.let { AssetPermission(it) }
    override val downloadStatus: AssetStatus? = com.privoza.delta.offlinevideo.Asset.getAssetStatus(asset.downloadStatus)

    override val contentLength: Double = asset.contentLength
    override val expectedSize: Double = asset.expectedSize
    override val currentSize: Double = asset.currentSize
    override val completionTime: Long = asset.completionTime

    /**
     * Stays an empty Metadata when the SDK has no metadata, the JSON is malformed, or the parser
     * returns null.
     */
    private var assetMetaData: Metadata = Metadata()

    init {
        asset.metadata?.let {
            try {
                // Only JsonSyntaxException is caught; any other parser failure propagates out of
                // the constructor.
                assetMetaData = parser.fromJson(it, Metadata::class.java) ?: Metadata()
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Pass-through accessors: the SDK object is the single store, nothing is cached.
     */
    override var startWindow: Long
        get() = asset.startWindow
        set(value) {
            asset.startWindow = value
        }

    override var endWindow: Long
        get() = asset.endWindow
        set(value) {
            asset.endWindow = value
        }

    override var downloadExpiry: Long
        get() = asset.ead
        set(value) {
            asset.ead = value
        }

    override var expiryAfterPlay: Long
        get() = asset.eap
        set(value) {
            asset.eap = value
        }

    override var metaData: com.privoza.delta.offlinevideo.Asset.Metadata
        get() {
            return assetMetaData
        }
        set(value) {
            // The local copy and the SDK string are updated together, so a later read of
            // asset.metadata matches metaData.
            assetMetaData = value
            asset.metadata = getMetaDataString(value, parser)
        }

    override val downloadProgress: Int
        get() = asset.getDownloadProgress()

    companion object {

        // Order matters: ISegmentedAsset and IFile are both checked before the generic case so
        // that the more specific wrapper is used (the SDK's segmented files are IFiles too).
        fun getAsset(iAsset: IAsset, parser: JsonParser) : com.privoza.delta.offlinevideo.Asset {
            return when (iAsset) {
                is ISegmentedAsset -> {
                    SegmentedAsset(iAsset, parser)
                }
                is com.briridor.virtuososdk.client.IFile -> {
                    FileAsset(iAsset, parser)
                }
                else -> {
                    Asset(iAsset, parser)
                }
            }
        }

        // Returns null when metadata is null, empty or not a JSON object. Otherwise, "title" Pilot
        // with "series_name" Show gives "Show - Pilot"; without a series name it gives just the
        // title, or an empty string if that is missing too.
        fun getAssetMetaDataTitle(iAsset: IAsset): String? {
            var value: String? = null
            val metadata = iAsset.metadata
            if (metadata != null && metadata.isNotEmpty()) {
                try {
                    val jobj = JSONObject(metadata)
                    var title = jobj.optString("title", "")
                    val seriesName = jobj.optString("series_name", "")
                    if (seriesName.isNotEmpty()) {
                        title = String.format(FORMATTER_TITLE, seriesName, title)
                    }
                    value = title
                } catch (e: JSONException) {

                }
            }
            return value
        }

        // Uses the same parser that init reads with, so a saved value parses back into Metadata.
        fun getMetaDataString(metadata: com.privoza.delta.offlinevideo.Asset.Metadata, parser: JsonParser): String {
            return parser.toJson(metadata)
        }

        private const val FORMATTER_TITLE = "%s - %s"
    }
}
