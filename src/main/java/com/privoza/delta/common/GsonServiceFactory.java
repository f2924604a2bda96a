package com.privoza.delta.common;

import com.google.gson.Gson;

/**
 * Builds a GsonJsonParser, resolving Gson from the provider on each get call.
 */
public final class GsonServiceFactory implements nt0.e_2 {
    private final ow0.a_2 provider;

    public GsonServiceFactory(ow0.a_2 provider) {
        this.provider = provider;
    }

    public static GsonServiceFactory create(ow0.a_2 provider) {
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
