package app.detail.pages;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import app.epg.items.Clock2;

import io.reactivex.Single;

/**
 * Assigns injected dependencies to the fields of a {@link MovieDetailFragment}.
 */
public abstract class PanelFragmentInjector implements dagger.MembersInjector {

    /**
     * Each method assigns one fragment field, and names do not follow types: configProvider gets
     * the ContentRepository, networkManager2 the Single, and dateProvider the Clock2.
     */
    public static void injectAnalytics(MovieDetailFragment instance, ContentRepository analytics) {
        instance.configProvider = analytics;
    }

    public static void injectPlayabilitySelector(MovieDetailFragment fragment, PlayabilityStateSelector playabilityStateSelector) {
        fragment.playabilityStateSelector2 = playabilityStateSelector;
    }

    public static void injectViewModelFactory(MovieDetailFragment fragment, Single viewModelFactory) {
        fragment.networkManager2 = viewModelFactory;
    }

    public static void injectContentRepository(MovieDetailFragment clipListFragment, Clock2 clock2) {
        clipListFragment.dateProvider = clock2;
    }
}
