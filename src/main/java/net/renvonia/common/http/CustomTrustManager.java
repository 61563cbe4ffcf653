/*
 * Checks certificate chains against the given KeyStore by wrapping the X509TrustManager that the
 * platform's default TrustManagerFactory builds for that store. Every X509TrustManager call passes
 * straight through, so the verdict and any CertificateException come from that delegate.
 */
package net.renvonia.common.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts exactly the certificates that chain to the given trust store.
 */
public class CustomTrustManager implements X509TrustManager {

    private final X509TrustManager trustManager;

    /**
     * Throws KeyStoreException when the factory yields no X509TrustManager, so a constructed
     * instance always has a non-null delegate.
     */
    public CustomTrustManager(KeyStore trustStore) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        X509TrustManager found = null;
        // Only the first X509TrustManager in the factory's array is used; any later ones are
        // ignored.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            throw new KeyStoreException("no X509TrustManager for the trust store");
        }
        trustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // The accepted issuers come from the delegate built for the trust store passed in.
        return trustManager.getAcceptedIssuers();
    }
}
