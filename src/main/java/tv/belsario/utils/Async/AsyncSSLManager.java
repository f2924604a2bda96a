/*
 * For an HTTPS connection, installs a socket factory from a TLS context whose trust manager
 * accepts any server chain, and a host name verifier that accepts any host. Connections of any
 * other type are left as they are.
 */
package tv.belsario.utils.Async;

import java.net.HttpURLConnection;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import tv.belsario.utils.Logger;

/**
 * Turns off certificate and host name checks on one HTTPS connection, for requests to devices on
 * the local network that serve self-signed certificates.
 */
final class AsyncSSLManager {

    private static final String LOG_TAG = "AsyncSSLManager";

    private AsyncSSLManager() {
    }

    static void ignoreSSLCertificate(HttpURLConnection httpURLConnection) {
        // Plain HTTP connections have no TLS settings, so they return unchanged.
        if (!(httpURLConnection instanceof HttpsURLConnection)) {
            return;
        }
        HttpsURLConnection https = (HttpsURLConnection) httpURLConnection;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The check methods return without throwing, which is how an X509TrustManager accepts
            // a chain. getAcceptedIssuers gives an empty array.
            sslContext.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            https.setSSLSocketFactory(sslContext.getSocketFactory());
            https.setHostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            Logger.w(LOG_TAG, "Could not turn off certificate checks: " + e.getLocalizedMessage());
        }
    }
}
