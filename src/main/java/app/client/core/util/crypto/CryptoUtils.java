/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS7 padding, keyed by a SHA-256 hash of a
 * password. The string methods turn UTF-8 text into bytes, run them through encrypt or decrypt
 * with the shared iv field, and store the result as Base64 without line breaks. Text from
 * encryptToBase64 decrypts only with the same key and the same iv. getDefaultKey derives the key
 * from the stored unique id, so the key stays the same for as long as that id does.
 */
package app.client.core.util.crypto;

import android.util.Base64;

import app.storage.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import timber.log.Timber;

public class CryptoUtils {
    /**
     * Both string helpers use this array, so changing it means stored ciphertexts no longer
     * decrypt to their original text.
     */
    public static final byte[] iv = {1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0};

    public static String decryptBase64(SecretKeySpec secretKeySpec, String base64Encrypted)
            throws GeneralSecurityException {
        try {
            // NO_WRAP matches what encryptToBase64 writes. Base64.decode throws
            // IllegalArgumentException on malformed input, and that exception is not caught here.
            byte[] encrypted = Base64.decode(base64Encrypted, Base64.NO_WRAP /* flags */);
            byte[] decrypted = decrypt(secretKeySpec, iv, encrypted);
            return new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e("UnsupportedEncodingException");
            throw new GeneralSecurityException(e);
        }
    }

    public static byte[] decrypt(SecretKeySpec key, byte[] iv, byte[] encrypted)
            throws GeneralSecurityException {
        // A new Cipher is made on each call, so no cipher state is shared between calls. With the
        // wrong key or corrupted data, doFinal throws BadPaddingException, which is a
        // GeneralSecurityException.
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher.doFinal(encrypted);
    }

    public static String encryptToBase64(SecretKeySpec secretKeySpec, String message)
            throws GeneralSecurityException {
        try {
            byte[] data = message.getBytes("UTF-8");
            return Base64.encodeToString(encrypt(secretKeySpec, iv, data), Base64.NO_WRAP /* flags */);
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public static byte[] encrypt(SecretKeySpec key, byte[] iv, byte[] message)
            throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher.doFinal(message);
    }

    public static SecretKeySpec deriveKey(final String password)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // SHA-256 gives 32 bytes, so the key is AES-256, and the same password always gives the
        // same key.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = password.getBytes("UTF-8");
        digest.update(bytes, 0, bytes.length);
        byte[] key = digest.digest();
        return new SecretKeySpec(key, "AES");
    }

    /**
     * Returns null instead of throwing when the id cannot be read or hashing fails, so callers
     * must check for null before using the key.
     */
    public static SecretKeySpec getDefaultKey() {
        try {
            String uid = AppPreferences.getOrCreateUniqueId();
            SecretKeySpec secretKeySpec = deriveKey(uid);
            return secretKeySpec;
        } catch (Exception e) {
            Timber.d("initEncryption: Failed");
            return null;
        }
    }
}
