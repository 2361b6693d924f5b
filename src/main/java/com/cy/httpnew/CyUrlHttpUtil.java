/*
 * Sends form-encoded requests with HttpURLConnection. request makes one synchronous call and
 * returns the code and a stream; post runs request on a new thread, reads the body with readStream
 * and hands it to a CyCallBackString on the main looper. hostOf rewrites the target URL and encode
 * builds the parameter string for both GET and POST.
 */
package com.cy.httpnew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The one HTTP code path of the SDKs. When the system property "sdk.host" is set (for example
 * "http://127.0.0.1:18080"), it replaces the scheme and host of every URL.
 */
public class CyUrlHttpUtil {
	/**
	 * Milliseconds, applied to both the connect and the read timeout, so a stalled server fails
	 * each phase after about 15 seconds.
	 */
	private static final int TIMEOUT = 15000;
	/**
	 * Bound to the main looper when the class loads, so post's callbacks run on the UI thread
	 * whatever thread called post.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Posts params as a form on a worker thread; the callback runs on the main looper.
	 */
	public static void post(Context context, final String url, final Map<String, String> params,
			final CyCallBackString callBack) {
		// Each call starts its own thread with no pool or queue, so calls run concurrently and
		// their callbacks can arrive in any order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final CyRealResponse response = request("POST", url, params);
				// Only code 200 reads the success stream; for 201 to 399 the error stream is null,
				// so body is empty and onFailure gets the code with an empty message, and code 0
				// has no stream either.
				final String body = readStream(response.code == 200 ? response.inputStream : response.errorStream);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (response.code == 200) {
							callBack.onResponse(body);
						} else {
							callBack.onFailure(response.code,
									response.exception != null ? response.exception.toString() : body);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Runs one request on the calling thread. A failure to connect leaves code 0 and sets exception.
	 */
	public static CyRealResponse request(String method, String url, Map<String, String> params) {
		CyRealResponse response = new CyRealResponse();
		try {
			// Built first so the same string serves as the GET query or the POST body.
			String query = encode(params);
			String target = hostOf(url);
			if ("GET".equals(method) && query.length() > 0) {
				target = target + (target.contains("?") ? "&" : "?") + query;
			}
			Log.i("kk", method + " " + target);
			HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(query.getBytes("UTF-8"));
				os.close();
			}
			// getResponseCode performs the request; an IOException here leaves code unset and
			// lands in the catch.
			response.code = conn.getResponseCode();
			response.contentLength = conn.getContentLength();
			// getInputStream throws for 4xx and 5xx, so those read getErrorStream, which is null
			// when the server sent no body.
			if (response.code < 400) {
				response.inputStream = conn.getInputStream();
			} else {
				response.errorStream = conn.getErrorStream();
			}
		} catch (Exception e) {
			// Any failure, a malformed URL included, is returned in the response instead of
			// thrown; callers check exception.
			response.exception = e;
		}
		return response;
	}

	/**
	 * Reads the whole stream in 4096-byte chunks, closes it and decodes UTF-8; null gives "" and a
	 * read error gives "", dropping any bytes already read.
	 */
	public static String readStream(InputStream is) {
		if (is == null) {
			return "";
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			is.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static String hostOf(String url) {
		String host = System.getProperty("sdk.host");
		if (host == null || host.length() == 0) {
			return url;
		}
		int start = url.indexOf("://");
		// Searches for the first '/' after "://"; when the url has no scheme the search starts at
		// the beginning.
		int path = url.indexOf('/', start < 0 ? 0 : start + 3);
		return host + (path < 0 ? "" : url.substring(path));
	}

	/**
	 * Joins pairs as k=v with '&' in the map's iteration order, URL-encoding both sides in UTF-8;
	 * null params give "" and a null value encodes as empty, so {"a":"1 2"} gives "a=1+2".
	 */
	private static String encode(Map<String, String> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}
}
