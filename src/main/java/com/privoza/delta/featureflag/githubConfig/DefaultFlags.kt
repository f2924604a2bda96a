/*
 * Holds the default flags, of any value type, that the config map reader turns into entries.
 */
package com.privoza.delta.featureflag.githubConfig

import com.privoza.delta.featureflag.FeatureFlag

data class DefaultFlags(val flags: List<FeatureFlag<*>>)
