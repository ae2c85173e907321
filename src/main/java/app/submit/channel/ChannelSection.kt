package app.submit.channel

@Suppress("MagicNumber")
enum class ChannelSection {
    YOUR,
    AUTO,
    APPROVAL,
    ALL,
    /***
     * No info about the channel section available
     */
    NONE;

    // YOUR is compatible with AUTO and APPROVAL, and those with YOUR
    fun isCompatibleWith(other: ChannelSection): Boolean {
        return (this == YOUR && (other == AUTO || other == APPROVAL)) ||
                ((this == AUTO || this == APPROVAL) && other == YOUR)
    }
}
