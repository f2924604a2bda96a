/*
 * Declares lookups from a type to a vignette transformation. fromResources is the only factory
 * shown: it feeds resource-backed gradients from GridItemVignetteShaderProvider into
 * GridItemVignetteTransformationProvider.
 */
package com.privoza.delta.commonuilib.imageutil

import android.content.res.Resources
import coil.transform.Transformation

interface CommonVignetteTransformationProvider {

    fun getVignetteTransformation(type: Any): Transformation

    fun getVignetteTransformationForCollectionItemType(type: Any): VignetteTransformation

    fun getVignetteTransformationForViewType(type: Any): VignetteTransformation?

    companion object {
        fun fromResources(resources: Resources): CommonVignetteTransformationProvider =
            GridItemVignetteTransformationProvider(GridItemVignetteShaderProvider(resources))
    }
}
