package com.privoza.delta.common.policies;

import java.util.Set;

import nt0.e_2;

/**
 * Builds a CompositePolicy from the set supplied by the provider, resolved anew on each get call.
 */
public final class SetFactory implements e_2 {
    private final ow0.a_2 provider;

    public SetFactory(ow0.a_2 provider) {
        this.provider = provider;
    }

    public static SetFactory create(ow0.a_2 provider) {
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
