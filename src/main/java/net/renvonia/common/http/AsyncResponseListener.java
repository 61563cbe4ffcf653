package net.renvonia.common.http;

import org.apache.http.HttpEntity;

/**
 * 两个处理HttpEntity返回的Listener,处理成功的时候和处理出现异常的时候。
 *
 */
public interface AsyncResponseListener {

	/**
	 * 成功时获得HttpEntity的事件。
	 *
	 * @param response HttpEntity
	 */
	public void onResponseReceived(HttpEntity response);

	/**
	 * 失败时获得异常的事件处理。
	 *
	 * @param error Throwable
	 */
	public void onResponseReceived(Throwable error);

}
