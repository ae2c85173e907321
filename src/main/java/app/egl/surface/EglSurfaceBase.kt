/*
 * Wraps an EGL surface that belongs to an EglCore and forwards make-current and presentation-time
 * calls to it. release hands the surface back to the core and resets the field to EGL_NO_SURFACE,
 * so later calls pass that value.
 */
package app.egl.surface

import android.opengl.EGL14
import android.opengl.EGLSurface
import app.gl.egl.core.EglCore

abstract class EglSurfaceBase internal constructor(val eglCore: EglCore, eglSurface: EGLSurface) {
    var eglSurface: EGLSurface = eglSurface
        private set
    /**
     * Width and height start at -1, and release sets them back to -1.
     */
    private var cachedWidth = -1
    private var cachedHeight = -1

    fun makeCurrent() {
        eglCore.makeCurrent(eglSurface)
    }

    open fun release() {
        eglCore.releaseSurface(eglSurface)
        eglSurface = EGL14.EGL_NO_SURFACE
        cachedWidth = -1
        cachedHeight = -1
    }

    fun setPresentationTime(nsecs: Long) {
        eglCore.setPresentationTime(eglSurface, nsecs)
    }

    companion object {
        private val TAG = EglSurfaceBase::class.java.simpleName
    }
}
