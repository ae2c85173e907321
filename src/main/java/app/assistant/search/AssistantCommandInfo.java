package app.assistant.search;

/**
 * DataModel to represent Commands each command may have human readable name and command text
 */
public class AssistantCommandInfo {
    /**
     * Immutable holder; every field is fixed when the object is built.
     */
    public final String commandText;
    public final String command;
    public final String description;
    public final String iconUrl;
    public final String deepLink;

    public AssistantCommandInfo(String commandText, String command, String description, String iconUrl, String deepLink) {
        this.commandText = commandText;
        this.command = command;
        this.description = description;
        this.iconUrl = iconUrl;
        this.deepLink = deepLink;
    }
}
