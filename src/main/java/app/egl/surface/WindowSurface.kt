package app.egl.surface

import android.view.Surface
import app.gl.egl.core.EglCore

open class WindowSurface : EglSurfaceBase {
    private var surface: Surface? = null
    /**
     * When true, this object owns the Surface and releases it together with the EGL surface.
     */
    private val releaseSurface: Boolean

    /**
     * The EGL window surface is created from the Surface before this object exists; creation
     * failure surfaces from the constructor.
     */
    internal constructor(eglCore: EglCore, surface: Surface, releaseSurface: Boolean) : super(eglCore, eglCore.createWindowSurface(surface)) {
        this.surface = surface
        this.releaseSurface = releaseSurface
    }

    /**
     * Release the surface. The WindowSurface is no longer valid.
     */
    override fun release() {
        super.release()
        // A Surface passed with releaseSurface false stays alive and is still referenced here
        // after release.
        if (releaseSurface) {
            surface?.release()
            surface = null
        }
    }

    /**
     * Swaps buffers and enqueues the current frame.
     * @return `false` on failure.
     */
    fun swapBuffers(): Boolean {
        // Must be called with this surface current; returns false when the swap fails.
        return eglCore.swapBuffers(eglSurface)
    }
}
