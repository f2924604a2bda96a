/*
 * Declares how callers get image vignette transformations, either all of them or one per
 * collection layout. Its factory backs them with gradients built from the app's resources.
 */
package app.transform

import android.content.res.Resources
import com.privoza.delta.commonuilib.imageutil.VignetteTransformation
import app.collection2.CollectionLayout

interface VignetteProvider {

    fun getShowcaseVignette(): coil.transform.Transformation

    fun getVignetteTransformations(): List<VignetteTransformation>

    fun getVignette(type: CollectionLayout): VignetteTransformation?

    companion object VignetteProviderFactory {
        fun createVignetteProvider(resources: Resources): VignetteProvider {
            return VignetteTransformer(GradientShaderProvider(resources))
        }
    }
}
