/*
 * Adapts any lambda that returns a Single into a ConfigItemRepository. getConfiguration calls the
 * lambda again on every request, so nothing is cached here.
 */
package com.privoza.delta.configuration.repository

import io.reactivex.Single

class GenericDcgRepository<T>(val action: () -> Single<T?>) :
    ConfigItemRepository<T?> {
    override fun getConfiguration(): Single<T?> {
        return action()
    }

    companion object {
        @JvmStatic
        fun <T> create(action: () -> Single<T?>) = GenericDcgRepository(action)
    }
}
