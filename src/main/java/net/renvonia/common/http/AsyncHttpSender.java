/*
 * Sends one POST request on a background thread and hands the result to the request's listener on
 * the UI thread. doInBackground picks one of three paths. Plain http uses the Apache client. https
 * without certificates uses the same client with the system SSL factory. https with
 * AsyncHttpClient.m_isHaveCer set uses HttpsURLConnection with a client-certificate SSLContext.
 * Each path returns an OutputHolder carrying either a response entity or an exception, or null
 * when the task was cancelled, and onPostExecute routes it. The Apache paths save cookies through
 * AsyncHttpClient.saveCookieStore; the certificate path keeps its own static CookieManager and
 * copies JSESSIONID into AsyncHttpClient.
 */
package net.renvonia.common.http;

import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.util.EntityUtils;

public class AsyncHttpSender extends	AsyncTask<InputHolder, Void, OutputHolder>{

	/**
	 * log实例
	 */
	private static final Logger logger = LoggerFactory.getLogger();


    /**
     * Shared by all tasks; filled only from Set-Cookie headers on the HttpsURLConnection path.
     */
    public static CookieManager s_CookieManager = new CookieManager();

	// cookies,自动保存
	private static final String COOKIES_KEY = "Set-Cookie";
	
	@Override
	protected OutputHolder doInBackground(InputHolder... args) {
		// Only the first holder is used; AsyncHttpClient.sendRequest always passes exactly one.
		InputHolder inputHolder = args[0];
		//如果为https,直接用以下方法
		if (inputHolder.getUrl().indexOf("https://") != -1) {
			if(!AsyncHttpClient.m_isHaveCer)
			{
			  return doHttpsNotHaveCer(inputHolder);
			}
			else
			{
			  return doHttps(inputHolder);
			}
		}
		return doHttp(inputHolder);
	}
	
	/**
	 * HttpClient当无证书的方式,处理https,异步请求
	 */
	protected OutputHolder doHttpsNotHaveCer(InputHolder inputHolder) {
		HttpEntity result = null;

		try {
			HttpPost post = new HttpPost(inputHolder.getUrl());
			if (inputHolder.getEntity() != null) {
				post.setEntity(inputHolder.getEntity());
			}

			// With m_isHaveCer false, getClient registers https with the system default SSL socket
			// factory and host verification.
			HttpClient client = AsyncHttpClient.getClient(inputHolder);
			HttpResponse response = client.execute(post);
			StatusLine statusLine = response.getStatusLine();
			// 当前任务已经被取消
			if (isCancelled()) {
				return null;
			}

			// Any status of 300 or more, including redirects the client did not follow, becomes an
			// error; for example a 404 reaches the listener as HttpResponseException(404, reason
			// phrase).
			if (statusLine.getStatusCode() >= 300) {
				return new OutputHolder(new HttpResponseException(statusLine
						.getStatusCode(), statusLine.getReasonPhrase()),
						inputHolder.getResponseListener());
			}

			HttpEntity entity = response.getEntity();
			result = entity;
			if (entity != null) {
				try {
					// Buffering reads the body into memory on the worker thread so the listener
					// can read it later on the UI thread; if that fails, the unbuffered entity is
					// passed on.
					result = new BufferedHttpEntity(entity);
				} catch (Exception e) {
					logger.debug(e.getMessage() + e);
				}
			}
			// The cast holds because getClient returns a DefaultHttpClient; cookies are saved only
			// after a status below 300.
			AsyncHttpClient.saveCookieStore(((AbstractHttpClient) client).getCookieStore());
		} catch (IllegalArgumentException e) {
			logger.debug(e.getMessage() + e);
			// 当前任务已经被取消
			if (isCancelled()) {
				return null;
			} else {
				return new OutputHolder(e, inputHolder.getResponseListener());
			}
		} catch (ClientProtocolException e) {
			logger.debug(e.getMessage() + e);
			// 当前任务已经被取消
			if (isCancelled()) {
				return null;
			} else {
				return new OutputHolder(e, inputHolder.getResponseListener());
			}
		} catch (IOException e) {
			logger.debug(e.getMessage() + e);
			// 当前任务已经被取消
			if (isCancelled()) {
				return null;
			} else {
				return new OutputHolder(e, inputHolder.getResponseListener());
			}
		}

		return new OutputHolder(result, inputHolder.getResponseListener());
	}

	/**
	 * HttpsURLConnection的方式,处理https,异步请求
	 */
	protected OutputHolder doHttps(InputHolder inputHolder){        
		 
		HttpURLConnection conn = null;
		URL url = null;    

		try {    
			url = new URL(inputHolder.getUrl());    
			conn = (HttpURLConnection) url.openConnection();    
			// SSL setup is applied only when the URL actually opened an https connection.
			if(conn instanceof HttpsURLConnection){

				 SSLContext sslContext = null;
		    	
		    	AssetManager assetManager = AsyncHttpClient.s_context.getAssets();
		    	InputStream cerIn = null,cacerIn = null;
		    	try {
		    		cerIn = assetManager.open(AsyncHttpClient.s_certificalName);
		    		cacerIn = assetManager.open(AsyncHttpClient.s_caCertificate);
		    		sslContext = SSLContextFactory.getInstance().makeContext(cerIn,AsyncHttpClient.s_cerPassword,cacerIn);
		         } catch (Exception e) {
		             e.printStackTrace();
		         }
		         finally{
		        	try {
	                   cerIn.close();
					} catch (Exception e) {
					}
		        	try {
		        		cacerIn.close();
					} catch (Exception e) {
					}
		         }
		         
		         // If building the context failed, the connection keeps the platform's default
		         // socket factory.
		         if(sslContext != null){
		             ((HttpsURLConnection)conn).setSSLSocketFactory(sslContext.getSocketFactory());    
		         }    
			}
			
			conn.setRequestMethod("POST");  
	        conn.setConnectTimeout(AsyncHttpClient.CONNECTION_TIMEOUT);  
	        // Both the connect and the read timeout come from CONNECTION_TIMEOUT.
	        conn.setReadTimeout(AsyncHttpClient.CONNECTION_TIMEOUT);  
	        
	        // 将 Cookie 添加到 Request 头
	        if(s_CookieManager.getCookieStore().getCookies().size()>0)
	        {
	        	List<HttpCookie> cookies = s_CookieManager.getCookieStore().getCookies();
	        	// Builds one header like "a=1;b=2;" from every stored cookie; it must be set
	        	// before connect(), after which request headers cannot change.
	        	StringBuilder sb=new StringBuilder();
	        	for (HttpCookie cookie : cookies) {
	        	   String name = cookie.getName();
	        	   String value = cookie.getValue();  
	        	   sb.append(name).append("=").append(value).append(";");
	        	}
                conn.setRequestProperty("Cookie", sb.toString());
	        }

	        conn.connect();  
	      
			// 创建输出流 
			if (inputHolder.getEntity() != null) {
				DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
				// The whole entity is copied into a byte array before writing, so its size is
				// limited by memory.
				byte[] posts = EntityUtils.toByteArray(inputHolder.getEntity());
				dos.write(posts, 0, posts.length);  
	            dos.flush();  
	            dos.close();  
			}

			// 输入流  
	        int code = conn.getResponseCode();  
	        if (code < 300) { 
				 // 获取Cookie 
				 List<String> cookieList = conn.getHeaderFields().get(COOKIES_KEY); 
				 if(cookieList != null)
				 {
					 for(String cookie : cookieList)
						 s_CookieManager.getCookieStore().add(null,HttpCookie.parse(cookie).get(0));
				 } 
				 // Copies the session id into AsyncHttpClient so both cookie mechanisms expose the
				 // same JSESSIONID.
				 AsyncHttpClient.saveJsessionID(getJsession());
				 
				 // The body is read into a StringEntity so the listener receives the same
				 // HttpEntity type as on the other paths.
				 StringEntity results = new StringEntity(SSLContextFactory.readFully(conn.getInputStream())); 
				 return new OutputHolder(results, inputHolder.getResponseListener());
	        } 
	        else
			{
	        	return new OutputHolder(new HttpResponseException(code, "code >= 300"), inputHolder.getResponseListener());
			}
		} catch (Exception e) {    
			// 当前任务已经被取消
			if (isCancelled()) {
				return null;
			} else {
				return new OutputHolder(e, inputHolder.getResponseListener());
			}
		}
		
	}    
	
	/**
	 * 处理异步请求
	 */
	protected OutputHolder doHttp(InputHolder inputHolder) {
		HttpEntity result = null;

		try {
			HttpPost post = new HttpPost(inputHolder.getUrl());
			if (inputHolder.getEntity() != null) {
				post.setEntity(inputHolder.getEntity());
			}

			// For a plain http URL getClient registers only the http scheme.
			HttpClient client = AsyncHttpClient.getClient(inputHolder);
			HttpResponse response = client.execute(post);
			StatusLine statusLine = response.getStatusLine();
			// 当前任务已经被取消
			if (isCancelled()) {
				return null;
			}

			if (statusLine.getStatusCode() >= 300) {
				return new OutputHolder(new HttpResponseException(statusLine
						.getStatusCode(), statusLine.getReasonPhrase()),
						inputHolder.getResponseListener());
			}

			HttpEntity entity = response.getEntity();
			result = entity;
			if (entity != null) {
				try {
					result = new BufferedHttpEntity(entity);
				} catch (Exception e) {
					logger.debug(e.getMessage() + e);
				}
			}
			AsyncHttpClient.saveCookieStore(((AbstractHttpClient) client).getCookieStore());
		} catch (IllegalArgumentException e) {
			logger.debug(e.getMessage() + e);
			// 当前任务已经被取消
			if (isCancelled()) {
				return null;
			} else {
				return new OutputHolder(e, inputHolder.getResponseListener());
			}
		} catch (ClientProtocolException e) {
			logger.debug(e.getMessage() + e);
			// 当前任务已经被取消
			if (isCancelled()) {
				return null;
			} else {
				return new OutputHolder(e, inputHolder.getResponseListener());
			}
		} catch (IOException e) {
			logger.debug(e.getMessage() + e);
			// 当前任务已经被取消
			if (isCancelled()) {
				return null;
			} else {
				return new OutputHolder(e, inputHolder.getResponseListener());
			}
		}

		return new OutputHolder(result, inputHolder.getResponseListener());
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(OutputHolder outputHolder) {
		super.onPostExecute(outputHolder);
		// Guards against a cancelled task, whose outputHolder may be null.
		if (isCancelled()) {
			logger.debug("AsyncHttpSender.onPostExecute(): isCancelled() is true");
			return;
		}
		AsyncResponseListener responseListener = outputHolder
				.getResponseListener();
		HttpEntity response = outputHolder.getResponse();
		Throwable ex = outputHolder.getException();
		// 显示返回结果
		if (responseListener != null) {
			// A non-null response wins; otherwise the exception is delivered, which is null when a
			// successful response carried no entity.
			if (response != null) {
				responseListener.onResponseReceived(response);
			} else {
				responseListener.onResponseReceived(ex);
			}
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * 获得Jsession字段
	 * 
	 * @return jsession
	 */
	public static String getJsession() {
		// Returns "" when the CookieManager holds no cookie named exactly JSESSIONID.
		String jsession = "";
		for(HttpCookie cookie : s_CookieManager.getCookieStore().getCookies())
		{
			if(cookie.getName().equals("JSESSIONID")){
				jsession = cookie.getValue();
	            break;
			}
		}

		return jsession;
	}
}
