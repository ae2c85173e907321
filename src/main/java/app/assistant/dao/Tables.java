/*
 * Keeps the contentChannel table name as one shared constant.
 */
package app.assistant.dao;

/**
 * Names of the Room tables the DAO queries name.
 */
public final class Tables {

    public static final String CONTENT_CHANNEL = "contentChannel";

    private Tables() {
    }
}
