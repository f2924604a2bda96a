/*
 * Builds BrowseWhileWatchingPresenter objects for Dagger. The constructor stores nine providers,
 * and each get() call asks eight of them for values to construct the presenter, then sets its
 * swiping metrics field through PlayerMembersInjector. The args provider is never asked for a
 * value here; it is passed to ProviderUtils.lazy, and that result fills the Supplier parameter.
 * create is the static entry point, while newInstance does constructor injection only.
 */
package app.player.di2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent;

import app.di5.Supplier;

import app.mpf.di.MpfWatchViewModel;

import com.privoza.delta.common.StringProvider;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import provider.ProviderUtils;

import javax.inject.Provider;

import app.click.CompositeAnalyticsReporter;

import playback.VideoSessionInteractor;

public final class PlayerFragmentFactory implements Factory<BrowseWhileWatchingPresenter> {
  private final Provider<AppCompatActivity> activityProvider;
  private final Provider<Fragment> fragmentProvider;
  private final Provider<CompositeAnalyticsReporter> eventProvider;
  private final Provider<MpfWatchViewModel> serviceProvider;
  private final Provider<Supplier> argsProvider;
  private final Provider<SwipingMetricsEvent> delegateProvider;
  private final Provider<SchedulerProvider> sessionProvider;
  private final Provider<StringProvider> commonProvider;
  private final Provider<VideoSessionInteractor> dataProvider;

  /**
   * Parameters come in the same order as in create, which differs from the order the fields are
   * declared in.
   */
  public PlayerFragmentFactory(Provider<Fragment> fragmentProvider, Provider<AppCompatActivity> activityProvider, Provider<MpfWatchViewModel> serviceProvider, Provider<StringProvider> commonProvider, Provider<SchedulerProvider> sessionProvider, Provider<VideoSessionInteractor> dataProvider, Provider<CompositeAnalyticsReporter> eventProvider, Provider<Supplier> argsProvider, Provider<SwipingMetricsEvent> delegateProvider) {
    this.fragmentProvider = fragmentProvider;
    this.activityProvider = activityProvider;
    this.serviceProvider = serviceProvider;
    this.commonProvider = commonProvider;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.eventProvider = eventProvider;
    this.argsProvider = argsProvider;
    this.delegateProvider = delegateProvider;
  }

  public static PlayerFragmentFactory create(Provider<Fragment> fragmentProvider, Provider<AppCompatActivity> activityProvider, Provider<MpfWatchViewModel> serviceProvider, Provider<StringProvider> commonProvider, Provider<SchedulerProvider> sessionProvider, Provider<VideoSessionInteractor> dataProvider, Provider<CompositeAnalyticsReporter> eventProvider, Provider<Supplier> argsProvider, Provider<SwipingMetricsEvent> delegateProvider) {
    return new PlayerFragmentFactory(fragmentProvider, activityProvider, serviceProvider, commonProvider, sessionProvider, dataProvider, eventProvider, argsProvider, delegateProvider);
  }

  /**
   * Builds the presenter from eight values and does not set swipingMetricsEvent; get() does that
   * afterward, so a caller using this method alone must call PlayerMembersInjector.injectDelegate
   * itself.
   */
  public static BrowseWhileWatchingPresenter newInstance(Fragment fragment, AppCompatActivity activity, MpfWatchViewModel service, StringProvider common, SchedulerProvider session, VideoSessionInteractor data, CompositeAnalyticsReporter event, Supplier args) {
    return new BrowseWhileWatchingPresenter(fragment, activity, service, common, session, data, event, args);
  }

  @Override
  public BrowseWhileWatchingPresenter get() {

    // Providers are asked in the order of the presenter's constructor parameters, and all but args
    // are resolved before the presenter exists.
    BrowseWhileWatchingPresenter browseWhileWatchingPresenter =
            newInstance(fragmentProvider.get(),
                    activityProvider.get(),
                    serviceProvider.get(),
                    commonProvider.get(),
                    sessionProvider.get(),
                    dataProvider.get(),
                    eventProvider.get(),
                    ProviderUtils.lazy(argsProvider));

    // Field injection has to come after construction, because it writes into the presenter that
    // newInstance has just created.
    PlayerMembersInjector.injectDelegate(browseWhileWatchingPresenter, delegateProvider.get());
    return browseWhileWatchingPresenter;
  }
}
