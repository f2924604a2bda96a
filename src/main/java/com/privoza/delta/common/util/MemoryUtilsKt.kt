/*
 * Returns JVM heap figures in units of 1024 bytes: first the memory in use, then the heap's
 * maximum size.
 */
@file:JvmName("MemoryUtilsKt")

package com.privoza.delta.common.util

fun getRamUsage(): Pair<Long, Long> {
    val runtime = Runtime.getRuntime()
    val inUseMemory = (runtime.totalMemory() - runtime.freeMemory()) / 1024L
    val totalRamMemory = runtime.maxMemory() / 1024L

    return Pair(inUseMemory, totalRamMemory)
}
