/*
 * Builds an HTTP Basic authorization header value from a username, a password and a charset in one
 * static method; INSTANCE holds no state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;

import okio.ByteString;

public final class BasicAuth {

    public static final BasicAuth INSTANCE;

    static {
        INSTANCE = new BasicAuth();
    }

    public static final String basicAuthorization(String username, String password, Charset charset) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(charset, "charset");
        String usernameAndPassword = username + ':' + password;
        // Example: user "a" and password "b" join to "a:b", which Base64 encodes to "YTpi", so the
        // result is "Basic YTpi".
        return "Basic " + ByteString.encodeString(usernameAndPassword, charset).base64();
    }
}
