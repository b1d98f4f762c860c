/*
 * Creates and reads RSA key pairs in the Android key store. Both operations open the store through
 * loadKeyStore() and look keys up by alias. createKeyPair() must run before getKeyPair() can
 * return anything. Errors never escape either method: they are logged, and the caller sees only a
 * null key pair.
 */
package unnamed;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * RSA key pairs kept in the Android key store under an alias. Failures are logged and give no
 * key pair instead of an exception.
 */
public class KeyStoreWrapper {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private final Context context;

    public KeyStoreWrapper(Context context) {
        // Keeping the application context avoids holding a screen. The given context is used only
        // when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Creates an RSA key pair for encryption under the alias, unless one exists already. */
    public void createKeyPair(String alias) {
        try {
            KeyStore keyStore = loadKeyStore();
            // An existing alias keeps its existing pair, so data encrypted with the old key stays
            // decryptable.
            if (keyStore.containsAlias(alias)) {
                return;
            }
            // Generating through the AndroidKeyStore provider stores the pair under the alias
            // inside the key store.
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
            // The spec gives a 2048-bit key for encryption and decryption with PKCS#1 v1.5
            // padding, so a matching cipher transformation such as RSA/ECB/PKCS1Padding has to be
            // used with it.
            generator.initialize(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(2048)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build());
            // The returned pair is ignored because the provider already keeps it under the alias.
            // Callers read it back with getKeyPair.
            generator.generateKeyPair();
        } catch (Exception e) {
            Logger.e(LogTags.of(this), "Couldn't create key pair", e);
        }
    }

    /** The key pair stored under the alias, or null when there is none or the store fails. */
    public KeyPair getKeyPair(String alias) {
        try {
            KeyStore keyStore = loadKeyStore();
            // The Android key store takes no key password, hence the null. A key that is not a
            // PrivateKey fails the cast and is caught below, giving null.
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
            // The public half comes from the certificate stored with the key, so a private key
            // without a certificate also gives null.
            if (privateKey == null || keyStore.getCertificate(alias) == null) {
                return null;
            }
            PublicKey publicKey = keyStore.getCertificate(alias).getPublicKey();
            return new KeyPair(publicKey, privateKey);
        } catch (Exception e) {
            Logger.e(LogTags.of(this), "Couldn't read key pair", e);
            return null;
        }
    }

    private KeyStore loadKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // A KeyStore must be loaded before any other call, and the Android key store is loaded
        // with no input stream.
        keyStore.load(null);
        return keyStore;
    }
}
