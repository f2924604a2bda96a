package com.briridor.virtuoso.net.security;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.SocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.ralmero.KeyStoreManager;

public class VSInternalExtension {

    private final KeyStoreManager store;

    /**
     * This constructor is used internally to initialize the library's key store.
     *
     * @param filePath Path to the keystore file
     * @param password Password to decrypt the keystore
     */
    public VSInternalExtension(String filePath, String password) throws KeyStoreException {
        store = KeyStoreManager.create(filePath, password);
    }

    /**
     * Retrieve a socket factory built from the configured key store.
     */
    public SocketFactory getSSLSocketFactory() throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException {
        return store.createSocketFactory();
    }

    /**
     * Returns the Trust Manager Factory configured by this library's key store
     */
    public TrustManagerFactory getTrustManagerFactory() {
        return store.getTrustManagerFactory();
    }
}
