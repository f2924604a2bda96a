/*
 * Declares two injection targets, the listings fragment and the screen. Its Builder takes an
 * EpgViewModel module, a Fragment and an ApplicationComponent before build() returns the
 * subcomponent.
 */
package epg.injection;

import androidx.fragment.app.Fragment;

import app.feed.ListingsFeedFragment;
import app.playback2.EpgViewModel;
import com.privoza.delta.epg.listingsfeed.ListingsFeedScreen;
import com.privoza.delta.inject.ApplicationComponent;

public interface ListingsFeedSubcomponent {
  void injectListings(ListingsFeedFragment fragment);

  void injectFragment(ListingsFeedScreen screen);

  interface Builder {
    Builder setModule(EpgViewModel playerLoadingIndicatorPresenterModule);

    Builder setFragment(Fragment fragment);

    Builder setAppComponent(ApplicationComponent appComponent);

    ListingsFeedSubcomponent build();
  }
}
