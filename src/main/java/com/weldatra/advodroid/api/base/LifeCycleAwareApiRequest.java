/*
 * Wraps a GsonRequest so that it cancels itself when its LifecycleOwner is destroyed. The
 * constructor passes every request argument through to GsonRequest unchanged, then registers this
 * request as a lifecycle observer. On ON_DESTROY, the request calls cancelRequest.
 */
package com.weldatra.advodroid.api.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.volley.Response;
import com.google.gson.Gson;

import api.request.ApiErrorHandler;
import api.request.GsonRequest;

public class LifeCycleAwareApiRequest<T> extends GsonRequest<T> implements LifecycleObserver {
    public LifeCycleAwareApiRequest(LifecycleOwner lifecycleOwner, String token, final String url,
                             final Class<T> clazz, final Gson gson,
                             final String payload,
                             final Response.Listener<T> listener,
                             final ApiErrorHandler errorHandler,
                             final int priority, final String sessionId) {
        super(
                token,
                url,
                clazz,
                gson,
                payload,
                listener,
                errorHandler,
                priority,
                sessionId
        );
        // A null owner is allowed. In that case the request is never cancelled automatically and
        // runs like a plain GsonRequest.
        if(lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroyed() {
        cancelRequest();
    }
}
