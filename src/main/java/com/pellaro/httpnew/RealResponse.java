/*
 * Holds one HTTP call's outcome: status code, streams, length, exception.
 */
package com.pellaro.httpnew;

import java.io.InputStream;

public class RealResponse {

	public InputStream errorStream;
	
	public InputStream inputStream;
	
	public int code;
	
	public long contentLength;
	
	public Exception exception;
}
