package app.feature.result;

import app.features2.MutableFeatureState;

/**
 * Supplies a mutable feature decision together with an integer code.
 */
public interface FeatureFlagSource {

    public MutableFeatureState getDecision();

    public int getCode ();

}
