/*
 * Holds only the transformation name and creates a new Cipher per call, so no Cipher is shared
 * between calls or keys. Text is UTF-8 on both sides.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;

/**
 * Encrypts and decrypts text with one cipher transformation; cipher text travels as Base64. A
 * failure (also a null key) is logged and gives null.
 */
public class CipherWrapper {

    private final String transformation;

    public CipherWrapper(String transformation) {
        this.transformation = transformation;
    }

    public String encrypt(String data, Key key) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // A null data string throws here and ends in the catch, giving null like any other
            // failure.
            byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // Base64.DEFAULT wraps long output with line breaks; decrypt uses the same flag, which
            // accepts them.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            Logger.e(LogTags.of(this), "Couldn't encrypt", e);
            return null;
        }
    }

    public String decrypt(String data, Key key) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] bytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.e(LogTags.of(this), "Couldn't decrypt", e);
            return null;
        }
    }
}
