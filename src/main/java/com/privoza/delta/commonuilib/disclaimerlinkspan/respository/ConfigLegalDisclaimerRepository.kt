/*
 * Maps each config emission to two help URLs, terms first and privacy policy second, and
 * subscribes on the IO scheduler.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan.respository

import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

data class ConfigLegalDisclaimerRepository(
    private val config: Single<DcgConfig>): LegalDisclaimerRepository {
    override fun getHelpLinks(): Single<List<String>>{
        // Entries with a null id or url are dropped. For a repeated id, toMap keeps the last url.
        // A missing id gives an empty string, so the list always has two items.
        return config.map { dcgConfig ->
            val helps = dcgConfig.helpsOrDefault
                .filter { it.id != null && it.url != null }
                .map { it.id!! to it.url!! }
                .toMap()
            // Help ids for the terms and the privacy policy links
            listOf(helps["terms"] ?: "", helps["privacypolicy"] ?: "")
        }.subscribeOn(Schedulers.io())
    }

}
