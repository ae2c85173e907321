/*
 * Room database base whose abstract accessors Room implements; flushInBackground runs the
 * flushable cache's invalidate on the RxJava io scheduler and returns at once, doing nothing when
 * that accessor yields null.
 */
package com.weldatra.advodroid.cache

import androidx.room.RoomDatabase
import app.assistant.dao.FeedDao
import app.assistant2.AssistantMessageListener
import app.assistant2.ButtonCache
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

abstract class CacheApplicationDataBase : RoomDatabase() {

    abstract fun getProgramCache(): FeedDao
    abstract fun getContentCache(): ButtonCache
    abstract fun getFlushableCache(): AssistantMessageListener?

    fun flushInBackground() {
        Completable.fromAction { getFlushableCache()?.invalidate() }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
