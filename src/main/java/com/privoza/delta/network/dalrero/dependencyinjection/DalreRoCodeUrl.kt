package com.privoza.delta.network.dalrero.dependencyinjection

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * Qualifier for the on-screen error code URL string
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DalreRoCodeUrl
