/*
 * Dagger factory that reads a set from its provider on every get() and wraps it in a new
 * CompositeCoroutinePolicy.
 */
package com.privoza.delta.application.coroutine;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetFactory implements Factory {
    private final Provider create;

    public SetFactory(Provider provider) {
        this.create = provider;
    }

    public static CompositeCoroutinePolicy wrap(Set set) {
        return new CompositeCoroutinePolicy(set);
    }

    public static SetFactory create(Provider provider) {
        return new SetFactory(provider);
    }

    @Override
    public CompositeCoroutinePolicy get() {
        // A new policy is built on each call, so callers do not share one instance.
        return wrap((Set) create.get());
    }
}
