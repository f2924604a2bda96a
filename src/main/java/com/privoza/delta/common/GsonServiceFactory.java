/*
 * Dagger factory that wraps the provided Gson in a new GsonJsonParser on each get(). The provider
 * is queried every time, so whether parsers share one Gson depends on how it is scoped.
 */
package com.privoza.delta.common;

import com.google.gson.Gson;

public final class GsonServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public GsonServiceFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static GsonServiceFactory create(javax.inject.Provider provider) {
        return new GsonServiceFactory(provider);
    }

    public static GsonJsonParser newInstance(Gson gson) {
        return new GsonJsonParser(gson);
    }

    @Override
    public GsonJsonParser get() {
        return newInstance((Gson) this.provider.get());
    }
}
