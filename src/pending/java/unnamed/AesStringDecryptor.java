/*
 * Decrypts hex-encoded AES ciphertext into UTF-8 text using a key derived once, in the
 * constructor, from four hex inputs. If any input is null, no key exists and combine hands back
 * its first argument unchanged. When decoding or decryption fails, it returns its second argument
 * instead.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;

public class AesStringDecryptor implements StringCombiner {

    public SecretKey secretKey;

    public AesStringDecryptor(String salt1, String salt2, String salt3, String salt4)
            throws InvalidKeySpecException, NoSuchAlgorithmException, IllegalArgumentException {
        if (salt1 != null && salt2 != null && salt3 != null && salt4 != null) {
            // A key is derived only when all four inputs are non-null; failures here leave the
            // constructor through the declared exceptions.
            this.secretKey = AesCipher.deriveKey(
                    HexCodec.decodeHexString(salt1),
                    HexCodec.decodeHexString(salt2),
                    HexCodec.decodeHexString(salt3),
                    HexCodec.decodeHexString(salt4),
                    5000);
        }
    }

    @Override
    public String combine(String hexencrypted, String hexcryptedNotUsed) {
        if (secretKey == null) {
            return hexencrypted;
        }
        try {
            final byte[] encrypted = HexCodec.decodeHexString(hexencrypted);
            final byte[] decryptedData = AesCipher.decrypt(secretKey, encrypted);
            return new String(decryptedData, "UTF-8");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException ex) {
            // The second argument serves as the result for any decode, decrypt or charset failure.
            return hexcryptedNotUsed;
        }
    }
}
