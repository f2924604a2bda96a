/*
 * Declares the content calls for a series detail screen and an up-next panel, each returned as a
 * Single built from the given URL.
 */
package com.privoza.delta.datamanager

import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.upnext.UpNextPanel

import io.reactivex.Single

interface ContentService {

    fun getDetailScreen(seriesDetailUrl: String?): Single<CategoryDetailsScreen>

    fun getUpNext(upNextUrl: String?): Single<UpNextPanel>

}
