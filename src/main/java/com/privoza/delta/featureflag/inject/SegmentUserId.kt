package com.privoza.delta.featureflag.inject

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Dagger qualifier for the Segment user id provided by [OptimizelyModule]
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SegmentUserId
