package app.egl.state

/**
 * Holds the viewport and offscreen target; -1 marks ids not yet assigned.
 */
internal abstract class RenderState {
    /**
     * viewport[x, y, z, w] where z = width, w = height
     */
    val viewport = IntArray(4)

    /**
     * texture id which the original frame is rendered to fbo
     */
    var textureId = -1

    /**
     * fbo id which the original frame is rendered to.
     */
    var framebufferId = -1
}
