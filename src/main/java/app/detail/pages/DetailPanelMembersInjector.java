/*
 * Static setters that copy dependencies into PanelDetailFragment's package-visible fields, so this
 * class shares that package.
 */
package app.detail.pages;

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import app.di5.MembersInjector;

import app.data.DataProvider;

import app.epg.items.Clock2;

public abstract class DetailPanelMembersInjector implements MembersInjector {

    /**
     * Assigns the Clock2 argument to the fragment's dateProvider field.
     */
    public static void injectPanelResources(PanelDetailFragment fragment, Clock2 dateProvider) {
        fragment.dateProvider = dateProvider;
    }

    public static void injectPanelDataProvider(PanelDetailFragment fragment, DataProvider networkManager) {
        fragment.networkManager3 = networkManager;
    }

    public static void injectPanelPlayability(PanelDetailFragment fragment, PlayabilityStateSelector playabilityStateSelector) {
        fragment.playabilityStateSelector4 = playabilityStateSelector;
    }
}
