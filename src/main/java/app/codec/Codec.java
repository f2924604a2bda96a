/*
 * Declares two feature lookups: parse gives a list for a FeatureKey, and decode gives a value for
 * a GetFeatureVariableRequest.
 */
package app.codec;

import app.features.FeatureKey;
import app.features2.GetFeatureVariableRequest;

import java.util.List;

public interface Codec {
    List parse(FeatureKey key);

    Object decode(GetFeatureVariableRequest request);
}
