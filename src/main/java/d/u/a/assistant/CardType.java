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
    RESOURCES
}
