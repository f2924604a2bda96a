/*
 * Writes the swiping metrics dependency straight into the presenter's field, replacing any value
 * already there; PlayerFragmentFactory.get() calls it after constructing the presenter.
 */
package app.player.di2;

import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent;

import dagger.MembersInjector;

public abstract class PlayerMembersInjector implements MembersInjector<BrowseWhileWatchingPresenter> {

  public static void injectDelegate(BrowseWhileWatchingPresenter player, SwipingMetricsEvent delegate) {
    player.swipingMetricsEvent = delegate;
  }
}
