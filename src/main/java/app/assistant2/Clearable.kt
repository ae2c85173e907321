/*
 * Single-method contract that lets caches be reset.
 */
package app.assistant2

interface Clearable {
    fun reset()
}
