package app.callback;

import layout.PlayabilityState;

/**
 * Supplies a PlayabilityState.
 */
public interface StringProvider {
    PlayabilityState provideStats();
}
