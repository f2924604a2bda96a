package com.privoza.delta.configuration

import com.privoza.delta.common.inject.JsonParserModule

/**
 * Implemented by the Application, which owns the single JsonParserModule handed to the common
 * component.
 */
interface ConfigInterface {

    fun getJsonParserModule(): JsonParserModule
}
