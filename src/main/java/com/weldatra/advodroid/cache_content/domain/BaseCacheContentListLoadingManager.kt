package com.weldatra.advodroid.cache_content.domain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * Base LoadingManager for all CacheContentListLoadingManager. Extend this to your custom LoadingManager.
 */
abstract class BaseCacheContentListLoadingManager : LifecycleObserver {
    /**
     * Must be assigned before ON_DESTROY, otherwise onDestroy throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disposable: CompositeDisposable

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable.dispose()
    }
}
