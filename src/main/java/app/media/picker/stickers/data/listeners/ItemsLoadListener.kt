/*
 * Callback that a loader calls with each batch of loaded items of type T.
 */
package app.media.picker.stickers.data.listeners

/**
 * Told when a loading manager has loaded items (e.g. a page of stickers).
 */
interface ItemsLoadListener<T> {
    fun onItemsLoaded(items: T)
}
