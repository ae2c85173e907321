/*
 * Checks EncryptedPreferences round trips against a private SharedPreferences file. writeEncrypted
 * stores cipher text under the key, and readEncrypted gives back the plain value, or the caller's
 * default when the key is absent. readEncryptedWithKey, given a key other than the one the text
 * was written with, returns the stored text unchanged instead of a decrypted value.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.SecretKeySpec;

import app.client.core.util.crypto.CryptoUtils;
import com.weldatra.advodroid.WeldaTraApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("test_prefs", Context.MODE_PRIVATE);

    @Test
    public void valueIsStoredAsCipherTextAndReadBackPlain() {
        EncryptedPreferences.writeEncrypted("program_id", "42", prefs);

        // Reading the raw preference directly shows that the plain value itself was never stored.
        assertNotEquals("42", prefs.getString("program_id", null));
        assertEquals("42", EncryptedPreferences.readEncrypted("program_id", prefs, ""));
    }

    @Test
    public void missingKeyGivesTheDefault() {
        // Nothing was written under this key, so the default passed in comes back as is.
        assertEquals("unknown", EncryptedPreferences.readEncrypted("program_membership_status", prefs, "unknown"));
    }

    /**
     * The upgrade check (J1) relies on this: data from another key is not read back as plain text.
     * The app's key comes from an id made fresh on each install; a fixed one here keeps the stored
     * text, and so the outcome, the same on every run.
     */
    @Test
    public void anotherKeyGetsTheStoredTextNotThePlainValue() throws Exception {
        WeldaTraApplication.getInstance().setSecretKey(CryptoUtils.deriveKey("an earlier install"));
        EncryptedPreferences.writeEncrypted("bootstrap_json", "{\"mobile_app\":{}}", prefs);
        // A 16-byte AES key built from a fixed 16-character ASCII string; it differs from the key
        // derived just above.
        SecretKeySpec otherKey = new SecretKeySpec("0123456789abcdef".getBytes(StandardCharsets.UTF_8), "AES");

        String read = EncryptedPreferences.readEncryptedWithKey("bootstrap_json", prefs, null, otherKey);

        // The expected value is read straight from prefs, so the check holds whatever the cipher
        // text looks like.
        assertEquals(prefs.getString("bootstrap_json", null), read);
    }
}
