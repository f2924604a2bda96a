/*
 * Declares one accessor that hands callers the TokenManager they need.
 */
package app.profile;

import com.valroto.android.velsavio.TokenManager;

public interface AppConfigProvider {

    TokenManager getTokenManager();
}
