/*
 * Exposes the screen's title and rows as mappings over the config stream, and relays cookie-policy
 * taps from the row holders to the view delegate.
 */
package com.privoza.delta.legal.landing

import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.legal.landing.LegalItem.Companion.toLegalItem
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

@FragmentScope
class WelmeTecViewModel @Inject constructor(configRepo: DcgConfigRepository) {
    val title = configRepo.config.map { it.welmeTecConfig.title }
    val items = configRepo.config.map { it.welmeTecConfig.links.map { it.toLegalItem() } }
    val cookiePolicyClicks : Observable<Unit>
        get() = cookiePolicyRelay
    /**
     * A PublishRelay keeps no buffer, so a click made while nothing is subscribed is dropped, and
     * the relay never terminates.
     */
    private val cookiePolicyRelay : PublishRelay<Unit> = PublishRelay.create()

    fun onCookiePolicyClicked() {
        cookiePolicyRelay.accept(Unit)
    }
}
