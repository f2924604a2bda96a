/*
 * Contract for the EPG graph: one EpgSessionManager accessor and three child factories.
 * ComponentBuilder lets another component hand out this graph.
 */
package epg.injection;

import app.epg5.EpgSessionManager;
import app.listings.DetailsComponent;
import app.listings.ListingsFeedComponent;

public interface EpgComponent {
  EpgSessionManager epgRepository();

  FeatureSetProvider.Factory channelsComponentFactory();

  ListingsFeedComponent.Factory feedComponentFactory();

  DetailsComponent.Factory detailsComponentFactory();

  interface ComponentBuilder {
    EpgComponent epgComponent();
  }
}
