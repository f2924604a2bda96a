/*
 * Dagger factory that builds a SwitchingJsonParser from two Provider objects and a
 * FeatureFlagReader. get() passes the first two providers through unresolved, so the parser
 * decides when and whether to resolve each. Only the flag reader is resolved when the parser is
 * built.
 */
package com.privoza.delta.common;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

public final class TripleFactory implements dagger.internal.Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;

    public TripleFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static TripleFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new TripleFactory(provider, provider2, provider3);
    }

    public static SwitchingJsonParser newInstance(javax.inject.Provider provider, javax.inject.Provider provider2, FeatureFlagReader featureFlagReader) {
        return new SwitchingJsonParser(provider, provider2, featureFlagReader);
    }

    @Override
    public SwitchingJsonParser get() {
        // A new parser is created on every call, each holding the same two provider references.
        return newInstance(this.firstProvider, this.secondProvider, (FeatureFlagReader) this.thirdProvider.get());
    }
}
