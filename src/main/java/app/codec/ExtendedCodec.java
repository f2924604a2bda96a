/*
 * Extends Codec with register, which takes flag variable update data, and createSession, which
 * returns an Observable for a request.
 */
package app.codec;

import app.features2.GetFeatureVariableRequest;

import featureflags.FlagVariableUpdateData;

import io.reactivex.Observable;

public interface ExtendedCodec extends Codec {
    void register(FlagVariableUpdateData updateData);

    Observable createSession(GetFeatureVariableRequest request);
}
