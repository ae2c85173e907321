package app.assistant.search;

import android.view.View;

import assistant.model.AssistantMessage;

/**
 * Callbacks used by the assistant list; getQuery() is read on every item bind.
 */
public interface CommandCallbacks {
    /**
     * Called when a command is selected.
     *
     * @param commandName         - tokenized command name
     * @param commandFriendlyName - friendly name
     * @param shortcutName        - shortcut name
     * @param imageUrl            - image url
     */
    public void onCommandSelected(String commandName, String commandFriendlyName, String shortcutName, String imageUrl);

    void onItemClick(View view, AssistantMessage message);

    String getQuery();
}
