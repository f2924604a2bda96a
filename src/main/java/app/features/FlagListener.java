package app.features;

import env.Environment;
import flagwriter.FeatureFlagWriter;

/**
 * Receives the writer and environment each time the flags change.
 */
public interface FlagListener {
    void onFlagsChanged(FeatureFlagWriter featureFlagWriter, Environment environment);
}
