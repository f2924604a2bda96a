package app.onboarding.ui;

import lv0.i_2;
import lv0.m_2;

import acdc.AdobeUserMetaData;

/**
 * Creates a client and a request from the same user metadata.
 */
public interface ProviderService2 {
    m_2 createClient(AdobeUserMetaData userMetadata);

    i_2 createRequest(AdobeUserMetaData userMetadata);
}
