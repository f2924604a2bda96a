/*
 * Wires the feature flag layer for Dagger by mapping each reader, writer and provider interface to
 * its implementation. FeatureMapReader is bound twice, so consumers must ask for one through a
 * qualifier: OverriddenFeatureMapBoolean gives the saved-overrides reader and
 * GitHubFeatureMapBoolean gives the config reader. The FeatureVariablesProvider binding can
 * likewise only be reached under GithubVariablesProvider. The companion object supplies the
 * DefaultFlags object.
 */
package com.privoza.delta.featureflag.inject

import com.privoza.delta.featureflag.DefaultFeatureFlags
import com.privoza.delta.featureflag.base.FeatureAttributesProvider
import com.privoza.delta.featureflag.base.FeatureMapReader
import com.privoza.delta.featureflag.cache.CommonFeatureVariableProviderImpl
import com.privoza.delta.featureflag.common.FeatureAttributesProviderImpl
import com.privoza.delta.featureflag.common.FlagsReaderImpl
import com.privoza.delta.featureflag.common.OverriddenSavedFlagsReader
import com.privoza.delta.featureflag.githubConfig.ConfigFeatureMapReaderImpl
import com.privoza.delta.featureflag.githubConfig.DefaultFlags
import com.privoza.delta.featureflag.githubConfig.GithubFeatureVariableProvider
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider
import com.privoza.delta.featureflag.provider.FeatureVariablesProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.flags.FlagsReader
import com.privoza.delta.featureflag.repository.FeatureFlagReaderImpl
import com.privoza.delta.featureflag.repository.FeatureFlagWriterImpl
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import kotlin.jvm.JvmStatic

@Module
abstract class FeatureFlagModule {

  /**
   * Without this qualifier at the injection site, Dagger finds no unqualified
   * FeatureVariablesProvider binding in this module.
   */
  @Binds
  @GithubVariablesProvider
  abstract fun bindGithubFeatureVariableProvider(githubFeatureVariableProviderImpl: GithubFeatureVariableProvider): FeatureVariablesProvider

  @Binds
  abstract fun bindFeatureFlagWriterImpl(featureFlagWriterImpl: FeatureFlagWriterImpl): FeatureFlagWriter

  @Binds
  abstract fun bindFeatureFlagReaderImpl(envFeatureFlagReaderImpl: FeatureFlagReaderImpl): FeatureFlagReader

  @Binds
  abstract fun bindFlagReaderImpl(flagReaderImpl: FlagsReaderImpl): FlagsReader

  @Binds
  abstract fun bindFeatureAttributesProviderImpl(featureAttributesProviderImpl: FeatureAttributesProviderImpl): FeatureAttributesProvider

  /**
   * The qualifier is needed because FeatureMapReader is bound twice in this module, and two
   * unqualified bindings of one type would be a duplicate binding error.
   */
  @Binds
  @OverriddenFeatureMapBoolean
  abstract fun bindOverriddenSavedFlagsReader(overriddenFeatureMapReaderImpl: OverriddenSavedFlagsReader): FeatureMapReader

  @Binds
  @GitHubFeatureMapBoolean
  abstract fun bindConfigFeatureMapReaderImpl(configFeatureMapReaderImpl: ConfigFeatureMapReaderImpl): FeatureMapReader

  @Binds
  abstract fun bindCachedFeatureVariableProvider(commonFeatureVariableProviderImpl: CommonFeatureVariableProviderImpl): CommonFeatureVariableProvider

  companion object {

    @Provides
    @Reusable
    @JvmStatic
    fun provideDefaultFlags(): DefaultFlags {
      // Built from DefaultFeatureFlags.all, so changing that set changes what every injected
      // DefaultFlags holds.
      return DefaultFlags(DefaultFeatureFlags.all)
    }
  }
}
