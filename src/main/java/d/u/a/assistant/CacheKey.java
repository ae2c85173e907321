/*
 * Gives each cached assistant endpoint a fixed string through getKey, so entries are stored and
 * looked up under the same name.
 */
package d.u.a.assistant;

/**
 * Keys of the assistant endpoints kept in the assistant data cache.
 */
public enum CacheKey {
    SEARCH("search"),
    SEARCH_HISTORY("search_history"),
    LIST_ALL_COMMANDS("list_all_commands"),
    ASSETS_SYNC("assets_sync"),
    ACK_NOTIFICATION("ack_notification"),
    ACK_ALL_NOTIFICATION("ack_all_notification");

    private final String key;

    CacheKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
