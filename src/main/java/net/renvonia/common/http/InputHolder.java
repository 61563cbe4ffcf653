/*
 * Bundles a request URL, an HTTP entity body and the listener for the asynchronous response; the
 * fields are set only by the constructor and read back through getters.
 */
package net.renvonia.common.http;

import org.apache.http.HttpEntity;

public class InputHolder {
	private String url;
	private HttpEntity entity;
	private AsyncResponseListener responseListener;
	
	public InputHolder(String url, HttpEntity entity, AsyncResponseListener listener) {
		this.url = url;
		this.entity = entity;
		this.responseListener = listener;
	}

	public String getUrl() {
		return url;
	}

	public HttpEntity getEntity() {
		return entity;
	}

	public AsyncResponseListener getResponseListener() {
		return responseListener;
	}
}
