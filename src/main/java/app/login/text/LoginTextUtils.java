package app.login.text;

import org.apache.commons.lang3.StringUtils;

/**
 * Thin wrapper so callers avoid using StringUtils directly.
 */
public class LoginTextUtils {

    public static boolean hasText(String text) {
        return StringUtils.isNotBlank(text);
    }

}
