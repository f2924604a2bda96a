/*
 * Adds to the SDK's IMimeTypeSettings one boolean test that matches a media type and variant id
 * against a stream URL and a list of candidate URLs.
 */
package app.virtuoso.bridge;

import com.briridor.virtuososdk.client.IMimeTypeSettings;

import java.util.ArrayList;

public interface MimeTypeSettingsExt extends IMimeTypeSettings {

    boolean matchMimeType(final int mediaType, final int variantId, final String streamUrl, final ArrayList candidateUrls);
}
