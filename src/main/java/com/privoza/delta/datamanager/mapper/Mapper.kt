/*
 * Converts source data T into model R; converting back throws unless overridden.
 */
package com.privoza.delta.datamanager.mapper

interface Mapper<T, R> {

    fun mapToModel(data: T): R

    fun mapFromModel(model: R): T {
        throw NotImplementedError()
    }
}
