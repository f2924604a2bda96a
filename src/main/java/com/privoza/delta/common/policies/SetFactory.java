/*
 * Dagger factory that builds a CompositePolicy from a provided Set. The set is resolved on each
 * get(), so every CompositePolicy receives whatever set the provider returns at that moment.
 */
package com.privoza.delta.common.policies;

import java.util.Set;

import dagger.internal.Factory;

public final class SetFactory implements Factory {
    private final javax.inject.Provider provider;

    public SetFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static SetFactory create(javax.inject.Provider provider) {
        return new SetFactory(provider);
    }

    public static CompositePolicy newInstance(Set set) {
        return new CompositePolicy(set);
    }

    @Override
    public CompositePolicy get() {
        return newInstance((Set) this.provider.get());
    }
}
