/*
 * Does all setup in init, so a constructed EglCore always holds a display, a config and a context,
 * or the constructor has thrown. Surfaces come from createWindowSurface and must be made current
 * with makeCurrent before GL calls. Each frame may be stamped with setPresentationTime before
 * swapBuffers, and releaseSurface destroys a surface. Every surface uses the same single context.
 */
package app.gl.egl.core

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.view.Surface

/**
 * EGL display, config and GLES2 context that the window surfaces draw into.
 */
class EglCore {
    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglConfig: EGLConfig? = null

    init {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (eglDisplay === EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("unable to get EGL14 display")
        }
        val version = IntArray(2)
        // The major and minor versions go into one array at offsets 0 and 1. On failure the
        // display field is reset before throwing.
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            eglDisplay = EGL14.EGL_NO_DISPLAY
            throw RuntimeException("unable to initialize EGL14")
        }
        // Requests 8-bit RGBA, GLES2 rendering and the recordable flag, which makes the config
        // usable with a video encoder's input surface.
        val attribList = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
        )
        // Only one config is requested and the first match is used; zero matches throws instead of
        // going on with a null config.
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        if (!EGL14.eglChooseConfig(eglDisplay, attribList, 0, configs, 0, configs.size, numConfigs, 0) || numConfigs[0] == 0) {
            throw RuntimeException("unable to find a suitable EGLConfig")
        }
        eglConfig = configs[0]
        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
        // EGL_NO_CONTEXT as the share context means this context shares GL objects with no other
        // context.
        eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, contextAttribs, 0)
        checkEglError("eglCreateContext")
    }

    /**
     * Creates an EGL surface that renders into the given window surface.
     */
    fun createWindowSurface(surface: Surface): EGLSurface {
        val surfaceAttribs = intArrayOf(EGL14.EGL_NONE)
        // The attribute list holds only EGL_NONE, so defaults apply. The EGL error is checked
        // before the null test, so a failure reports its error code.
        val eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, surfaceAttribs, 0)
        checkEglError("eglCreateWindowSurface")
        if (eglSurface == null) {
            throw RuntimeException("surface was null")
        }
        return eglSurface
    }

    fun makeCurrent(eglSurface: EGLSurface) {
        // Binds the same surface for drawing and reading, and a failure throws.
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    fun releaseSurface(eglSurface: EGLSurface) {
        // Destroys only the surface; the display and context stay as they were.
        EGL14.eglDestroySurface(eglDisplay, eglSurface)
    }

    fun swapBuffers(eglSurface: EGLSurface): Boolean {
        // EGL's false result is returned rather than thrown.
        return EGL14.eglSwapBuffers(eglDisplay, eglSurface)
    }

    fun setPresentationTime(eglSurface: EGLSurface, nsecs: Long) {
        // Sets the timestamp in nanoseconds that the next swapBuffers attaches to this surface's
        // frame; the call's result is ignored.
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, nsecs)
    }

    private fun checkEglError(msg: String) {
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            // The error code is printed in hex, for example 12291 as 0x3003.
            throw RuntimeException(msg + ": EGL error: 0x" + Integer.toHexString(error))
        }
    }

    companion object {
        // EGL_RECORDABLE_ANDROID from EGLExt, not exposed before API 26.
        private const val EGL_RECORDABLE_ANDROID = 0x3142
    }
}
