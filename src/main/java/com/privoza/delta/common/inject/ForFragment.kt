package com.privoza.delta.common.inject

import javax.inject.Qualifier

/**
 * Annotation for items within the [ViewTreeNode]'s [androidx.fragment.app.Fragment].
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForFragment
