/*
 * Holds data or an error, and counts as success only when data is present and there is no error.
 */
package com.privoza.delta.epg

class EpgResult<D> @JvmOverloads constructor(val data: D?, val error: Throwable? = null) {
    fun isSuccess(): Boolean = data != null && error == null
}
