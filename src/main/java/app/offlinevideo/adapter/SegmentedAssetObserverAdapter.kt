/*
 * Forwards SDK segmented-asset parsing results to the app's ErrorCallback, converting the numeric
 * error into a DownloadError and wrapping any asset in a SegmentedAssetAdapter.
 */
package app.offlinevideo.adapter

import com.privoza.delta.common.JsonConverter
import com.briridor.virtuososdk.client.ISegmentedAsset
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver
import app.download.model.DownloadError
import app.download.model.ErrorCallback

/**
 * An adapter for [ISegmentedAssetFromParserObserver]
 */
open class SegmentedAssetObserverAdapter(
    private val observer: ErrorCallback,
    private val parser: JsonConverter
) : ISegmentedAssetFromParserObserver {
    override fun a(asset: ISegmentedAsset?, errorResponse: Int, streamsAvailable: Boolean) {
        // Takes the first DownloadError whose code matches; an unmatched code becomes
        // UNKNOWN_ERROR, and a null asset is passed on as null.
        val error = DownloadError.values().firstOrNull { it.code == errorResponse } ?: DownloadError.UNKNOWN_ERROR
        val segmentedAsset = asset?.let { SegmentedAssetAdapter(it, parser) }
        observer.onError(segmentedAsset, error, streamsAvailable)
    }
}
