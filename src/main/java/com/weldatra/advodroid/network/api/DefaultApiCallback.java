package com.weldatra.advodroid.network.api;

import com.android.volley.VolleyError;

import api.request.ApiError;
import api.request.ApiErrorHandler;

/**
 * An ApiErrorHandler that sorts failures for screens: no connection or timeout goes to
 * onConnectionError, a 5xx answer to onServerError, any other error answer to onError (which keeps
 * the 401/403 sign-out broadcast). onRequestError sees every failure first.
 */
public class DefaultApiCallback extends ApiErrorHandler {

    @Override
    public void onErrorResponse(VolleyError error) {
        onRequestError(error);
    }

    /**
     * Every failure passes here; the default sorts it into the callbacks below.
     */
    public void onRequestError(VolleyError error) {
        super.onErrorResponse(error);
    }

    @Override
    public void onNetworkError(ApiError error) {
        onConnectionError(error);
    }

    @Override
    public void onTimeoutError(ApiError error) {
        onConnectionError(error);
    }

    @Override
    public void handleApiError(ApiError error) {
        if (error.statusCode >= 500) {
            onServerError(error);
        } else {
            onError(error);
        }
    }

    public void onConnectionError(ApiError error) {
    }

    public void onServerError(ApiError error) {
        onError(error);
    }

    public void onError(ApiError error) {
        super.handleApiError(error);
    }
}
