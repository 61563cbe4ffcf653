/*
 * Starts each request as an AsyncHttpSender background task and keeps it under a caller-chosen id
 * so it can be cancelled later. It also builds the Apache HttpClient those tasks use. Static
 * fields hold the shared setup: timeouts, an Android context with certificate asset names, and the
 * cookie store and session id carried between requests. For https with certificates, s_context,
 * the asset names, s_cerPassword and m_isHaveCer must be set before a request is sent. Cookies
 * stored by saveCookieStore after a response are attached to every client built later.
 */
package net.renvonia.common.http;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Http请求类
 *
 */
public class AsyncHttpClient {
    /**
     * log实例
     */
    private static final Logger logger = LoggerFactory.getLogger();
    /**
     * 连接超时时间.
     */
    public static int CONNECTION_TIMEOUT = 60 * 1000;
    /**
     * Socket超时时间.
     */
    public static int SOCKET_TIMEOUT = 60 * 1000;

    /**
     * Read only when m_isHaveCer is true, to open the certificate files from the app's assets.
     */
    public static Context s_context = null;
    
    /**
     * Starts empty and is rewritten by saveCookieStore and saveJsessionID, whichever runs last.
     */
    public static String s_jsessionID = "";

    /**
     * One password serves both loading the PKCS12 key store and building SSLSocketFactoryEx from
     * it.
     */
    public static String s_cerPassword;

    /**
     * Asset name of the PKCS12 client certificate, opened through AssetManager.
     */
    public static String s_certificalName;

    /**
     * Asset name of the PEM CA certificate that becomes the trust store.
     */
    public static String s_caCertificate;

    /**
     * Chooses the certificate-based https handling both in getClient and in
     * AsyncHttpSender.doInBackground.
     */
    public static boolean m_isHaveCer;

    // TaskID,AsyncHttpSender
    private static ConcurrentHashMap<Object, AsyncHttpSender> tasks = new ConcurrentHashMap<Object, AsyncHttpSender>();


    /**
     * 提交HTTP请求
     *
     * @param taskId
     *            每个任务的唯一标识
     * @param url
     *            请求地址。
     * @param entity
     *            In put参数，包含在HttpEntity内。
     * @param responseListener
     *            成功时获得的当前HttpEntity的事件实现接口。
     */
    public static void sendRequest(Object taskId, String url, HttpEntity entity, AsyncResponseListener responseListener) {
        // Uses the static timeout values as they stand at the time of the call.
        sendRequest(taskId, url, entity, responseListener, CONNECTION_TIMEOUT, SOCKET_TIMEOUT);
    }
    
    /**
     * 提交HTTP请求
     *
     * @param taskId
     *            每个任务的唯一标识
     * @param url
     *            请求地址。
     * @param entity
     *            In put参数，包含在HttpEntity内。
     * @param responseListener
     *            成功时获得的当前HttpEntity的事件实现接口。
     * @param connectionTimeout
     *            连接超时时间。
     * @param socketTimeout
     *            Socket超时时间。
     */
    public static void sendRequestEx(Object taskId, String url, HttpEntity entity, AsyncResponseListener responseListener, int connectionTimeout, int socketTimeout) {
        sendRequest(taskId, url, entity, responseListener, connectionTimeout, socketTimeout);
    }

    /**
     * 提交HTTP请求
     *
     * @param taskId
     *            每个任务的唯一标识
     * @param url
     *            请求地址。
     * @param entity
     *            In put参数，包含在HttpEntity内。
     * @param responseListener
     *            成功时获得的当前HttpEntity的事件实现接口。
     * @param connectionTimeout
     *            连接超时时间。
     * @param socketTimeout
     *            Socket超时时间。
     */
    public static void sendRequest(Object taskId, String url, HttpEntity entity, AsyncResponseListener responseListener, int connectionTimeout, int socketTimeout) {
        InputHolder inputHolder = new InputHolder(url, entity, responseListener);
        AsyncHttpSender asyncTask = new AsyncHttpSender();
        // The task is started before it is stored; a duplicate taskId replaces the earlier entry,
        // so only the newest task stays reachable by that id.
        asyncTask.execute(inputHolder);
        tasks.put(taskId, asyncTask);
    }

    /**
     * 取消HTTP请求
     *
     * @param taskId
     *            与发送请求时填写的TaskID相同
     */
    public static void cancelRequest(Object taskId) {
        // Nothing to cancel when no request has been registered.
        if (tasks == null || tasks.size() == 0) {
            return;
        }

        Set<Object> keys = tasks.keySet();
        for (Object key : keys) {
            // Ids are compared by reference with ==, not equals: two distinct String objects with
            // the same text do not match.
            if (taskId == key) {
                AsyncTask cancelTask = tasks.get(key);
                // Only a task that has not finished is cancelled; cancel(true) may interrupt its
                // worker thread, and onPostExecute then skips the listener because isCancelled()
                // is true.
                if (!(cancelTask.getStatus() == null || cancelTask
                        .getStatus() == AsyncTask.Status.FINISHED)) {
                    logger.trace("AsyncTask of " + cancelTask + " cancelled.");
                    cancelTask.cancel(true);
                }
                // Removing while iterating is allowed because ConcurrentHashMap's key set iterator
                // tolerates concurrent changes.
                tasks.remove(key);
            }
        }
    }

    /**
     * 获取当前的HttpClient实例
     *
     * @param inputHolder
     *            包含请求的参数。
     */
    public static synchronized HttpClient getClient(InputHolder inputHolder) {
        // set scheme protocol and socket factory
        SchemeRegistry schReg = new SchemeRegistry();
        schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        // 扩展SSL证书功能
        if (inputHolder.getUrl().indexOf("https://") != -1) {
        	SSLSocketFactoryEx sf = null;
        	
        	if(m_isHaveCer)
        	{//需要证书
        		// Client key store and trust store are rebuilt from the assets on every call,
        		// since each call creates a new registry.
        		AssetManager assetManager = s_context.getAssets();
        		InputStream cerIn = null,cacerIn = null;
        		try {
        			cerIn = assetManager.open(s_certificalName);
        			cacerIn = assetManager.open(s_caCertificate);
        	        KeyStore keyStore = SSLContextFactory.getInstance().loadPKCS12KeyStore(cerIn, s_cerPassword);
        	        KeyStore trustStore = SSLContextFactory.getInstance().loadPEMTrustStore(cacerIn);
        	         sf = new SSLSocketFactoryEx(keyStore, s_cerPassword,trustStore);
        	         schReg.register(new Scheme("https", sf, 443));
        	         
        	     } catch (Exception e) {
        	         e.printStackTrace();
        	     }
        	     finally{
        	     	// Each close has its own try so a null or failing first stream does not stop
        	     	// the second from closing.
        	     	try {
                        cerIn.close();
        	     	} catch (Exception e) {
						}
        	     	try {
        	     		cacerIn.close();
					} catch (Exception e) {
					}
        	     }
        	}
        	else
        	{
        		 // 使用系统默认的证书及主机验证
        		 schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        	}
        }

        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
        // Each call makes a fresh connection manager and client, so no connection pool is shared
        // between requests.
        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schReg);

        DefaultHttpClient client = new DefaultHttpClient(cm, params);


     	// 取得sessionid
		if(s_cookieStore != null)
		{
			// The shared store is attached so cookies such as JSESSIONID from an earlier response
			// are sent; the client also writes new cookies into this same object.
			client.setCookieStore(s_cookieStore);
		}
         
        return client;
    }
    
    /**
     * 保存的Cookie
     */
    private static CookieStore s_cookieStore = null;
    
    /**
     * 保存Cookie
     *
     * @param cookieStore
     */
    public static synchronized void saveCookieStore(
            CookieStore cookieStore) {
    	s_cookieStore = cookieStore;
    	// The session id is read from the store just saved, so it stays consistent with it;
    	// getJsession's synchronized call re-enters the class lock already held.
    	s_jsessionID = getJsession();
    }

    /**
     * 获取Cookie
     *
     * @return cookieStore
     */
    public static synchronized CookieStore getCookieStore() {
        return s_cookieStore;
    }
    
    /**
     * 获得Jsession字段
     *
     *
     * @return jsession
     */
    public static String getJsession() {
    	// Returns "" when there is no store or no cookie named exactly JSESSIONID; the first match
    	// wins.
    	String jsession = "";
        CookieStore cookieStore = getCookieStore();

        if(cookieStore != null)
        {
        	Iterator<Cookie> it_cookies = cookieStore.getCookies().iterator();
            while(it_cookies.hasNext()){
        		Cookie c = it_cookies.next();
        		String cookieName = c.getName();
        		if(cookieName.equals("JSESSIONID")){
        			jsession = c.getValue();
        			break;
        		}
        	}
        }

        return jsession;
    }

    /**
     * 保存JSESSIONID
     *
     * @param jsessionID
     */
    public static synchronized void saveJsessionID(
            String jsessionID) {
    	// Used by the HttpsURLConnection path, which keeps cookies in AsyncHttpSender's
    	// CookieManager instead of the Apache store.
    	s_jsessionID = jsessionID;
    }
}
