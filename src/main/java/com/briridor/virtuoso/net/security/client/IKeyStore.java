package com.briridor.virtuoso.net.security.client;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;

/**
 * The client application's key store, as VSClientExtension implements it: look up, read and delete entries,
 * and import a PKCS12 bundle.
 */
public interface IKeyStore {
    boolean containsAlias(String alias) throws KeyStoreException;

    void deleteEntry(String alias) throws KeyStoreException, IOException;

    Date getCreationDate(String alias) throws KeyStoreException;

    KeyStore.Entry getEntry(String alias) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException;

    void importPKCS12(InputStream in, String password) throws CertificateException, KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException, IOException;
}
