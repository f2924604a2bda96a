/*
 * Gives callers the vignette transformations for images, chosen by collection view type or fixed
 * for the showcase and double-axis cases.
 */
package com.privoza.delta.home.util

import android.content.res.Resources
import com.privoza.delta.commonuilib.imageutil.VignetteTransformation
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.squareup.picasso.Transformation

interface VignetteTransformationProvider {

    fun getVignetteTransformationForCollectionItemType(type: CollectionItemsViewType): VignetteTransformation?

    fun getVignetteTransformation(): Transformation

    fun getDoubleAxisTransformation(): List<Transformation>

    companion object {
        // Wires the default shader provider, built from these resources, into the default
        // transformation provider.
        fun fromResources(resources: Resources): VignetteTransformationProvider {
            return AppVignetteTransformationProvider(AppVignetteShaderProvider(resources))
        }
    }
}
