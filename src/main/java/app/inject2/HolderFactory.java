/*
 * Dagger factory for FlagsMapper, shared as one instance through a holder class whose static field
 * is set on first getInstance. Each get call still builds a fresh FlagsMapper with no
 * dependencies.
 */
package app.inject2;

import dagger.internal.Factory;

public final class HolderFactory implements Factory {
    @Override
    public FlagsMapper get() {
        return createHolder();
    }

    public static HolderFactory instance() {
        return Holder.getInstance();
    }

    public static FlagsMapper createHolder() {
        return new FlagsMapper();
    }

    private abstract static class Holder {
        private static final HolderFactory INSTANCE = new HolderFactory();

        static HolderFactory getInstance() {
            return INSTANCE;
        }
    }
}
