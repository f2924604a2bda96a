/*
 * Adapts the IKeyStore interface to a client key store built from a file path and password,
 * forwarding every lookup, deletion and import to that single KeyStoreManager. After a PKCS12
 * import it also refreshes the shared SSL socket factory held by CommonUtil.
 */
package com.briridor.virtuoso.net.security;

import com.briridor.virtuoso.net.security.client.IKeyStore;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;

import net.ralmero.KeyStoreManager;

public class VSClientExtension implements IKeyStore {

    /**
     * Created once in the constructor and never reassigned, so every call works on the same store.
     */
    private final KeyStoreManager store;

    /**
     * This constructor is used to configure the key store. Use this constructor to create an instance of
     * the client keystore.
     *
     * @param filePath Path to the keystore file
     * @param password Password to decrypt the keystore
     */
    public VSClientExtension(String filePath, String password) throws KeyStoreException {
        // Any KeyStoreException from creation propagates, so no instance exists without a store.
        store = KeyStoreManager.createClientStore(filePath, password);
    }

    @Override
    public boolean containsAlias(String alias) throws KeyStoreException {
        // The read operations pass false as the manager's second argument; deleteEntry and
        // importPKCS12 take no such flag.
        return store.containsAlias(alias, false);
    }

    @Override
    public void deleteEntry(String alias) throws KeyStoreException, IOException {
        store.deleteEntry(alias);
    }

    @Override
    public Date getCreationDate(String alias) throws KeyStoreException {
        return store.getCreationDate(alias, false);
    }

    @Override
    public KeyStore.Entry getEntry(String alias) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        return store.getEntry(alias, false);
    }

    @Override
    public void importPKCS12(InputStream in, String password) throws CertificateException, KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException, IOException {
        store.importPKCS12(in, password);
        // Runs only if the import returned without throwing, so a failed import leaves the shared
        // socket factory untouched.
        CommonUtil.refreshSharedSSLSocketFactory();
    }
}
