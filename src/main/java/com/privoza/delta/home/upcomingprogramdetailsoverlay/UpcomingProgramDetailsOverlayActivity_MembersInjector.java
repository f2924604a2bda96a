/*
 * Fills the two injectable fields of an UpcomingProgramDetailsOverlayActivity that has already
 * been constructed. The component builds this injector through create, giving it one Provider per
 * field. Each injectMembers call asks each Provider for a value and passes it to the matching
 * static setter, which writes the field directly. The static setters are public, so generated
 * component code can also set a single field without an injector object.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay;

import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class UpcomingProgramDetailsOverlayActivity_MembersInjector implements MembersInjector<UpcomingProgramDetailsOverlayActivity> {
  /**
   * Asked once per injectMembers call, so whether each activity gets a shared or a fresh
   * ContentService depends on how this Provider is scoped.
   */
  private final Provider<ContentService> contentServiceProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public UpcomingProgramDetailsOverlayActivity_MembersInjector(
      Provider<ContentService> contentServiceProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  public static MembersInjector<UpcomingProgramDetailsOverlayActivity> create(
      Provider<ContentService> contentServiceProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new UpcomingProgramDetailsOverlayActivity_MembersInjector(contentServiceProvider, featureFlagReaderProvider);
  }

  @Override
  public void injectMembers(UpcomingProgramDetailsOverlayActivity instance) {
    // The content service is set before the feature flag reader. The argument is evaluated before
    // the setter runs, so if this get throws, neither field is assigned.
    injectContentService(instance, contentServiceProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity.contentService")
  public static void injectContentService(UpcomingProgramDetailsOverlayActivity instance,
      ContentService contentService) {
    // This is a plain field write, so the field must be reachable from this package. The value is
    // stored as received, with no null check here.
    instance.contentService = contentService;
  }

  @InjectedFieldSignature("com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity.featureFlagReader")
  public static void injectFeatureFlagReader(UpcomingProgramDetailsOverlayActivity instance,
      FeatureFlagReader featureFlagReader) {
    // Stores whatever the FeatureFlagReader Provider returned, overwriting any earlier value on a
    // repeated injection.
    instance.featureFlagReader = featureFlagReader;
  }
}
