/*
 * Supplies a ViewModelProvider.Factory by forwarding ten dependencies, from the string provider
 * and reminder store through favorites, notifications, playback loading, auth, config,
 * detail-screen adaptation and ratings, to PreviewsModule.provideViewModelFactory.
 */
package app.detail.preview;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import app.account.AuthService;
import app.analytics14.CollectionItemRatings;
import app.playback3.PlaybackInitDataLoader;
import app.profile.FavoritesRepository;
import app.profile.ShowRemindersStore;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter;

import config.mapping.ConfigRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory provideViewModelFactory(PreviewsModule instance,
      NonLinearAds viewInjector, StringProvider stringProvider,
      ShowRemindersStore showReminderStore, FavoritesRepository favoritesRepository,
      NotificationManagerCompat notificationManager,
      PlaybackInitDataLoader playbackInitDataLoader, AuthService authService,
      ConfigRepository configRepository,
      DetailScreenConfigurationAdapter detailScreenConfigurationAdapter,
      CollectionItemRatings collectionItemRatings) {
    // Arguments go across positionally in their declared order, so a parameter change here and in
    // the module must be made together; checkNotNull makes a null factory fail at once with
    // NullPointerException rather than later at use.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewInjector, stringProvider, showReminderStore, favoritesRepository, notificationManager, playbackInitDataLoader, authService, configRepository, detailScreenConfigurationAdapter, collectionItemRatings));
  }
}
