/*
 * Chooses which app-install card to build from the interstitial version in UI config:
 * "interstitial_v2" yields AppInstallFragmentV2, and any other value yields AppInstallFragment2.
 */
package tv.belsario.ui.presentations.appinstall;

import tv.belsario.api.LayoutsConfig;
import tv.belsario.ui.core.UiConfigManager;
import tv.belsario.ui.presentations.layouts.base.BaseCardView;
import tv.belsario.ui.presentations.layouts.BaseLayoutFactory;

public class InterstitialLayoutFactory extends BaseLayoutFactory {
    private static final String INTERSTITIAL_V1 = "interstitial_v1";
    private static final String INTERSTITIAL_V2 = "interstitial_v2";

    public InterstitialLayoutFactory(LayoutsConfig config) {
        super(config);
    }

    @Override
    public BaseCardView createLayout(String className) {
        BaseCardView cardViewInstance = null;
        String interstitialKey = UiConfigManager.getInstance().getInterstitialVersion();

        // Calling equals on the constant sends a null version to the else branch without throwing.
        if (INTERSTITIAL_V2.equals(interstitialKey)) {
            cardViewInstance = new AppInstallFragmentV2();
        } else {
            cardViewInstance = new AppInstallFragment2();
        }
        return cardViewInstance;
    }
}
