/*
 * Null checks that hand back the checked value, so callers can validate and assign in one
 * expression.
 */
package app.programs;

import java.util.Objects;

public class Preconditions2 {
    public static <T> T requireNonNull(final T obj) {
        return requireNonNullWithMessage(obj, "Argument must not be null");
    }

    public static <T> T requireNonNullWithMessage(final T obj, final String message) {
        Objects.requireNonNull(obj, message);
        return obj;
    }
}
