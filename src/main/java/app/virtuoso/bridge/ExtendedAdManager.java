/*
 * Adds ad progress reporting, by ad type and percentage, to the SDK's ad manager interface.
 */
package app.virtuoso.bridge;

import com.briridor.virtuososdk.client.ads.IVirtuosoAdManager;

public interface ExtendedAdManager extends IVirtuosoAdManager {

    void reportAdProgress(int adType, int progressPercent);
}
