/*
 * Empty marker interface that declares no members or behavior of its own.
 */
package app.security.root;

public interface SecurityMarker {
}
