/*
 * Relays SDK segmented-asset parse completions to the app observer. The integer error is matched
 * against each SegmentedParserError's errorCode, and UNKNOWN_ERROR is used when none match. A null
 * asset stays null; otherwise it is wrapped as a SegmentedAsset.
 */
package com.privoza.delta.briridor.impl

import com.privoza.delta.common.JsonParser
import com.privoza.delta.offlinevideo.SegmentedAssetObserver
import com.privoza.delta.offlinevideo.SegmentedParserError
import com.briridor.virtuososdk.client.ISegmentedAsset

internal open class ISegmentedAssetFromParserObserver(val observer: SegmentedAssetObserver, private val parser: JsonParser) : com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver {


    override fun complete(asset: ISegmentedAsset?, error: Int, addedToQueue: Boolean) {

        // The enum values are scanned in declaration order on every call; if two share a code, the
        // first one wins.
        val parserError = SegmentedParserError.values().firstOrNull {
            it.errorCode == error
        } ?: SegmentedParserError.UNKNOWN_ERROR

        val assetParam = asset?.let {
            SegmentedAsset(it, parser)
        }

        observer.complete(assetParam, parserError, addedToQueue)
    }

}
