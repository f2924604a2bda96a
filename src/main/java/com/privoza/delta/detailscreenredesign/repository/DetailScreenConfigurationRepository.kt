/*
 * Declares how a detail screen configuration is obtained for a given screen type, as a Single.
 */
package com.privoza.delta.detailscreenredesign.repository

import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenConfiguration

import io.reactivex.Single

interface DetailScreenConfigurationRepository {
    fun getDetailScreenConfiguration(detailScreenType: String): Single<DetailScreenConfiguration>
}
