/*
 * Static setters that fill ClipListFragment's package-private fields, one field per method. Field
 * names do not follow types, since contentRepository receives the Clock2 and analytics the
 * ContentRepository.
 */
package app.detail.pages;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import app.epg.items.Clock2;

import io.reactivex.Single;

/**
 * Assigns injected dependencies to the fields of a {@link ClipListFragment}.
 */
public abstract class DetailPagesInjector implements dagger.MembersInjector {

    public static void injectAnalytics(ClipListFragment instance, ContentRepository analytics) {
        instance.analytics = analytics;
    }

    public static void injectPlayabilitySelector(ClipListFragment fragment, PlayabilityStateSelector playabilityStateSelector) {
        fragment.playabilitySelector = playabilityStateSelector;
    }

    /**
     * This Single is what loadCategory flatMaps into a NetworkManager.
     */
    public static void injectViewModelFactory(ClipListFragment fragment, Single viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectContentRepository(ClipListFragment clipListFragment, Clock2 clock2) {
        clipListFragment.contentRepository = clock2;
    }
}
