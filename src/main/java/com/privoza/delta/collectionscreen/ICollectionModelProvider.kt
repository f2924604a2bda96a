package com.privoza.delta.collectionscreen

import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.Single

interface ICollectionModelProvider {

    /**
     * Returns a Single, so the lookup runs when subscribed and errors are delivered through the
     * Single.
     */
    fun getVideoItemById(videoId: String): Single<VideoItem>

    /** Returns the image url to use for [imageUrl] at the given [targetWidth] */
    fun getImageUrl(imageUrl: String, targetWidth: Int): String
}
