/*
 * Static setters that copy injected dependencies into DetailPagesFragment's package-visible
 * fields, which is why this class must live in the same package. They need to run before
 * onViewCreated, because setupAdapter passes epgRowPresenter, dataProvider and
 * playabilityStateSelector3 to ItemGridAdapter, and showGenericError reads resources.
 */
package app.detail.pages;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import app.di5.MembersInjector;

import app.data.DataProvider;

import app.epg.items.Clock2;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

public abstract class DetailPagesMembersInjector implements MembersInjector {

    /**
     * Stores the Clock2 argument in epgRowPresenter, the first argument of ItemGridAdapter.
     */
    public static void injectPagesPresenter(DetailPagesFragment fragment, Clock2 presenter) {
        fragment.epgRowPresenter = presenter;
    }

    /**
     * Stores the FeatureFlagReader argument in the field named collectionRepository.
     */
    public static void injectCollectionRepository(DetailPagesFragment fragment, FeatureFlagReader collectionRepository) {
        fragment.collectionRepository = collectionRepository;
    }

    public static void injectDataProvider(DetailPagesFragment fragment, DataProvider dataProvider) {
        fragment.dataProvider = dataProvider;
    }

    public static void injectPlayabilityStateSelector(DetailPagesFragment fragment, PlayabilityStateSelector playabilityStateSelector) {
        fragment.playabilityStateSelector3 = playabilityStateSelector;
    }

    public static void injectResources(DetailPagesFragment fragment, StringProvider resources) {
        fragment.resources = resources;
    }

    public static void injectAppConfig(DetailPagesFragment fragment, ContentRepository appConfig) {
        fragment.appConfig = appConfig;
    }
}
