package com.valroto.android.video.player.loaders

/**
 * Holds the two IMA loaders a player uses: the ads loader for client-side ads and the stream id
 * loader for dynamic ad insertion streams. Either may be null until it is set.
 */
interface ImaMediaLoader {
    fun getImaAdsLoader(): ImaAdsLoader?
    fun getImaStreamIdLoader(): ImaStreamIdLoader?
    fun setImaAdsLoader(imaAdsLoader: ImaAdsLoader?)
    fun setImaStreamIdLoader(imaStreamIdLoader: ImaStreamIdLoader?)
}
