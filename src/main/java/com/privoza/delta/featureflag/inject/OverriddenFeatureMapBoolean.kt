package com.privoza.delta.featureflag.inject

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Dagger qualifier for [com.privoza.delta.featureflag.common.OverriddenSavedFlagsReader]
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OverriddenFeatureMapBoolean
