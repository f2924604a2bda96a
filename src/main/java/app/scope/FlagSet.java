package app.scope;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

/**
 * A set of flags. Possible implementations: {@link FlagSet.NoFlags} and {@link FlagSet.AllowedFlags}.
 * <br>
 * The properties: {@link #flags()}.
 */
public abstract class FlagSet {

    /**
     * Implementations return a bit set; callers test single bits against it.
     */
    public abstract int flags();

    /**
     * The flags read from {@link DescriptorKindFilter} with the mask and bit sets cleared.
     */
    public static final class AllowedFlags extends FlagSet {

        public static final FlagSet.AllowedFlags instance = new AllowedFlags();

        /**
         * Read once when the class initializes, so later values from DescriptorKindFilter are never seen.
         */
        private static final int mask;

        static {
            DescriptorKindFilter.Companion companion = DescriptorKindFilter.Companion;
            int flags = companion.getALL_KINDS_MASK();
            int bits = companion.getVARIABLES_MASK();
            // Keeps the bits of flags set in neither readMask() nor readBits(); flags 0b1111, mask
            // 0b0001, bits 0b0100 give 0b1010.
            mask = ~(companion.getFUNCTIONS_MASK() | bits) & flags;
        }

        private AllowedFlags() {}

        @Override
        public int flags() { return mask; }
    }

    /**
     * Always returns an empty set (0).
     */
    public static final class NoFlags extends FlagSet {

        public static final FlagSet.NoFlags instance = new NoFlags();

        private NoFlags() {}

        @Override
        public int flags() { return 0; }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
