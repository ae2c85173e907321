/*
 * Abstract base for coroutine dispatchers, adding no members to kotlinx CoroutineDispatcher.
 */
package dispatch

abstract class DispatcherBase : kotlinx.coroutines.CoroutineDispatcher() {
}
