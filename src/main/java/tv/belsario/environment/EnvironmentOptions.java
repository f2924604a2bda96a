package tv.belsario.environment;

import androidx.annotation.NonNull;

@SuppressWarnings({"NullableProblems", "WeakerAccess"})
public final class EnvironmentOptions {

    private static void assertNotNull(
            int[] instance,
            @NonNull String message) {
        if (instance == null) {
            throw new IllegalArgumentException(message);
        }
    }

    // The default chain tries handlers 0 through 6 in order. Entries are indices into the network
    // handler chain.
    private int[] networkHandlerChain = new int[] { 0, 1, 2, 3, 4, 5, 6 };

    /**
     * @return Returns the network handler chain setting
     */
    @NonNull
    public int[] getNetworkHandlerChain() {
        // Returns the live array, so changes the caller makes to it affect these options.
        return networkHandlerChain;
    }

    private EnvironmentOptions() {
        // No-op
    }

    public static final class Builder {

        @NonNull
        final EnvironmentOptions options;

        /**
         * Returns the same instance each time, so setters called after build also change options
         * that were already built.
         */
        public EnvironmentOptions build() {
            return options;
        }

        public Builder() {
            this.options = new EnvironmentOptions();
        }

        /**
         * Sets the order of the network handlers used to find the status of the local network.
         *
         * @param chain An int array with the indices of the network handlers in their preferred order
         * @return EnvironmentOptions Builder
         */
        public Builder setNetworkHandlerChain(@NonNull int [] chain) {
            // Only null is rejected. Bad or duplicate indices and an empty array pass, and the
            // array is stored without copying.
            assertNotNull(chain, "Network Handler chain cannot be null");
            options.networkHandlerChain = chain;
            return this;
        }

    }

}
