package com.privoza.delta.common.source

/**
 * The data bundled with the app, used while neither the network nor the cache has given any.
 */
interface DefaultSource<T> {

    fun getData(): T
}
