package com.privoza.delta.common;

/**
 * Builds a MoshiJsonSerializer, resolving the Moshi instance from the provider on each get call.
 */
public final class MoshiFactory implements nt0.e_2 {
    private final ow0.a_2 provider;

    public MoshiFactory(ow0.a_2 provider) {
        this.provider = provider;
    }

    public static MoshiFactory create(ow0.a_2 provider) {
        return new MoshiFactory(provider);
    }

    public static MoshiJsonSerializer newInstance(com.squareup.moshi.v_2 moshi) {
        return new MoshiJsonSerializer(moshi);
    }

    @Override
    public MoshiJsonSerializer get() {
        return newInstance((com.squareup.moshi.v_2) this.provider.get());
    }
}
