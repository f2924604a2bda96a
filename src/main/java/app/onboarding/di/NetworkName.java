/*
 * Holds a network name, which getName returns as the empty string when it was constructed with
 * null.
 */
package app.onboarding.di;

public final class NetworkName {
    private final String name;

    public NetworkName(String name) {
        this.name = name;
    }

    public final String getName() {
        String value = this.name;
        return value == null ? "" : value;
    }
}
