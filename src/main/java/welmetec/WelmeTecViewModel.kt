/*
 * Exposes the legal screen's title and items as Singles mapped from the config, plus a stream of
 * refresh taps. Each Single comes from its own getConfig call, and the PublishRelay drops any tap
 * made while nothing is subscribed.
 */
package welmetec

import config.ConfigRepository
import welmetec.WelmeTecItem.Companion.toLegalItem
import io.reactivex.Observable
import io.reactivex.Single
import com.jakewharton.rxrelay2.PublishRelay

internal class WelmeTecViewModel(configRepo: ConfigRepository) {

    private val refreshSubject: PublishRelay<Unit> = PublishRelay.create()
    val titleObservable: Single<String> = configRepo.getConfig().map { it.welmeTecConfig.title }
    val itemsObservable: Single<List<WelmeTecItem>> = configRepo.getConfig().map { config ->
        config.welmeTecConfig.links.map { it.toLegalItem() }
    }
    val refreshObservable: Observable<Unit> = refreshSubject

    fun refresh() {
        refreshSubject.accept(Unit)
    }
}
