package app.login.text;

import k.a.a.b.e_2;

/**
 * Thin wrapper so callers avoid using e_2 directly.
 */
public class LoginTextUtils {

    public static boolean hasText(String text) {
        return e_2.t(text);
    }

}
