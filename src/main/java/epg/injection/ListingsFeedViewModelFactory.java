/*
 * Holds only the static provideViewModel, which passes the fragment and creator factory to
 * listingsFeedViewModel and rejects a null result. Being abstract, the class leaves get() to
 * subclasses.
 */
package epg.injection;

import androidx.fragment.app.Fragment;

import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel;
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ListingsFeedViewModelFactory implements Factory<ListingsFeedViewModel> {
  public static ListingsFeedViewModel provideViewModel(Fragment fragment,
      ListingsFeedViewModelCreator.Factory factory) {
    return Preconditions.checkNotNullFromProvides(ListingsFeedViewModelKt.listingsFeedViewModel(fragment, factory));
  }
}
