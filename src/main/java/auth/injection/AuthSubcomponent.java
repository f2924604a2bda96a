/*
 * Lists what the auth graph exposes: getters that hand out the provider-list event handler,
 * AuthManager, TorleRioFacade and PlayabilityStateSelector, and void inject methods that fill the
 * fields of the given fragment, dialog or logo view in place. An instance comes from
 * SubcomponentFactory.create, and each screen is passed to its matching inject method.
 */
package auth.injection;

import app.activation.ActivationConfirmDialog;
import app.activation.OnboardingProviderFragment;
import app.activation.TorleRioExpiredFragment;
import app.activation.ProviderListFragment;
import app.resources13.AuthManager;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import concurrency.ErrorSlateFragment;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;

public interface AuthSubcomponent {

    ProviderListScreenEventHandler getEventHandler();

    AuthManager getAuthState();

    void injectFlow(ErrorSlateFragment fragment);

    void injectSignInView(ProviderListFragment fragment);

    TorleRioFacade getAuthRepository();

    void injectFragment(OnboardingProviderFragment fragment);

    void injectLoginView(TorleRioExpiredFragment fragment);

    void injectActivityView(ActivationConfirmDialog dialog);

    void injectNetworkLogoView(AuthAwareNetworkAndMvpdLogoView view);

    PlayabilityStateSelector getPlayabilityStateSelector();

    /**
     * Takes no arguments, so a subcomponent's inputs must come from whatever implements this
     * factory.
     */
    interface SubcomponentFactory {
        AuthSubcomponent create();
    }
}
