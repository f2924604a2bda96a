/*
 * Implementations answer with a PlayabilityState each time provideStats is called.
 */
package app.callback;

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState;

/**
 * Supplies a PlayabilityState.
 */
public interface StatsProvider {
    PlayabilityState provideStats();
}
