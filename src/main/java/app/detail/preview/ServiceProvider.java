package app.detail.preview;

import collection.ui.Preconditions;
import collection.ui.Provider2;

import javax.inject.Provider;

import series.FirstEpisodeOfSeries;

public abstract class ServiceProvider implements Provider2<FirstEpisodeOfSeries> {

  /**
   * Throws at provision time if the module returns a null first-episode lookup.
   */
  public static FirstEpisodeOfSeries provideService(PreviewsModule instance,
      Provider fragmentViewModelProvider) {
    return Preconditions.checkNotNull(instance.provideFirstEpisodeOfSeries(fragmentViewModelProvider));
  }
}
