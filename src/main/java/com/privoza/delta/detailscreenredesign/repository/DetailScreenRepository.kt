/*
 * Declares the data the detail screen needs, each as a Single for a one-shot result or an
 * Observable for a stream, leaving the sources to the implementations.
 */
package com.privoza.delta.detailscreenredesign.repository

import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.configuration.models.WebViewCta
import com.privoza.delta.detailscreenredesign.model.FavoriteDependency
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.FavoritableItem

import io.reactivex.Observable
import io.reactivex.Single

interface DetailScreenRepository {
    fun getIsConnected(): Single<Boolean>
    fun getWebViewCta(showCode: String?): Single<WebViewCta>
    fun loadDetailScreen(): Single<CategoryDetailsScreen>
    fun loadPersonalityDetailScreen(): Single<CategoryDetailsScreen>
    fun getReminderState(showCode: String): Observable<Boolean>
    fun getFavoritableDependencies(favoritableItems: List<FavoritableItem>): Observable<FavoriteDependency>
    /**
     * DetailScreenApiRepository's implementation skips the first emitted token and passes on the
     * later ones.
     */
    fun listenToAuthChanges(): Observable<JwtAccessToken>
    /**
     * Both item calls take a full URL rather than an id.
     */
    fun getItems(url: String): Single<Items>
    fun getItem(url: String): Single<AbstractItem>
}
