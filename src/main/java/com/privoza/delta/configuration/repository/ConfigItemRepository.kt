/*
 * Contract for anything that supplies one configuration value of type T as a Single.
 */
package com.privoza.delta.configuration.repository

import io.reactivex.Single

interface ConfigItemRepository<T> {
    fun getConfiguration(): Single<T>
}
