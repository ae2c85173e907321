package dispatch

/**
 * Declares no members of its own.
 */
abstract class DispatcherBase : h.a.g0 {
}
