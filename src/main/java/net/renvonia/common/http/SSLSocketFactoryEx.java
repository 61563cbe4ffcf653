/*
 * Apache HttpClient socket factory whose sockets come from its own SSLContext rather than from the
 * one the superclass builds. The one-argument constructor uses the platform's default trust
 * managers and no client keys. The three-argument constructor uses the key store's keys and trusts
 * through CustomTrustManager. Both createSocket overrides delegate to that context's socket
 * factory.
 */
package net.renvonia.common.http;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryEx extends SSLSocketFactory {
	/**
	 * Set by each constructor; both createSocket overrides read it.
	 */
	SSLContext sslContext;

	public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		
		sslContext = null;
		// Trust managers of the platform's default trust store
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the runtime's default trusted certificates.
		tmf.init((KeyStore) null);

		sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, tmf.getTrustManagers(), null);
	}

	public SSLSocketFactoryEx(KeyStore keyStore, String keyStorePassword, KeyStore trustStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(keyStore, keyStorePassword, trustStore);
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
		// keyStorePassword must also recover the private key entries, or init throws
		// UnrecoverableKeyException.
		keyManagerFactory.init(keyStore, keyStorePassword.toCharArray());
		KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

		TrustManager[] tms = new TrustManager[] { new CustomTrustManager(trustStore) };

		sslContext = SSLContext.getInstance("TLS");
		sslContext.init(keyManagers, tms, null);
	}
	
	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
		// Layers TLS over an already connected socket, for example one tunnelled through a proxy;
		// autoClose decides whether closing the TLS socket also closes the underlying one.
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected socket that the connection manager connects afterwards.
		return sslContext.getSocketFactory().createSocket();
	}
}
