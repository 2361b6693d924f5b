package com.pellaro.http;

/**
 * Result of an ApiRequestThread, called on its worker thread: the reply text on HTTP 200, else
 * the HTTP code (0 when no connection was made).
 */
public interface ApiRequestListener {
	/**
	 * Both run on the worker thread, so touching views from here needs a post to the main thread.
	 */
	public void onSuccess(Object obj);

	public void onError(int statusCode);
}
