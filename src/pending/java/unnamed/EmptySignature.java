/*
 * A signature that adds nothing to a digest: the one shared instance leaves any MessageDigest
 * unchanged, and its toString returns a fixed name.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements Digestible {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }
}
