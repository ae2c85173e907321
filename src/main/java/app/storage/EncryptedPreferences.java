/*
 * Stores string preferences as Base64 ciphertext under the application's secret key and reads them
 * back. Each read and write has an overload that takes an explicit SecretKeySpec; the plain
 * versions delegate to it with the app key. Exceptions from the crypto calls are caught and
 * ignored on both paths.
 */
package app.storage;

import android.content.SharedPreferences;

import com.weldatra.advodroid.WeldaTraApplication;

import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;

import app.client.core.util.crypto.CryptoUtils;

public class EncryptedPreferences {

    public static String readEncrypted(String key,
                                SharedPreferences sharedPreferences,
                                String defaultValue) {
        return readEncryptedWithKey(
                key,
                sharedPreferences,
                defaultValue,
                WeldaTraApplication.getInstance().getSecretKey()
        );
    }

    public static String readEncryptedWithKey(String key,
                                       SharedPreferences sharedPreferences,
                                       String defaultValue,
                                       SecretKeySpec secretKeySpec) {
        // A stored value equal to the default is returned as it is, so absent keys skip
        // decryption; with default "" an empty stored string is never decrypted.
        String value = sharedPreferences.getString(key, defaultValue);
        if (!StringUtils.equals(value, defaultValue))
            try {
                // If decryption throws, value keeps the raw stored text and that text is returned.
                value = CryptoUtils.decryptBase64(secretKeySpec, sharedPreferences.getString(key, null));
            } catch (Exception ignored) {
            }
        return value;
    }

    public static void writeEncrypted(String key,
                               String value,
                               SharedPreferences sharedPreferences) {
        writeEncryptedWithKey(key, value, sharedPreferences, WeldaTraApplication.getInstance().getSecretKey());
    }

    public static void writeEncryptedWithKey(String key,
                                      String value,
                                      SharedPreferences sharedPreferences,
                                      SecretKeySpec secretKeySpec) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            value = CryptoUtils.encryptToBase64(secretKeySpec, value);
        } catch (Exception ignored) {
        }
        editor.putString(key, value);
        // apply writes to disk later, but a readEncrypted right after already sees the new value
        // in memory.
        editor.apply();
    }
}
