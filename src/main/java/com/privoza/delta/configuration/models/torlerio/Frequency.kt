/*
 * Enum of pass frequencies, each carrying a lowercase name that Java callers see as getName().
 */
package com.privoza.delta.configuration.models.torlerio

enum class Frequency(@get:JvmName("getName") val frequencyName: String) {
    Unknown("unknown"),
    OneTime("oneTime"),
    Daily("daily");

    override fun toString(): String = "Frequency(frequencyName='$frequencyName')"
}
