/*
 * Reads Optimizely feature variables for the segment user and hands them back as typed values.
 * Both methods build the same attributes: the feature's own attributes, passed through
 * abAttributes, go with every Optimizely call. getAllFeatureVariable turns the whole variable map
 * into name/value pairs and rebuilds JSON values. getFeatureVariable picks the typed getter from
 * the requested class and uses request.fallback when nothing comes back.
 */
package com.privoza.delta.featureflag.optimizely

import com.privoza.delta.analytics.metrics.optimizely.ABAttributes
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.base.FeatureAttributesProvider
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.inject.SegmentUserId
import com.privoza.delta.featureflag.provider.FeatureVariablesProvider
import com.optimizely.ab.android.sdk.OptimizelyClient
import java.util.TreeMap
import org.json.JSONObject
import timber.log.Timber

class OptimizelyFeatureVariableProvider(
    private val optimizelyClient: OptimizelyClient,
    @SegmentUserId private val segmentUserId: String,
    private val abAttributes: ABAttributes,
    private val featureAttributesProvider: FeatureAttributesProvider
) : FeatureVariablesProvider {

  /**
   * A null map from Optimizely gives an empty list rather than null.
   */
  override fun getAllFeatureVariable(key: FeatureFlagKey): List<FeatureVariableDetails> {
    return optimizelyClient.getAllFeatureVariables(
        key.value, segmentUserId, abAttributes.getAttributes(featureAttributesProvider.provideAttributes(key))
    )?.toMap()?.toList()
        ?.map {
          // Matching is on the exact runtime class, so only a value whose class is TreeMap itself
          // is turned back into JSON.
          val value: Any = when (it.second::class) {
            TreeMap::class -> {
              // Optimizely converting JSONObject to TreeMap internally so we need to convert it back
              // to the JSONObject manually.
              try {
                JSONObject(it.second.toString())
              } catch (e: Exception) {
                Timber.d(e)
                // Falls back to the raw value.
                it.second
              }
            }
            else           -> {
              it.second
            }
          }

          // Each pair keeps the variable name and the possibly rebuilt value, in the order toMap
          // yields them.
          FeatureVariableDetails(it.first, value)
        } ?: emptyList()
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getFeatureVariable(request: GetFeatureVariableRequest<T>): T {
    val attributes = abAttributes.getAttributes(featureAttributesProvider.provideAttributes(request.featureKey))
    // The branch is chosen by comparing request.type with each KClass, so a type outside these
    // five throws before any Optimizely call.
    val result: Any? = when (request.type) {
      // Optimizely return null if feature is not found
      Boolean::class   -> optimizelyClient.getFeatureVariableBoolean(request.featureKey.value, request.featureVariable, segmentUserId, attributes)
      String::class    -> optimizelyClient.getFeatureVariableString(request.featureKey.value, request.featureVariable, segmentUserId, attributes)
      Int::class       -> optimizelyClient.getFeatureVariableInteger(request.featureKey.value, request.featureVariable, segmentUserId, attributes)
      Double::class    -> optimizelyClient.getFeatureVariableDouble(request.featureKey.value, request.featureVariable, segmentUserId, attributes)
      JSONObject::class -> {
        try {
          // If Optimizely returns null, the result stays null, so request.fallback is returned. A
          // response that JSONObject rejects makes the catch return an empty JSONObject.
          optimizelyClient.getFeatureVariableJSON(request.featureKey.value, request.featureVariable, segmentUserId, attributes)
              ?.let { JSONObject(it.toString()) }
        } catch (e: Exception) {
          Timber.e(e, "Error while getting getFeatureVariable for type JSONObject")
          // TODO find a good default value for JSONObject
          JSONObject()
        }
      }
      else             -> throw IllegalArgumentException("Argument ${request.type} is Illegal")
    }

    // The cast is unchecked, so T is not verified here; for example, a Boolean request for a
    // missing feature gives null, and the fallback is returned.
    return (result as T?) ?: request.fallback
  }
}
