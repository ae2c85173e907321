/*
 * Links each card kind to a section name through getKey; four of them reuse BootstrapType's stored
 * names, so those stay in step with it.
 */
package d.u.a.assistant;

/**
 * Kinds of assistant landing and detail cards.
 */
public enum CardType {
    NOTIFICATION,
    TODO,
    POLL,
    SERVICES,
    QUICK_ACTIONS,
    RESOURCES;

    /**
     * Name of the bootstrap section that holds this card's endpoint and title (see
     * BootstrapType values).
     */
    public String getKey() {
        switch (this) {
            case NOTIFICATION:
                return BootstrapType.NOTIFICATIONS.getValue();
            case TODO:
                return BootstrapType.TODOS.getValue();
            case SERVICES:
                return BootstrapType.SERVICES.getValue();
            case QUICK_ACTIONS:
                return BootstrapType.QUICK_ACTIONS.getValue();
            // POLL and RESOURCES have no BootstrapType constant, so their names are literals;
            // BootstrapType.fromValue gives UNKNOWN for both.
            case POLL:
                return "polls";
            default:
                return "resources";
        }
    }
}
