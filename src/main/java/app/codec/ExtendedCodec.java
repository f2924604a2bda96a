package app.codec;

import app.features2.GetFeatureVariableRequest;

import featureflags.FlagVariableUpdateData;

import app.rx2.m_2;

public interface ExtendedCodec extends Codec {
    void register(FlagVariableUpdateData updateData);

    m_2 createSession(GetFeatureVariableRequest request);
}
