/*
 * Stores and reads session tokens through app.consent.AppPreferences while switching the current
 * program slug through app.storage.AppPreferences, which decides which program's store is read. It
 * checks three things: the raw stored value differs from the token, a different slug sees no
 * token, and clearing one slug's preferences leaves the other slug's token in place.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session token is kept encrypted, one per program, in that program's SCSTATE file. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Two classes share the name AppPreferences. This one is fully qualified because it sets the
     * slug that later getSessionId calls read.
     */
    private static void useProgram(String slug) {
        app.storage.AppPreferences.setProgramIdSlug(slug);
    }

    @Test
    public void sessionTokenIsStoredEncryptedPerProgram() {
        useProgram("1community");
        AppPreferences.setSessionId(context, "token-1");
        assertEquals("token-1", AppPreferences.getSessionId());
        // Reads the raw session_id entry from the SCSTATE file named after the slug. Because it
        // differs from the plain token, the token is not stored as given.
        assertNotEquals("token-1", context.getSharedPreferences("SCSTATE1community", Context.MODE_PRIVATE)
                .getString("session_id", null));

        useProgram("2partners");
        assertNull(AppPreferences.getSessionId());
        useProgram("1community");
        assertEquals("token-1", AppPreferences.getSessionId());
    }

    @Test
    public void clearingOneProgramKeepsTheOtherProgramsSession() {
        useProgram("1community");
        AppPreferences.setSessionId(context, "token-1");
        useProgram("2partners");
        AppPreferences.setSessionId(context, "token-2");

        // The slug to clear is passed explicitly. The current slug is still 2partners, so the next
        // read is of the program that was just cleared.
        AppPreferences.clearUserPreferences("2partners");

        assertNull(AppPreferences.getSessionId());
        useProgram("1community");
        assertEquals("token-1", AppPreferences.getSessionId());
    }
}
