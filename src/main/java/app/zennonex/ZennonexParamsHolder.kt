/*
 * Asks its Supplier for the ZennonexParams on every call instead of keeping one instance.
 */
package app.zennonex

import app.di5.Supplier
import privacy.ZennonexParams

class ZennonexParamsHolder(
    private val zennonexParamsProviderImpl: Supplier<ZennonexParams>
) {
    fun getZennonexParams(): ZennonexParams {
        return zennonexParamsProviderImpl.get()
    }
}
