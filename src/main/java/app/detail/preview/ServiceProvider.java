/*
 * Supplies FirstEpisodeOfSeries by handing the given Provider itself to the PreviewsModule;
 * checkNotNull turns a null result into a NullPointerException.
 */
package app.detail.preview;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import series.FirstEpisodeOfSeries;
import dagger.internal.Factory;

public abstract class ServiceProvider implements Factory<FirstEpisodeOfSeries> {

  public static FirstEpisodeOfSeries provideService(PreviewsModule instance,
      Provider fragmentViewModelProvider) {
    return Preconditions.checkNotNull(instance.provideFirstEpisodeOfSeries(fragmentViewModelProvider));
  }
}
