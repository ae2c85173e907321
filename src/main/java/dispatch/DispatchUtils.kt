/*
 * Declares static, Java-callable signatures that take a DispatchController and return a
 * QueuedDispatcher or an androidx Lifecycle.State.
 */
package dispatch

class DispatchController {
    companion object {
        @JvmStatic
        fun dispatcherOf(controller: DispatchController): QueuedDispatcher = throw NullPointerException()

        @JvmStatic
        fun state(controller: DispatchController): androidx.lifecycle.Lifecycle.State = throw NullPointerException()
    }
}
