/*
 * Encrypts and decrypts strings with an RSA key pair stored under a fixed alias, through a lazily
 * created process-wide instance. The constructor asks the key store wrapper to create the pair.
 * Each encrypt or decrypt call then fetches the pair by that alias and hands its public or private
 * key to the cipher wrapper. Null or empty input is returned unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.security.KeyPair;

public final class CryptoHelper {
	private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
	private static final String KEYSTORE_ALIAS = "keystoreAliasHRS";

	public static CryptoHelper instance;

	public final KeyStoreWrapper keyStore;
	public final CipherWrapper cipher;

	public CryptoHelper(final KeyStoreWrapper keyStore, final CipherWrapper cipher) {
		this.keyStore = keyStore;
		this.cipher = cipher;

		// The key pair is requested here in the constructor, so it exists before any encrypt or
		// decrypt call looks it up.
		keyStore.createKeyPair(KEYSTORE_ALIAS);
	}

	public final String encrypt(final String plainText) {
		if (plainText == null || plainText.length() == 0) {
			return plainText;
		}

		final KeyPair keyPair = keyStore.getKeyPair(KEYSTORE_ALIAS);
		// If no pair is found under the alias, a null key is passed to the cipher wrapper.
		return (cipher.encrypt(plainText, keyPair == null ? null : keyPair.getPublic()));
	}

	public final String decrypt(final String encryptedText) {
		if (encryptedText == null || encryptedText.length() == 0) {
			return encryptedText;
		}

		final KeyPair keyPair = keyStore.getKeyPair(KEYSTORE_ALIAS);
		return (cipher.decrypt(encryptedText, keyPair == null ? null : keyPair.getPrivate()));
	}

	public static final synchronized CryptoHelper getInstance(final Context context) {
		return companion.getOrCreate(context);
	}

	public static final class Companion {
		public Companion() {
		}

		public final synchronized CryptoHelper getOrCreate(final Context context) { // peek or create instance
			Intrinsics.checkNotNullParameter(context, "context");
			CryptoHelper instance = CryptoHelper.peekInstance();
			if (instance == null) {
				instance = new CryptoHelper(new KeyStoreWrapper(context), new CipherWrapper(
						CryptoHelper.CIPHER_ALGORITHM));
				CryptoHelper.setInstance(instance);
			}
			return instance;
		}
	}
	
	public static final Companion companion = new Companion();

	public static final void setInstance(CryptoHelper value) {
		instance = value;
	}

	public static final CryptoHelper peekInstance() {
		return instance;
	}
}
