package com.privoza.delta.common;

import app.flags.FeatureFlagReader;

/**
 * Builds a SwitchingJsonParser, resolving the flag reader from the third provider on every get
 * call.
 */
public final class TripleFactory implements nt0.e_2 {
    private final ow0.a_2 firstProvider;
    private final ow0.a_2 secondProvider;
    private final ow0.a_2 thirdProvider;

    public TripleFactory(ow0.a_2 provider, ow0.a_2 provider2, ow0.a_2 provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static TripleFactory create(ow0.a_2 provider, ow0.a_2 provider2, ow0.a_2 provider3) {
        return new TripleFactory(provider, provider2, provider3);
    }

    public static SwitchingJsonParser newInstance(ow0.a_2 provider, ow0.a_2 provider2, FeatureFlagReader featureFlagReader) {
        return new SwitchingJsonParser(provider, provider2, featureFlagReader);
    }

    @Override
    public SwitchingJsonParser get() {
        // First two providers are passed through unresolved; only the third is resolved here and
        // cast to FeatureFlagReader.
        return newInstance(this.firstProvider, this.secondProvider, (FeatureFlagReader) this.thirdProvider.get());
    }
}
