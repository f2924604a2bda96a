/*
 * Assembles the feature-flag component: a builder collects three required inputs, and the
 * component wires them into providers that yield the flag reader, flag writer and build flavor.
 * All providers are connected once in initialize and read lazily, so no flag object exists until a
 * getter is first called. Memoized providers make the reader and writer share one FlagsReaderImpl,
 * SettingPrefHandler and SharedPreferences, so any state held in those objects is common to both.
 */
package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.cache.CommonFeatureVariableProviderImpl;
import com.privoza.delta.featureflag.cache.CommonFeatureVariableProviderImpl_Factory;
import com.privoza.delta.featureflag.common.FlagsReaderImpl;
import com.privoza.delta.featureflag.common.FlagsReaderImpl_Factory;
import com.privoza.delta.featureflag.common.OverriddenSavedFlagsReader;
import com.privoza.delta.featureflag.common.OverriddenSavedFlagsReader_Factory;
import com.privoza.delta.featureflag.githubConfig.ConfigFeatureKeyDetailsProvider_Factory;
import com.privoza.delta.featureflag.githubConfig.ConfigFeatureMapReaderImpl;
import com.privoza.delta.featureflag.githubConfig.ConfigFeatureMapReaderImpl_Factory;
import com.privoza.delta.featureflag.githubConfig.DefaultFlags;
import com.privoza.delta.featureflag.githubConfig.GithubFeatureVariableProvider;
import com.privoza.delta.featureflag.githubConfig.GithubFeatureVariableProvider_Factory;
import com.privoza.delta.featureflag.inject.FeatureFlagModule_ProvideDefaultFlagsFactory;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.repository.FeatureFlagReaderImpl;
import com.privoza.delta.featureflag.repository.FeatureFlagReaderImpl_Factory;
import com.privoza.delta.featureflag.repository.FeatureFlagWriterImpl;
import com.privoza.delta.featureflag.repository.FeatureFlagWriterImpl_Factory;
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider_Factory;
import com.privoza.delta.featureflag.repository.write.FlagOverrider;
import com.privoza.delta.featureflag.repository.write.FlagOverrider_Factory;
import com.privoza.delta.featureflag.settings.SettingPrefHandler;
import com.privoza.delta.featureflag.settings.SettingPrefHandler_Factory;
import com.privoza.delta.featureflag.settings.SettingsFlagsMapper_Factory;
import com.privoza.delta.featureflag.settings.SettingsSaveHandler;
import com.privoza.delta.featureflag.settings.SettingsSaveHandler_Factory;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.module.CmsModule_ProvideBuildFlavorFactory;
import com.privoza.delta.inject.module.CmsModule_ProvideGsonFactory;
import com.privoza.delta.inject.module.CmsModule_ProvideSharedPrefsFactory;
import com.privoza.delta.inject.module.ContextModule;
import com.privoza.delta.inject.module.ContextModule_ProvidesApplicationContextFactory;
import com.privoza.delta.inject.module.ContextModule_ProvidesApplicationFactory;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCMSComponentImpl {
  private DaggerCMSComponentImpl() {
  }

  // Each call returns a new, empty builder. All three inputs must be set before build(), or
  // build() throws.
  public static CMSComponentImpl.Builder builder() {
    return new Builder();
  }

  // Setters reject null at once through checkNotNull and return the builder for chaining. Calling
  // a setter twice keeps only the last value.
  private static final class Builder implements CMSComponentImpl.Builder {
    private FeatureFlagInitializer featureFlagInitializer;

    private ContextModule contextModule;

    private BuildConfigProvider buildConfigProvider;

    @Override
    public Builder featureFlagInitializer(FeatureFlagInitializer featureFlagInitializer) {
      this.featureFlagInitializer = Preconditions.checkNotNull(featureFlagInitializer);
      return this;
    }

    @Override
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    @Override
    public Builder buildConfigProvider(BuildConfigProvider buildConfigProvider) {
      this.buildConfigProvider = Preconditions.checkNotNull(buildConfigProvider);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing type if any input
     * was never set, so a partly filled builder never yields a component.
     */
    @Override
    public CMSComponentImpl build() {
      Preconditions.checkBuilderRequirement(featureFlagInitializer, FeatureFlagInitializer.class);
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(buildConfigProvider, BuildConfigProvider.class);
      return new CMSComponentImplImpl(contextModule, featureFlagInitializer, buildConfigProvider);
    }
  }

  // Memoized providers live as long as this instance, so two components built from separate
  // builders share no flag objects.
  private static final class CMSComponentImplImpl implements CMSComponentImpl {
    private final CMSComponentImplImpl cMSComponentImplImpl = this;

    private Provider<ConfigFeatureMapReaderImpl> configFeatureMapReaderImplProvider;

    private Provider<DefaultFlags> provideDefaultFlagsProvider;

    private Provider<SettingPrefHandler> settingPrefHandlerProvider;

    private Provider<Application> providesApplicationProvider;

    private Provider<Context> providesApplicationContextProvider;

    private Provider<SharedPreferences> provideSharedPrefsProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<BuildFlavor> provideBuildFlavorProvider;

    private Provider<OverriddenSavedFlagsReader> overriddenSavedFlagsReaderProvider;

    private Provider<FlagOverrider> flagOverriderProvider;

    private Provider<SettingsSaveHandler> settingsSaveHandlerProvider;

    private Provider<GithubFeatureVariableProvider> githubFeatureVariableProvider;

    private Provider<FlagsReaderImpl> flagsReaderImplProvider;

    private Provider<CommonFeatureVariableProviderImpl> commonFeatureVariableProviderImplProvider;

    private Provider<FeatureFlagReaderImpl> featureFlagReaderImplProvider;

    private Provider<FeatureFlagInitializer> featureFlagInitializerProvider;

    private Provider<FeatureFlagWriterImpl> featureFlagWriterImplProvider;

    private final FeatureFlagInitializer featureFlagInitializer;

    /**
     * The initializer is kept as a plain field for its getter and is also wrapped in a provider
     * for the writer, so both paths hand out the same object.
     */
    private CMSComponentImplImpl(ContextModule contextModuleParam,
        FeatureFlagInitializer featureFlagInitializerParam,
        BuildConfigProvider buildConfigProviderParam) {
      this.featureFlagInitializer = featureFlagInitializerParam;
      initialize(contextModuleParam, featureFlagInitializerParam, buildConfigProviderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContextModule contextModuleParam,
        final FeatureFlagInitializer featureFlagInitializerParam,
        final BuildConfigProvider buildConfigProviderParam) {
      // Each factory captures the Provider references it receives at create time, so every
      // provider must be assigned before a later line passes it on. Moving a line above its
      // dependencies would hand a null to that factory. SingleCheck memoizes without locking and
      // may run its factory more than once under concurrent first access. DoubleCheck locks so
      // that only one instance is kept.
      this.provideDefaultFlagsProvider = SingleCheck.provider(FeatureFlagModule_ProvideDefaultFlagsFactory.create());
      this.configFeatureMapReaderImplProvider = DoubleCheck.provider(ConfigFeatureMapReaderImpl_Factory.create(provideDefaultFlagsProvider));
      // Unmemoized, so each get() asks the ContextModule again. The Application provider on the
      // next line is derived from it.
      this.providesApplicationContextProvider = ContextModule_ProvidesApplicationContextFactory.create(contextModuleParam);
      this.providesApplicationProvider = ContextModule_ProvidesApplicationFactory.create(contextModuleParam, providesApplicationContextProvider);
      // One SharedPreferences instance reaches the settings handler, the saved-flags reader and
      // the save handler, because all three receive this memoized provider.
      this.provideSharedPrefsProvider = SingleCheck.provider(CmsModule_ProvideSharedPrefsFactory.create(providesApplicationProvider));
      this.settingPrefHandlerProvider = DoubleCheck.provider(SettingPrefHandler_Factory.create(provideSharedPrefsProvider));
      this.provideGsonProvider = SingleCheck.provider(CmsModule_ProvideGsonFactory.create());
      this.provideBuildFlavorProvider = SingleCheck.provider(CmsModule_ProvideBuildFlavorFactory.create(providesApplicationContextProvider));
      // The SettingsFlagsMapper provider given here and the one given to the save handler are
      // separate, unmemoized factories.
      this.overriddenSavedFlagsReaderProvider = DoubleCheck.provider(OverriddenSavedFlagsReader_Factory.create(settingPrefHandlerProvider, provideSharedPrefsProvider, provideGsonProvider, SettingsFlagsMapper_Factory.create(), provideBuildFlavorProvider));
      // Not memoized, so every get() on it, including those made by the variable providers below,
      // goes back to FlagOverrider_Factory.
      this.flagOverriderProvider = FlagOverrider_Factory.create(FlagOverrideSourceProvider_Factory.create());
      this.settingsSaveHandlerProvider = DoubleCheck.provider(SettingsSaveHandler_Factory.create(provideSharedPrefsProvider, settingPrefHandlerProvider, provideGsonProvider, SettingsFlagsMapper_Factory.create()));
      // The raw Provider casts let providers typed to concrete classes go where the factory
      // expects interface-typed providers, without changing the objects. As a DoubleCheck, this
      // one FlagsReaderImpl feeds the GitHub and common variable providers, the reader and the
      // writer.
      this.flagsReaderImplProvider = DoubleCheck.provider(FlagsReaderImpl_Factory.create((Provider) configFeatureMapReaderImplProvider, (Provider) overriddenSavedFlagsReaderProvider, flagOverriderProvider, (Provider) settingsSaveHandlerProvider));
      this.githubFeatureVariableProvider = GithubFeatureVariableProvider_Factory.create((Provider) flagsReaderImplProvider);
      // Unmemoized, but this component passes it only to the memoized reader and writer factories,
      // so it is built when each of those is first created.
      this.commonFeatureVariableProviderImplProvider = CommonFeatureVariableProviderImpl_Factory.create(flagOverriderProvider, (Provider) githubFeatureVariableProvider, (Provider) flagsReaderImplProvider);
      this.featureFlagReaderImplProvider = DoubleCheck.provider(FeatureFlagReaderImpl_Factory.create((Provider) flagsReaderImplProvider, (Provider) commonFeatureVariableProviderImplProvider, ConfigFeatureKeyDetailsProvider_Factory.create()));
      // Wraps the builder-supplied instance so the writer factory can take it as a Provider; get()
      // returns that same object every time.
      this.featureFlagInitializerProvider = InstanceFactory.create(featureFlagInitializerParam);
      this.featureFlagWriterImplProvider = DoubleCheck.provider(FeatureFlagWriterImpl_Factory.create(provideBuildFlavorProvider, (Provider) flagsReaderImplProvider, settingsSaveHandlerProvider, settingPrefHandlerProvider, featureFlagInitializerProvider, (Provider) commonFeatureVariableProviderImplProvider));
    }

    @Override
    public FeatureFlagInitializer getFeatureFlagInitializer() {
      return featureFlagInitializer;
    }

    /**
     * The first call builds the chain: FlagsReaderImpl, with its map reader, saved-override
     * reader, overrider and save handler, then the common variable provider. Later calls return
     * the same reader.
     */
    @Override
    public FeatureFlagReader getFeatureFlagReader() {
      return featureFlagReaderImplProvider.get();
    }

    /**
     * Memoized like the reader. Its first call reuses any FlagsReaderImpl, SettingPrefHandler or
     * save handler already built for the reader instead of creating new ones.
     */
    @Override
    public FeatureFlagWriter getFeatureFlagWriter() {
      return featureFlagWriterImplProvider.get();
    }

    /**
     * Backed by SingleCheck, so the flavor is derived once from the application context and then
     * returned unchanged.
     */
    @Override
    public BuildFlavor getBuildFlavor() {
      return provideBuildFlavorProvider.get();
    }
  }
}
