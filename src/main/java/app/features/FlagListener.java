/*
 * Declares a single callback taking a FeatureFlagWriter and an Environment2.
 */
package app.features;

import app.env.Environment2;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;

public interface FlagListener {
    void onFlagsChanged(FeatureFlagWriter featureFlagWriter, Environment2 environment);
}
