/*
 * Adds a sequence setter to the SDK identifier interface that Asset2 builds on.
 */
package app.session;

import com.briridor.virtuososdk.client.IIdentifier;

/**
 * Additions to {@link com.briridor.virtuososdk.client.IIdentifier}
 */
public interface AssetIdentifier extends IIdentifier {
    void setSequence(int sequence);
}
