/*
 * Turns a received HttpEntity into the form chosen at construction and passes it to the matching
 * onSuccess overload. The forms are a JSON object (the default), a JSON array, a raw InputStream,
 * or a plain string. Read or parse errors and transport errors both end in onFailure. Every hook
 * has an empty body, so a subclass overrides only the ones it needs.
 */
package net.renvonia.common.http;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class AbstractAsyncResponseListener implements AsyncResponseListener {
	/**
	 * 普通HTTP返回
	 */
	final public static int RESPONSE_TYPE_STRING = 1;
	/**
	 * JSONArray 类型
	 */
	final public static int RESPONSE_TYPE_JSON_ARRAY = 2;
	/**
	 * JSONObject 类型
	 */
	final public static int RESPONSE_TYPE_JSON_OBJECT = 3;
	/**
	 * InputStream 类型
	 */
	final public static int RESPONSE_TYPE_STREAM = 4;

	/**
	 * log实例
	 */
	private static final Logger logger = LoggerFactory.getLogger();

	private int responseType = RESPONSE_TYPE_JSON_OBJECT;
	public AbstractAsyncResponseListener() {
		responseType = RESPONSE_TYPE_JSON_OBJECT;
	}

	/**
	 * The type is not checked: 2, 3 and 4 select JSON array, JSON object and stream, and any other
	 * value, including RESPONSE_TYPE_STRING, falls to the default string branch.
	 */
	public AbstractAsyncResponseListener(int type) {
		responseType = type;
	}

	@Override
	public void onResponseReceived(HttpEntity response) {
		try {
			switch (responseType) {
			case RESPONSE_TYPE_JSON_ARRAY:
				JSONArray jsonArray = null;
				String jsonStr = EntityUtils.toString(response);
				logger.trace("Return JSON String: " + jsonStr);
				// An empty or whitespace-only body skips parsing and calls onSuccess with a null
				// array instead of failing.
				if (jsonStr != null && jsonStr.trim().length() > 0) {
					jsonArray = (JSONArray) new JSONTokener(jsonStr)
							.nextValue();
				}
				onSuccess(jsonArray);
				break;
			case RESPONSE_TYPE_JSON_OBJECT:
				JSONObject jsonObject = null;
				jsonStr = EntityUtils.toString(response);
				logger.trace("Return JSON String: " + jsonStr);
				if (jsonStr != null && jsonStr.trim().length() > 0) {
					jsonObject = (JSONObject) new JSONTokener(jsonStr)
							.nextValue();
				}
				onSuccess(jsonObject);
				break;
			case RESPONSE_TYPE_STREAM:
				// The stream is passed unread, so the overriding onSuccess must consume and close
				// it.
				InputStream inputStream = response.getContent();
				onSuccess(inputStream);
				break;
			default:
				// For example, a listener built with type 1 or 7 gets the whole body as one String
				// here.
				String rtnStr = EntityUtils.toString(response);
				onSuccess(rtnStr);
			}
		} catch (IOException e) {
			// On IOException or JSONException no onSuccess overload has run; only onFailure
			// receives the exception.
			logger.trace("onResponseReceived IOException "+e.getMessage());
			onFailure(e);
		} catch (JSONException e) {
			logger.trace("onResponseReceived JSONException "+e.getMessage());
			onFailure(e);
		}
	}

	@Override
	public void onResponseReceived(Throwable error) {
		// Transport failures and HTTP statuses of 300 or more from AsyncHttpSender arrive here and
		// go straight to onFailure.
		onFailure(error);
	}

	/**
	 * 成功时获得的当前HttpEntity的事件。
	 *
	 */
	protected void onSuccess(String response) {

	}

	/**
	 * 成功时获得的当前HttpEntity的事件。
	 */
	protected void onSuccess(JSONArray response) {

	}

	/**
	 * 成功时获得的当前HttpEntity的事件。
	 */
	protected void onSuccess(InputStream response) {

	}

	/**
	 * 成功时获得的当前HttpEntity的事件。
	 */
	protected void onSuccess(JSONObject response) {

	}

	/**
	 * 失败时获得的异常的事件处理。
	 */
	protected void onFailure(Throwable error) {

	}

}
