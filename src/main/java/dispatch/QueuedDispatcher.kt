/*
 * Queues Runnables and runs them in FIFO order only while finished or unpaused. It starts paused;
 * resume unpauses and drains, and a task that calls pause stops draining before the next one.
 */
package dispatch

import java.util.ArrayDeque
import java.util.Queue

class QueuedDispatcher {
    @JvmField
    val queue: Queue<Runnable> = ArrayDeque()
    @JvmField
    var finished = false
    @JvmField
    var draining = false
    @JvmField
    var paused = true
    val isRunnable get() = finished || !paused

    fun drain() {
        // A drain called from inside a running task returns at once; the outer loop continues.
        if (draining) {
            return
        }
        try {
            draining = true
            while (queue.isNotEmpty() && isRunnable) {
                queue.poll()?.run()
            }
        } finally {
            draining = false
        }
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        if (!paused) {
            return
        }
        check(!finished) { "Cannot resume a finished dispatcher" }
        paused = false
        drain()
    }

}
