/*
 * Holds a telemetry attribute key constant for strings JSON data.
 */
package com.privoza.delta.telemetry.constants

object ConfigTelemetryAttributes {


    const val STRINGS_DATA = "strings_json_data"
}
