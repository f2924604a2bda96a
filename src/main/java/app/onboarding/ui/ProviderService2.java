/*
 * Declares two calls that each take user metadata and return an untyped Observable or an untyped
 * Maybe.
 */
package app.onboarding.ui;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import acdc.AdobeUserMetaData;

public interface ProviderService2 {
    Observable createClient(AdobeUserMetaData userMetadata);

    Maybe createRequest(AdobeUserMetaData userMetadata);
}
