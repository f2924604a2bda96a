package net.ralmero;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Takes the {@link TrustManager}s of the default {@link TrustManagerFactory} and wraps each {@link X509TrustManager}
 * among them in a {@link CompositeTrustManager} together with the {@link X509TrustManager} of the given trust store,
 * or {@code null} when no trust store is given.
 */
public final class TrustManagerHolder {

    private final TrustManager[] trustManagers;

    public TrustManagerHolder(final KeyStore trustStore) throws KeyStoreException, NoSuchAlgorithmException {
        // Passing a null KeyStore makes the factory use the platform's default trust store.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        TrustManager[] trustManagers = tmf.getTrustManagers();
        final int length = trustManagers.length;
        // An empty default list is treated as an error, so callers never receive an array with
        // nothing to check against.
        if (length == 0) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }
        // Remains null when no trust store is given or when its factory yields no X509 manager;
        // the composite then receives null as its second manager.
        X509TrustManager targetTrustManager = null;
        if (trustStore != null) {
            TrustManagerFactory tmfKeyStore = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmfKeyStore.init(trustStore);
            // Only the first X509 manager from the given store is used; any others are ignored.
            for (TrustManager tm : tmfKeyStore.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    targetTrustManager = (X509TrustManager) tm;
                    break;
                }
            }
        }
        // The output keeps the same length and order as the default managers; non-X509 managers
        // are passed through unchanged.
        this.trustManagers = new TrustManager[length];
        for (int i = 0; i < length; i++) {
            TrustManager tm = trustManagers[i];
            if (tm instanceof X509TrustManager) {
                tm = new CompositeTrustManager((X509TrustManager) tm, targetTrustManager);
            }
            this.trustManagers[i] = tm;
        }
    }


    /**
     * Returns one {@link TrustManager} per default trust manager, with every {@link X509TrustManager} wrapped.
     */
    public final TrustManager[] getTrustManagers(){
        // Returns the internal array itself, so a caller that changes it changes what later
        // callers get.
        return trustManagers;
    }
}
