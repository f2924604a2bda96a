package com.privoza.delta.configuration.repository

import com.privoza.delta.configuration.models.DcgConfig

import java.io.IOException

/**
 * An interface for persisting the configuration JSON string and retrieving it parsed into a
 * [DcgConfig] object.
 */
interface ConfigPersistence
{
    // Stores the raw JSON so it can be parsed again later.
    @Throws(IOException::class)
    fun save(json: String)

    // Returns null when nothing has been saved.
    @Throws(IOException::class)
    fun getConfig(): DcgConfig?

    fun clear()
}
