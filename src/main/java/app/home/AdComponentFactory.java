package app.home;

import abtest.HomeRedesignABTestManager;

import app.accessibility.AccessibilityHelper;

import app.analytics3.ScreenLoadTracker;

import app.click.CompositeAnalyticsReporter;

import app.collection.HomeScreenViewModel;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment;
import com.privoza.delta.home.foundation.view.fragment.PageSelectionListener;

import config.mapping.DcgConfigRepository;

import app.coroutine.SchedulerProvider;

import app.flags.FeatureFlagReader;

import torlerio.TorleRioFacade;

import app.profile.ShowRemindersStore;

import analytics.tracking.OncePerSessionTracker;

/**
 * Holds eleven ow0.a_2 holders for shared dependencies. On each build call it combines their get()
 * results with six per-screen arguments to create a HomeCategoryAdapterFactory.
 */
public final class AdComponentFactory {

    /**
     * Field names differ from the types read in build: pending yields a TorleRioFacade. Holders
     * and types are paired only by position.
     */
    private final ow0.a_2 pending;
    private final ow0.a_2 analyticsReporter;
    private final ow0.a_2 featureFlagReader;
    private final ow0.a_2 remindersStore;
    private final ow0.a_2 stringProvider;
    private final ow0.a_2 abTestManager;
    private final ow0.a_2 screenLoadTracker;
    private final ow0.a_2 schedulerProvider;
    private final ow0.a_2 accessibilityHelper;
    private final ow0.a_2 environmentSettings;
    private final ow0.a_2 dcgConfigRepository;

    /**
     * Only stores the holders. No get() runs until build, so construction never resolves a
     * dependency.
     */
    public AdComponentFactory(ow0.a_2 pending, ow0.a_2 analyticsReporter, ow0.a_2 featureFlagReader, ow0.a_2 remindersStore, ow0.a_2 stringProvider, ow0.a_2 abTestManager, ow0.a_2 screenLoadTracker, ow0.a_2 schedulerProvider, ow0.a_2 accessibilityHelper, ow0.a_2 environmentSettings, ow0.a_2 dcgConfigRepository) {
        this.pending = pending;
        this.analyticsReporter = analyticsReporter;
        this.featureFlagReader = featureFlagReader;
        this.remindersStore = remindersStore;
        this.stringProvider = stringProvider;
        this.abTestManager = abTestManager;
        this.screenLoadTracker = screenLoadTracker;
        this.schedulerProvider = schedulerProvider;
        this.accessibilityHelper = accessibilityHelper;
        this.environmentSettings = environmentSettings;
        this.dcgConfigRepository = dcgConfigRepository;
    }

    /**
     * Static form of the constructor, taking the holders in the same parameter order.
     */
    public static AdComponentFactory create(ow0.a_2 pending, ow0.a_2 analyticsReporter, ow0.a_2 featureFlagReader, ow0.a_2 remindersStore, ow0.a_2 stringProvider, ow0.a_2 abTestManager, ow0.a_2 screenLoadTracker, ow0.a_2 schedulerProvider, ow0.a_2 accessibilityHelper, ow0.a_2 environmentSettings, ow0.a_2 dcgConfigRepository) {
        return new AdComponentFactory(pending, analyticsReporter, featureFlagReader, remindersStore, stringProvider, abTestManager, screenLoadTracker, schedulerProvider, accessibilityHelper, environmentSettings, dcgConfigRepository);
    }

    /**
     * Builds directly from already-resolved values. The argument order matches
     * HomeCategoryAdapterFactory's constructor.
     */
    public static HomeCategoryAdapterFactory newFactory(TorleRioFacade pendingPreRolls, CompositeAnalyticsReporter analyticsReporter, FeatureFlagReader featureFlagReader, ShowRemindersStore remindersStore, StringProvider stringProvider, HomeRedesignABTestManager homeRedesignABTestManager, ScreenLoadTracker screenLoadTracker, SchedulerProvider schedulerProvider, AccessibilityHelper accessibilityHelper, EnvironmentSettings environmentSettings, DcgConfigRepository dcgConfigRepository, PageSelectionListener pageListener, pv0.a_2 disposables, OncePerSessionTracker oncePerSessionTracker, String sectionName, HomeScreenViewModel homeScreenViewModel, HomeCategoryFragment homeCategoryFragment) {
        return new HomeCategoryAdapterFactory(pendingPreRolls, analyticsReporter, featureFlagReader, remindersStore, stringProvider, homeRedesignABTestManager, screenLoadTracker, schedulerProvider, accessibilityHelper, environmentSettings, dcgConfigRepository, pageListener, disposables, oncePerSessionTracker, sectionName, homeScreenViewModel, homeCategoryFragment);
    }

    /**
     * Calls get() on every holder for each build, so results reflect what each holder returns at
     * that moment. A holder that yields the wrong type throws ClassCastException at its cast.
     */
    public HomeCategoryAdapterFactory build(PageSelectionListener pageListener, pv0.a_2 disposables, OncePerSessionTracker oncePerSessionTracker, String sectionName, HomeScreenViewModel homeScreenViewModel, HomeCategoryFragment homeCategoryFragment) {
        return newFactory((TorleRioFacade) pending.get(),
                (CompositeAnalyticsReporter) analyticsReporter.get(),
                (FeatureFlagReader) featureFlagReader.get(),
                (ShowRemindersStore) remindersStore.get(),
                (StringProvider) stringProvider.get(),
                (HomeRedesignABTestManager) abTestManager.get(),
                (ScreenLoadTracker) screenLoadTracker.get(),
                (SchedulerProvider) schedulerProvider.get(),
                (AccessibilityHelper) accessibilityHelper.get(),
                (EnvironmentSettings) environmentSettings.get(),
                (DcgConfigRepository) dcgConfigRepository.get(),
                pageListener,
                disposables,
                oncePerSessionTracker,
                sectionName,
                homeScreenViewModel,
                homeCategoryFragment);
    }
}
