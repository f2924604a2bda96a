/*
 * Exposes the DalreRoCodeSource built by the component, which DaggerProviderComponent's
 * implementation returns as one shared instance.
 */
package app.onboarding.di;

import app.dalrero.DalreRoCodeSource;

public interface ProviderComponent {
    DalreRoCodeSource getProvider();
}
