/*
 * Wraps an SDK asset as the app's Asset, decoding its JSON metadata into a typed object and
 * writing changes back as JSON. Most fields are snapshots read once at construction, while
 * sizeBytes and priority query the SDK asset on each access. The companion's create picks the
 * file, segmented or plain adapter by the asset's runtime type, and extractTitle builds a display
 * title straight from the raw metadata.
 */
package app.offlinevideo.adapter

import com.privoza.delta.common.JsonConverter
import com.privoza.delta.offlinevideo.Asset
import com.google.gson.JsonParseException
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IFile
import com.briridor.virtuososdk.client.ISegmentedAsset
import logging.AppLogger
import assetpriority.PriorityResolver
import org.json.JSONException
import org.json.JSONObject
import app.download.model.DownloadStatus
import app.download.model.PermissionChecker

/**
 * OfflineAssetAdapter ([Asset] implementation) for briridor [IAsset]
 */
open class OfflineAssetAdapter(
    val asset: IAsset,
    private val parser: JsonConverter
) : Asset {
    /**
     * A missing metadata string, a null parse result or a JsonParseException each leave an empty
     * default Metadata, so construction does not fail on bad JSON.
     */
    override var metadata: Asset.Metadata = asset.metadata?.let { jsonString ->
        try {
            parser.fromJson(jsonString, Asset.Metadata::class.java) ?: Asset.Metadata()
        } catch (e: JsonParseException) {
            AppLogger.error(e)
            Asset.Metadata()
        }
    } ?: Asset.Metadata()
        set(value) {
            // The setter updates the cached value and then re-serializes it onto the SDK asset,
            // keeping the two in step.
            field = value
            asset.metadata = serialize(value, parser)
        }

    private val uuid = asset.uuid ?: ""
    override val assetId: String = asset.assetId
    private val assetUrl: String = asset.assetURL
    private val contentLength = asset.contentLength
    private val latitude = asset.o()
    private val longitude = asset.n()
    private val expiryTime = asset.T()
    private val permission = asset.lastPermissionResponse?.let { AssetPermissionAdapter(it) }
    private val playbackType = Asset.lookup(asset.downloadStatus)

    override val assetType: PermissionChecker?
        get() = permission

    override val sizeBytes: Long
        get() {
            return asset.G().toLong()
        }

    /**
     * Returns the value read from n() at construction, not a live reading.
     */
    override val progressPercent: Double
        get() {
            return longitude
        }

    override val priority: Int
        get() = PriorityResolver.resolve(asset)

    override val downloadSpeed: Double
        get() = latitude


    override val status: DownloadStatus
        get() = playbackType

    companion object {
        fun create(iAsset: IAsset, parser: JsonConverter): Asset {
            return when (iAsset) {
                is IFile -> FileAssetAdapter(iAsset, parser)
                is ISegmentedAsset -> SegmentedAssetAdapter(iAsset, parser)
                else -> OfflineAssetAdapter(iAsset, parser)
            }
        }

        /**
         * Example: metadata {"title":"Pilot","series_name":"Lost"} gives "Lost - Pilot"; without
         * series_name it gives "Pilot". Null, empty or malformed JSON returns null.
         */
        fun extractTitle(iAsset: IAsset): String? {
            val metadata = iAsset.metadata ?: return null
            if (metadata.isNotEmpty()) {
                try {
                    val json = JSONObject(metadata)
                    val videoTitle = json.optString("title", "")
                    val seriesName = json.optString("series_name", "")
                    return if (seriesName.isNotEmpty()) {
                        String.format("%s - %s", seriesName, videoTitle)
                    } else {
                        videoTitle
                    }
                } catch (ignored: JSONException) {
                }
            }
            return null
        }

        fun serialize(metadata: Asset.Metadata, parser: JsonConverter): String {
            return parser.toJson(metadata)
        }
    }
}
