package com.privoza.delta.common.inject

import javax.inject.Qualifier

/**
 * Annotation for items within the [ViewTreeNode]'s [android.app.Activity].
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForActivity
