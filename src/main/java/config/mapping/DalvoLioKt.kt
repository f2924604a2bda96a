/*
 * Reads the redesign configuration from a ConfigSource, rethrowing a failed load's exception, and
 * exposes its yearly and monthly subscriptions as a pair, yearly first.
 */
package config.mapping

import com.privoza.delta.configuration.models.iap.RedesignDalvoLio
import loading.LoadResult

fun ConfigSource.unwrapDalvoLio(): RedesignDalvoLio = when (val result = dalvoLioResult()) {
    is LoadResult.Success -> result.value
    is LoadResult.Failure -> throw result.exception
}

val ConfigSource.pricePair get() = unwrapDalvoLio().pricePair

val RedesignDalvoLio.pricePair get() = subscriptions.yearly to subscriptions.monthly
