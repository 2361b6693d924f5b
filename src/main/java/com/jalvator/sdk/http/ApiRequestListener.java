package com.jalvator.sdk.http;

/**
 * Result of WebApi.startThreadRequest: onSuccess(model) or onError(code), on the request's thread.
 */
public interface ApiRequestListener extends com.pellaro.http.ApiRequestListener {
}
