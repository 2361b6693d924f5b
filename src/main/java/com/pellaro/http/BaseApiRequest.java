package com.pellaro.http;

/**
 * A request that runs on its own thread once start() is called.
 */
public abstract class BaseApiRequest extends Thread {
}
