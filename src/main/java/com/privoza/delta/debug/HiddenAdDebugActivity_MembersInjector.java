/*
 * Fills the dependency fields of a HiddenAdDebugActivity for Dagger. Fourteen Providers arrive
 * through the constructor or create and are only stored. injectMembers then calls get on each one
 * once and hands the result to the matching static inject method, which writes it straight into
 * the activity field named in that method's InjectedFieldSignature. The static methods also work
 * on their own, setting one field from a value the caller already has. The injector keeps no
 * per-activity state, so one instance can fill any number of activities, and each call asks the
 * Providers afresh.
 */
package com.privoza.delta.debug;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.configuration.ConfigService;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * QualifierMetadata lists no qualifier, so each field is matched to its binding by type alone; the
 * reader and writer feature-flag fields, for instance, are told apart only by their distinct
 * types.
 */
@QualifierMetadata
@DaggerGenerated
public final class HiddenAdDebugActivity_MembersInjector implements MembersInjector<HiddenAdDebugActivity> {
  /**
   * Each field holds a Provider, not the dependency itself; nothing is obtained until
   * injectMembers calls get, so building this injector creates none of the fourteen objects.
   */
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  private final Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

  /**
   * Named stringProvider without the Provider suffix the other fields carry, yet it is a
   * Provider<StringProvider>, and injectMembers calls get on it like the rest.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FeatureFlagWriter> featureFlagWriterProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * The bound type is Single<ProfileManager>, so the activity receives the Single itself; a
   * ProfileManager is only reached when something subscribes to it, not during injection.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<JsonParser> jsonParserProvider;

  /**
   * Only stores the Providers, in the same order as the fields. All fourteen parameter types
   * differ, so passing two of them in swapped positions fails to compile rather than injecting the
   * wrong object.
   */
  public HiddenAdDebugActivity_MembersInjector(
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<StringProvider> stringProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<JsonParser> jsonParserProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.reviewPromptInteractorProvider = reviewPromptInteractorProvider;
    this.stringProvider = stringProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.featureFlagWriterProvider = featureFlagWriterProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.authManagerProvider = authManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.configServiceProvider = configServiceProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  /**
   * Static factory that only calls the constructor with the same fourteen Providers in the same
   * order and returns the result as the MembersInjector interface type.
   */
  public static MembersInjector<HiddenAdDebugActivity> create(
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<StringProvider> stringProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<JsonParser> jsonParserProvider) {
    return new HiddenAdDebugActivity_MembersInjector(dcgConfigManagerProvider, reviewPromptInteractorProvider, stringProvider, torleRioFacadeProvider, featureFlagReaderProvider, featureFlagWriterProvider, frontDoorPluginProvider, authManagerProvider, profileRepositoryProvider, profileManagerProvider, profileInteractorProvider, segmentWrapperProvider, configServiceProvider, jsonParserProvider);
  }

  /**
   * Fills all fourteen fields with one get per Provider per call, so calling it twice on the same
   * activity overwrites each field with whatever the Providers return the second time.
   */
  @Override
  public void injectMembers(HiddenAdDebugActivity instance) {
    // Fields are set top to bottom; if a get throws, say the ProfileRepository one, the eight
    // fields above it are already set while it and the five below stay as they were.
    injectDcgConfigManager(instance, dcgConfigManagerProvider.get());
    injectReviewPromptInteractor(instance, reviewPromptInteractorProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectTorleRioFacade(instance, torleRioFacadeProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectFeatureFlagWriter(instance, featureFlagWriterProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectSegmentWrapper(instance, segmentWrapperProvider.get());
    injectConfigService(instance, configServiceProvider.get());
    injectJsonParser(instance, jsonParserProvider.get());
  }

  /**
   * Each static inject method writes the one field named in its InjectedFieldSignature by direct
   * assignment, which compiles only while that field of HiddenAdDebugActivity is not private; it
   * can also be called alone with a value already at hand, without any Provider.
   */
  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.dcgConfigManager")
  public static void injectDcgConfigManager(HiddenAdDebugActivity instance,
      DcgConfigManager dcgConfigManager) {
    // Assigns the value as given, null included, replacing any earlier one.
    instance.dcgConfigManager = dcgConfigManager;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.reviewPromptInteractor")
  public static void injectReviewPromptInteractor(HiddenAdDebugActivity instance,
      ReviewPromptInteractor reviewPromptInteractor) {
    instance.reviewPromptInteractor = reviewPromptInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.stringProvider")
  public static void injectStringProvider(HiddenAdDebugActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.torleRioFacade")
  public static void injectTorleRioFacade(HiddenAdDebugActivity instance,
      TorleRioFacade torleRioFacade) {
    instance.torleRioFacade = torleRioFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.featureFlagReader")
  public static void injectFeatureFlagReader(HiddenAdDebugActivity instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.featureFlagWriter")
  public static void injectFeatureFlagWriter(HiddenAdDebugActivity instance,
      FeatureFlagWriter featureFlagWriter) {
    instance.featureFlagWriter = featureFlagWriter;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.frontDoorPlugin")
  public static void injectFrontDoorPlugin(HiddenAdDebugActivity instance,
      FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.authManager")
  public static void injectAuthManager(HiddenAdDebugActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.profileRepository")
  public static void injectProfileRepository(HiddenAdDebugActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.profileManager")
  public static void injectProfileManager(HiddenAdDebugActivity instance,
      Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.profileInteractor")
  public static void injectProfileInteractor(HiddenAdDebugActivity instance,
      ProfileAccountInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.segmentWrapper")
  public static void injectSegmentWrapper(HiddenAdDebugActivity instance,
      SegmentWrapper segmentWrapper) {
    instance.segmentWrapper = segmentWrapper;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.configService")
  public static void injectConfigService(HiddenAdDebugActivity instance,
      ConfigService configService) {
    instance.configService = configService;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.HiddenAdDebugActivity.jsonParser")
  public static void injectJsonParser(HiddenAdDebugActivity instance, JsonParser jsonParser) {
    // Last of the fourteen writes made by injectMembers, so once this line runs in that pass every
    // injected field of the activity has been set.
    instance.jsonParser = jsonParser;
  }
}
