package net.ralmero;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.SocketFactory;

/** Supplies {@link SocketFactory} instances built by a {@link KeyStoreManager}.
 */
public class SocketFactoryProvider {
    private final KeyStoreManager keyStoreManager;

    /**
     * The key store manager is built once here, so an invalid path or PEM file fails in the
     * constructor rather than on later use.
     */
    public SocketFactoryProvider(String trustPemFilePath, String clientPemFilePath)
        throws KeyStoreException {
        keyStoreManager = KeyStoreManager.create(trustPemFilePath, clientPemFilePath);
    }

    /**
     * Creates a new {@link SocketFactory} instance based on the parameters passed in the {@link SocketFactoryProvider}
     * constructor.
     */
    public SocketFactory createSocketFactory() throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // Each call asks the manager for a factory; no factory is cached by this provider.
        return keyStoreManager.createSocketFactory();
    }

}
