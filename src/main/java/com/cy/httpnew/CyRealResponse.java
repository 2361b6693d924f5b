/*
 * Holds one HTTP exchange's status code, body and error streams, length and exception.
 */
package com.cy.httpnew;

import java.io.InputStream;

public class CyRealResponse {
    
    public int code;

    public InputStream inputStream;

    public InputStream errorStream;

    public long contentLength;
    
    public Exception exception;
}
