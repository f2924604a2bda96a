/*
 * Declares a runtime-retained Dagger qualifier that tells apart bindings of one type.
 */
package com.privoza.delta.featureflag.inject

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OverriddenFeatureMapString
