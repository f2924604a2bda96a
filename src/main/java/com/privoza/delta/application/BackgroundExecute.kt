/*
 * Defines one suspending startup task; the initializer runs these concurrently.
 */
package com.privoza.delta.application

interface BackgroundExecute {
    suspend fun execute()
}
