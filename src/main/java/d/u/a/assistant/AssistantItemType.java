/*
 * Carries no strings or methods; code tells entry kinds apart by the constant alone.
 */
package d.u.a.assistant;

/**
 * Kinds of entries inside an assistant card: a plain button, an action button, a command, a
 * service chip, a selectable poll option and a poll result.
 */
public enum AssistantItemType {
    BASE,
    ACTION,
    COMMAND,
    CHIP,
    RADIO,
    RESULT
}
