/*
 * Declares an observable class that adds no properties or behavior of its own.
 */
package app.feedbinding

import androidx.databinding.BaseObservable

class FeedItemHolder : BaseObservable()
