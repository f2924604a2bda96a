package com.privoza.delta.configuration

/**
 * Adapts a part of the app config into the configuration a screen needs.
 */
interface ConfigurationAdapter<T> {

    fun loadConfiguration(): T
}
