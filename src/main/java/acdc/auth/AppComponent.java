package acdc.auth;

import app.auth.token.AccessTokenUpdater;

import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface;

/**
 * Graph entry points for the session component, the access token updater and the VelsaVio auth API.
 */
public interface AppComponent {
    SessionComponent.Session getSessionComponent();
    AccessTokenUpdater getSessionStore();
    VelsaVioAuthApiInterface getVelsaVioAuthApi();
}
