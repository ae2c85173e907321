/*
 * Builds a fixed table of eight link templates, all routed to AuthorizationActivity as class
 * entries, and hands it to the library's BaseRegistry along with a binary match index computed at
 * construction. matchIndex inserts each template into a Root trie under its list position, so a
 * match the registry finds maps back to ENTRIES by index. For that reason the constructor passes
 * the same list to both arguments, together with an empty string set as the third.
 */
package app.deeplinking.hilt;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.airbnb.deeplinkdispatch.Root;
import com.airbnb.deeplinkdispatch.base.Utils;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Registry of the session links (e-mail confirmation, password reset, invites) that
 * AuthorizationActivity declares with @DeepLink; the second registry of CompositeDeepLinkRoutes.
 */
public final class SessionProvider extends BaseRegistry {
    /**
     * List order matters, because each entry's position is the value matchIndex stores for it. The
     * invites template is the only one with a {token} placeholder; the others match fixed paths.
     * The null last argument names no method, as these are CLASS entries.
     */
    private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("https://deeplinks.example/app-link/email_confirmations", DeepLinkEntry.Type.CLASS, AuthorizationActivity.class, null),
            new DeepLinkEntry("https://deeplinks.example/app-link/password_resets", DeepLinkEntry.Type.CLASS, AuthorizationActivity.class, null),
            new DeepLinkEntry("https://deeplinks.example/app-link/passwords", DeepLinkEntry.Type.CLASS, AuthorizationActivity.class, null),
            new DeepLinkEntry("https://deeplinks.example/users/confirmation", DeepLinkEntry.Type.CLASS, AuthorizationActivity.class, null),
            new DeepLinkEntry("https://login.example/app-link/email_confirmations", DeepLinkEntry.Type.CLASS, AuthorizationActivity.class, null),
            new DeepLinkEntry("https://links.example/app-link/email_confirmations", DeepLinkEntry.Type.CLASS, AuthorizationActivity.class, null),
            new DeepLinkEntry("https://deeplinks.example/invites/token/{token}", DeepLinkEntry.Type.CLASS, AuthorizationActivity.class, null),
            new DeepLinkEntry("https://links.example/app-link/password_resets", DeepLinkEntry.Type.CLASS, AuthorizationActivity.class, null)));

    public SessionProvider() {
        // The index is rebuilt on every construction, so each new instance walks all eight
        // templates again.
        super(ENTRIES, matchIndex(ENTRIES), new HashSet<String>());
    }

    /** The match index of the entries, built the way the DeepLinkDispatch processor builds it. */
    public static byte[] matchIndex(List<DeepLinkEntry> entries) {
        Root root = new Root();
        // The loop position i is what the trie stores, not any field of the entry. For example,
        // the invites link at position 6 is found again as ENTRIES.get(6).
        for (int i = 0; i < entries.size(); i++) {
            DeepLinkEntry entry = entries.get(i);
            // Each template is parsed into a DeepLinkUri before insertion, and the activity's
            // class name is stored beside the index.
            root.addToTrie(i, DeepLinkUri.parse(entry.getUriTemplate()), entry.getActivityClass().getName(), entry.getMethod());
        }
        // The trie is flattened to strings and then read into the byte array BaseRegistry takes,
        // so the result depends only on the entries and their order.
        List<String> strings = root.getStrings();
        return Utils.readMatchIndexFromStrings(strings.toArray(new String[0]));
    }
}
