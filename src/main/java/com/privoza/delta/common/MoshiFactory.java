/*
 * Dagger factory that wraps the provided Moshi in a new MoshiJsonSerializer on each get(). The
 * provider is queried every time, so whether serializers share one Moshi depends on its scope.
 */
package com.privoza.delta.common;

public final class MoshiFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public MoshiFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static MoshiFactory create(javax.inject.Provider provider) {
        return new MoshiFactory(provider);
    }

    public static MoshiJsonSerializer newInstance(com.squareup.moshi.Moshi moshi) {
        return new MoshiJsonSerializer(moshi);
    }

    @Override
    public MoshiJsonSerializer get() {
        return newInstance((com.squareup.moshi.Moshi) this.provider.get());
    }
}
