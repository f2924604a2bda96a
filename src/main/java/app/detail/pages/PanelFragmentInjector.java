package app.detail.pages;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import app.epg.items.Clock2;

import app.rx2.v_2;

/**
 * Assigns injected dependencies to the fields of a {@link MovieDetailFragment}.
 */
public abstract class PanelFragmentInjector implements mt0.b_2 {

    /**
     * Each method assigns one fragment field, and names do not follow types: configProvider gets
     * the ContentRepository, networkManager2 the v_2, and dateProvider the Clock2.
     */
    public static void injectAnalytics(MovieDetailFragment instance, ContentRepository analytics) {
        instance.configProvider = analytics;
    }

    public static void injectPlayabilitySelector(MovieDetailFragment fragment, PlayabilityStateSelector playabilityStateSelector) {
        fragment.playabilityStateSelector2 = playabilityStateSelector;
    }

    public static void injectViewModelFactory(MovieDetailFragment fragment, v_2 viewModelFactory) {
        fragment.networkManager2 = viewModelFactory;
    }

    public static void injectContentRepository(MovieDetailFragment clipListFragment, Clock2 clock2) {
        clipListFragment.dateProvider = clock2;
    }
}
