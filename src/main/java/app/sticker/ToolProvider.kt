package app.sticker

/**
 * Implemented by anything that can report which editing tool it represents.
 */
interface ToolProvider {

    /**
     * @return The type of tool.
     */
    val tool: ToolType?

}
