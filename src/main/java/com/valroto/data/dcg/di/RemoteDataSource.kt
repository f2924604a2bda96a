/*
 * Qualifier that selects the SearchDataSource binding made in DatasourceModule.
 */
package com.valroto.data.dcg.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RemoteDataSource
