/*
 * Installs a global RxJava error handler that logs undeliverable errors instead of treating them
 * as fatal. init should run at start-up, before any stream can fail; calling it again replaces the
 * handler with an identical one.
 */
package com.weldatra.advodroid.util

import android.content.Context
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

/**
 * Process-wide library setup done once on a device (not in unit tests).
 */
class AppInitializer {

    companion object {

        /**
         * Errors RxJava cannot deliver (a request that fails after its screen was closed) are
         * logged instead of crashing the app; anything else still goes to the thread's handler.
         */
        fun init(context: Context) {
            RxJavaPlugins.setErrorHandler { error ->
                val cause = if (error is UndeliverableException && error.cause != null) error.cause!! else error
                if (error is UndeliverableException) {
                    Timber.w(cause, "Undeliverable RxJava error")
                } else {
                    val thread = Thread.currentThread()
                    // When the thread has no handler, the ?. call skips it and the error is
                    // dropped.
                    thread.uncaughtExceptionHandler?.uncaughtException(thread, cause)
                }
            }
        }
    }
}
