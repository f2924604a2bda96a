/*
 * Serves the auth subcomponent from the application component: the getters return the component's
 * own objects, and the sign-in injection fills a provider-list fragment from component getters.
 * The constructor builds one ApplicationAuthManager, which getAuthState returns and the fragment's
 * settings slot receives, so both share one adapter. The adapter renames calls onto the
 * application's AuthManager; the members it has no mapping for throw
 * UnsupportedOperationException, as do the injection methods for the other screens. A caller can
 * therefore use it only for the provider list and for the adapter's mapped members.
 */
package auth.injection;

import app.activation.ActivationConfirmDialog;
import app.activation.OnboardingProviderFragment;
import app.activation.ProviderListFragment;
import app.activation.ProviderListFragmentInjector;
import app.activation.TorleRioExpiredFragment;
import app.resources13.AuthManager;
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection;
import com.privoza.delta.application.coroutine.DispatcherProvider;
import com.privoza.delta.authentication.decorator.MvpdProvider;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.common.jwt.JwtAccessToken;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import concurrency.ErrorSlateFragment;

import java.util.List;

import acdc.AdobeUserMetaData;
import entitlements.EntitlementManager;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlinx.coroutines.flow.Flow;

/**
 * The auth subcomponent the application hands out (AuthSubcomponent.SubcomponentFactory), built on the application's
 * own graph: the provider list's event handler, playability selector and temp pass facade from its authentication
 * component, and the provider list's members (ProviderListFragment, opened by LoginActivity). The trackers are the
 * analytics component's mapping-pipeline event and screen trackers. The other screens that ask it (the
 * activation dialog, the temp-pass expiry, onboarding, the error slate, the logo view) need the other version's
 * config repository and string provider, which the application's graph does not have: they are not joined.
 */
public final class ApplicationAuthSubcomponent implements AuthSubcomponent {

    /**
     * The component is asked again on every getter and injection, so nothing but the AuthManager
     * adapter is kept here.
     */
    private final ApplicationComponent component;
    private final AuthManager authManager;

    public ApplicationAuthSubcomponent(ApplicationComponent component) {
        this.component = component;
        // The component's AuthManager is read once, at construction; later calls reuse this
        // adapter and don't ask the component again.
        this.authManager = new ApplicationAuthManager(component.getAuthManager());
    }

    /**
     * This is the same provider object the fragment receives as its event handler.
     */
    @Override
    public ProviderListScreenEventHandler getEventHandler() {
        return component.getProvider();
    }

    @Override
    public AuthManager getAuthState() {
        return authManager;
    }

    /**
     * Fills the fragment's slots one by one. The last three go in as suppliers: the two trackers
     * come from the component only when the fragment calls its supplier, not at injection time.
     */
    @Override
    public void injectSignInView(ProviderListFragment fragment) {
        ProviderListFragmentInjector.injectEventHandler(fragment, component.getProvider());
        ProviderListFragmentInjector.injectTracker(fragment, component.getErrorMetricsEvent());
        ProviderListFragmentInjector.injectConfig(fragment, component.getDcgConfigRepository());
        // The settings slot gets the shared adapter, not the component's AuthManager itself.
        ProviderListFragmentInjector.injectSettings(fragment, authManager);
        ProviderListFragmentInjector.injectResources(fragment, component.getTelemetryProvider());
        ProviderListFragmentInjector.injectCoordinator(fragment, component::getFoxScreenTracker);
        ProviderListFragmentInjector.injectRouter(fragment, component::getFoxEventTracker);
        // The supplier returns the single DispatcherProvider instance on every call.
        ProviderListFragmentInjector.injectNavigator(fragment, () -> DispatcherProvider.INSTANCE);
    }

    @Override
    public TorleRioFacade getAuthRepository() {
        return component.getTorleRioFacade();
    }

    @Override
    public PlayabilityStateSelector getPlayabilityStateSelector() {
        return component.getPlayabilityStateSelector();
    }

    /**
     * Each of these five injections throws at once and leaves the fragment, dialog or view
     * unfilled; the message names the screen.
     */
    @Override
    public void injectFlow(ErrorSlateFragment fragment) {
        throw notJoined("ErrorSlateFragment");
    }

    @Override
    public void injectFragment(OnboardingProviderFragment fragment) {
        throw notJoined("OnboardingProviderFragment");
    }

    @Override
    public void injectLoginView(TorleRioExpiredFragment fragment) {
        throw notJoined("TorleRioExpiredFragment");
    }

    @Override
    public void injectActivityView(ActivationConfirmDialog dialog) {
        throw notJoined("ActivationConfirmDialog");
    }

    @Override
    public void injectNetworkLogoView(AuthAwareNetworkAndMvpdLogoView view) {
        throw notJoined("AuthAwareNetworkAndMvpdLogoView");
    }

    /**
     * Returns the exception instead of throwing it, so each caller writes the throw itself. The
     * throw then shows at the call site, and a method with a return type can end without a return.
     */
    private static UnsupportedOperationException notJoined(String what) {
        return new UnsupportedOperationException(what + " needs the other version's config repository: not joined");
    }

    /**
     * The provider list's view of the application's AuthManager: the members it and the settings' provider logo read,
     * each the application's own; the other version's members with no counterpart here are not joined.
     */
    static final class ApplicationAuthManager implements AuthManager {
        /**
         * Written with its full name, because the AuthManager this class implements has the same
         * simple name.
         */
        private final com.privoza.delta.authentication.AuthManager authManager;

        ApplicationAuthManager(com.privoza.delta.authentication.AuthManager authManager) {
            this.authManager = authManager;
        }

        /**
         * Each member below forwards to one application member under a different name; for
         * example, getLoginResult returns the whitelisted providers' observable.
         */
        @Override public Observable<ProviderCollection> getLoginResult() { return authManager.fetchWhitelistProviders(); }
        @Override public boolean isAuthenticated() { return authManager.isAuthenticated(); }
        @Override public MvpdProvider getAuthDecorator() { return authManager.getCurrentProvider(); }
        @Override public JwtAccessToken getAccessToken() { return authManager.getCurrentToken(); }
        @Override public String getProviderId() { return authManager.getCurrentMvpdProviderId(); }
        /**
         * Preauthorized here means logged in to TorleRio.
         */
        @Override public boolean isPreauthorized() { return authManager.isLoggedInTorleRio(); }
        /**
         * Negates the expiry check, so a token that has not expired counts as a valid session.
         */
        @Override public boolean isSessionValid() { return !authManager.isCurrentTokenExpired(); }
        /**
         * logOut makes the same sign-out call as refreshSession below.
         */
        @Override public void logOut() { authManager.logoutOfCurrentProvider(); }
        /** The provider's logo (the settings' provider screen). */
        @Override public String getUserId() { return authManager.getCurrentProviderLogo(); }
        /** Signs out of the provider (the settings' provider screen). */
        @Override public void refreshSession() { authManager.logoutOfCurrentProvider(); }
        /**
         * Raw Single types: the logout result is the application's async authentication check, and
         * the sign-out result its async TorleRio login check. Neither call signs anyone out.
         */
        @Override public Single getLogoutResult() { return authManager.isAuthenticatedAsync(); }
        @Override public Single getSignOutResult() { return authManager.isLoggedInTorleRioAsync(); }

        /**
         * Like notJoined, this returns the exception for the caller to throw; the message names
         * the member.
         */
        private static UnsupportedOperationException none(String member) {
            return new UnsupportedOperationException("AuthManager." + member + " has no counterpart in the application's AuthManager");
        }

        /**
         * From here down, every member throws when called, so a screen that reaches one fails
         * there instead of getting a default value.
         */
        @Override public Observable doAcdcAuth(boolean mainHubResource, String resourceId) { throw none("doAcdcAuth"); }
        @Override public String getRequestorId() { throw none("getRequestorId"); }
        @Override public void setPreauthRequired(boolean required) { throw none("setPreauthRequired"); }
        @Override public Completable getTokenRequest() { throw none("getTokenRequest"); }
        @Override public AdobeUserMetaData getDeviceRegistration() { throw none("getDeviceRegistration"); }
        @Override public void setSignedIn(boolean signedIn) { throw none("setSignedIn"); }
        @Override public Observable getAuthenticationStatus(boolean force) { throw none("getAuthenticationStatus"); }
        @Override public Observable getAuthToken() { throw none("getAuthToken"); }
        @Override public Observable getResourceLogin(String resourceId) { throw none("getResourceLogin"); }
        @Override public void resetAuthState() { throw none("resetAuthState"); }
        @Override public Flow getAuthResource() { throw none("getAuthResource"); }
        @Override public Observable getAuthResult() { throw none("getAuthResult"); }
        @Override public Single getMvpdRequestStatus() { throw none("getMvpdRequestStatus"); }
        @Override public void clearState() { throw none("clearState"); }
        /**
         * Even isInitialized throws instead of answering false, so it can't serve as a guard
         * before the other members.
         */
        @Override public boolean isInitialized() { throw none("isInitialized"); }
        @Override public Single getAuthenticationTask() { throw none("getAuthenticationTask"); }
        @Override public Single getSessionRegistration() { throw none("getSessionRegistration"); }
        @Override public String getSessionToken() { throw none("getSessionToken"); }
        @Override public EntitlementManager getAuthDataStore() { throw none("getAuthDataStore"); }
        @Override public Single getFeaturedProviders(List providerIds) { throw none("getFeaturedProviders"); }
        @Override public void updateResource(boolean mainHubResource, String resourceId) { throw none("updateResource"); }
    }
}
