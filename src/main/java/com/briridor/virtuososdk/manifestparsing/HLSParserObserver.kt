package com.briridor.virtuososdk.manifestparsing

import com.briridor.virtuososdk.ads.googledai.VirtuosoDAI
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItem
import java.io.IOException

/**
 * Observers can be implemented to get hooks into points of the parsing process.
 *
 * Here you can also check limitations on the tracks of the HLS Manifest.
 */
internal interface HLSParserObserver {

    /**
     * Updates the asset with the hash of the manifest file
     * @param hash  Hash of asset master manifest
     */
    fun storeMasterManifestHash(hash: String)

    /**
     * Select whether the given audio language should be included in the downloaded tracks or not.
     * @param language - language code of the track
     * @param isCCLanguage - Boolean value, true if Language corresponds to a subtitle or cc track, false otherwise
     */
    fun isLanguageAllowed(language: String, isCCLanguage: Boolean): Boolean

    /**
     * Select whether the given resolution will cause a stream to be included in the downloaded tracks or not.
     * @param resolution - Stream resolution as given in the manifest
     */
    fun isResolutionAllowed(resolution: String): Boolean

    /**
     * Select whether the given codec will cause a stream to be included in the downloaded tracks or not.
     * @param manifestCodec - Codecs of a stream as given in the manifest
     */
    fun isCodecAllowed(manifestCodec: String): Boolean

    /**
     * Receives the DAI document of the asset
     * @param daiDocument - the object describing the DAI asset
     */
    fun onDAIDocument(daiDocument: VirtuosoDAI)

    /**
     * Additional formats to add to the constraints matching formats
     */
    fun formats(): List<String>

    /**
     * Method called with the selected final set of tracks to download for the asset.
     */
    @Throws(IOException::class)
    fun finalOutputManifest(outputLines: List<String>)

    /**
     * Method called with original master manifest
     */
    fun originalManifest(outputLines: List<String>)

    /**
     * Called with the master playlist populated appropriately for proxied download on this platform
     */
    @Throws(IOException::class, HLSParseException::class)
    fun populateManifestForDownload(item: StreamItem, outputLines: List<String>)

    /**
     * Method called with a preview of the selected support streams
     * @param tracksToStore -- List of StreamItem objects to be stored
     */
    fun selectedSupportStreamsPreview(tracksToStore: List<StreamItem>)
}
