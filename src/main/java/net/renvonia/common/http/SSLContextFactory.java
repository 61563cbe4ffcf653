/*
 * Builds TLS SSLContexts for client-authenticated connections: a PKCS12 key store supplies the key
 * managers, and a single PEM certificate becomes a one-entry trust store wrapped in
 * CustomTrustManager. Each makeContext overload loads the key store first, then the trust store,
 * then initializes the context. File overloads open and close their own streams. Of the stream
 * overloads, the trust stream is closed by readFully, while the key stream is left to the caller.
 */
package net.renvonia.common.http;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * 加载SSL密钥和证书文件
 */
public class SSLContextFactory {
	/**
	 * Shared instance, created on the first getInstance call and returned by every later call.
	 */
	private static SSLContextFactory theInstance = null;
	
	private SSLContextFactory() {
	}
	
	public static SSLContextFactory getInstance() {
		if (theInstance == null) {
			theInstance = new SSLContextFactory();
		}
		return theInstance;
	}
	
	/**
	 * 生成SSLContext
	 * @param keyStoreFile 私钥文件
	 * @param password 私钥的密码
	 * @param trustStoreFile 信任根证书文件
	 * @return SSLContext
	 * @throws Exception
	 */
	public SSLContext makeContext(File keyStoreFile, String password, File trustStoreFile) throws Exception {
		// Load private key
		KeyStore clientStore = loadPKCS12KeyStore(keyStoreFile, password);
		// The same password both unlocks the PKCS12 file and recovers its private keys, so the two
		// must match or init fails.
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
	    kmf.init(clientStore, password.toCharArray());
	    KeyManager[] kms = kmf.getKeyManagers();
	    
		// Load CA root certificate
		KeyStore trustStore = loadPEMTrustStore(trustStoreFile);
		// Trust checks go through CustomTrustManager over the one-certificate store, not through
		// the platform's default trust managers.
		TrustManager[] tms = new TrustManager[] { new CustomTrustManager(trustStore) };
        
        // Initialize SSLContext with key material
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // A null SecureRandom lets the provider pick its default randomness source.
        sslContext.init(kms, tms, null);
        
        return sslContext;
	}
	
	/**
	 * Same steps as the File overload; readFully closes trustStoreIs, but keyStoreIs stays open
	 * after the call.
	 */
	public SSLContext makeContext(InputStream keyStoreIs, String password, InputStream trustStoreIs) throws Exception {
		// Load private key
		KeyStore clientStore = loadPKCS12KeyStore(keyStoreIs, password);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
	    kmf.init(clientStore, password.toCharArray());
	    KeyManager[] kms = kmf.getKeyManagers();
	    
		// Load CA root certificate
		KeyStore trustStore = loadPEMTrustStore(trustStoreIs);
		TrustManager[] tms = new TrustManager[] { new CustomTrustManager(trustStore) };
        
        // Initialize SSLContext with key material
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kms, tms, null);
        
        return sslContext;
	}
	
	/**
	 * 从PEM文件加载根证书
	 * @param file PEM文件
	 * @return 信任
	 * @throws Exception
	 */
	public KeyStore loadPEMTrustStore(File file) throws Exception {
		FileInputStream in = null;
		
		try {
			in = new FileInputStream(file);
			// The bytes are decoded with the platform default charset and re-encoded with it on
			// the next line, which round-trips the ASCII text of a PEM file.
			String pemStr = readFully(in);
			ByteArrayInputStream bais = new ByteArrayInputStream(pemStr.getBytes());

			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			// generateCertificate reads one certificate, so only the first certificate in a
			// multi-certificate PEM ends up trusted.
			X509Certificate cer = (X509Certificate) factory.generateCertificate(bais);
			
			// The alias is the subject DN in RFC 2253 form, for example "CN=Root,O=Example", which
			// gives one alias per distinct subject.
			String alias = cer.getSubjectX500Principal().getName();
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null) creates an empty store; setCertificateEntry on an unloaded KeyStore
			// throws KeyStoreException.
			trustStore.load(null);
			trustStore.setCertificateEntry(alias, cer);
	
			return trustStore;
		}
		finally {
			// An IOException from close propagates here, unlike the PKCS12 loader, which swallows
			// it.
			if (in != null) {
				in.close();
			}
		}
	}
	
	public KeyStore loadPEMTrustStore(InputStream in) throws Exception {
		String pemStr = readFully(in);
		ByteArrayInputStream bais = new ByteArrayInputStream(pemStr.getBytes());

		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		X509Certificate cer = (X509Certificate) factory.generateCertificate(bais);
		
		String alias = cer.getSubjectX500Principal().getName();
		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		trustStore.load(null);
		trustStore.setCertificateEntry(alias, cer);

		return trustStore;
	}
	
	/**
	 * 从PKCS12文件加载私钥
	 * 
	 * @param file pkcs12文件
	 * @param password 私钥的密码
	 * @return 密钥
	 */
	public KeyStore loadPKCS12KeyStore(File file, String password) throws Exception {
		FileInputStream fis = null;
		
		try {
			KeyStore clientStore = KeyStore.getInstance("PKCS12");
			fis = new FileInputStream(file);
			// A wrong password makes load throw an IOException, which reaches the caller after the
			// finally block closes the file.
			clientStore.load(fis, password.toCharArray());
			return clientStore;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ex) {
					// Ignore exception
				}
			}
		}
	}
	
	public KeyStore loadPKCS12KeyStore(InputStream in, String password) throws Exception {
		KeyStore clientStore = KeyStore.getInstance("PKCS12");
		clientStore.load(in, password.toCharArray());
		
		return clientStore;
	}
	
	/**
	 * Drops lines starting with "--", such as the BEGIN and END markers, and joins the rest
	 * without newlines. The result is the still-encoded Base64 body as bytes, not the DER
	 * certificate.
	 */
	byte[] loadPemCertificate(InputStream in) throws IOException {
		BufferedReader br = null;
		
		try {
			StringBuilder sb = new StringBuilder();
			br = new BufferedReader(new InputStreamReader(in));
			String line = br.readLine();
			while (line != null) {
				if (!line.startsWith("--")) {
					sb.append(line);
				}
				line = br.readLine();
			}
			
			return sb.toString().getBytes();
		}
		finally {
			if (br != null) {
				br.close();
			}
		}
	}

	/**
	 * Returns an empty string for a null stream. Otherwise it reads the stream to its end, decodes
	 * it with the default charset, and closes the stream through the buffered wrapper.
	 */
	public static String readFully(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		
		BufferedInputStream bin = null;
		try {
			bin = new BufferedInputStream(in);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			
			// read returns -1 only at end of stream; a zero-length read writes nothing and the
			// loop continues.
			while ((len = bin.read(buffer)) >= 0) {
				baos.write(buffer, 0, len);
			}
			
			return baos.toString();
		}
		finally {
			if (bin != null) {
				bin.close();
			}
		}
	}
}
