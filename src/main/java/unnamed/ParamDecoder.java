/*
 * Decodes Base64 text into bytes or a UTF-8 string, using flag 2 (Base64.NO_WRAP). A null input
 * gives null. Malformed input is logged and turned into an empty byte array, so decodeToString
 * then returns an empty string rather than null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.util.Base64;

import java.nio.charset.Charset;

public final class ParamDecoder {

    public static final ParamDecoder INSTANCE = new ParamDecoder();

    public static final byte[] decodeBase64(String input) {
        if (input != null) {
            byte[] decoded;
            try {
                decoded = Base64.decode(input, 2);
            } catch (IllegalArgumentException e) {
                String tag = LogTags.getTag(INSTANCE);
                Logger.d(tag, "Cannot decode from Base64 " + input, e);
                decoded = new byte[0];
            }
            return decoded;
        }
        return null;
    }

    public static final String decodeToString(String input) {
        byte[] decoded = decodeBase64(input);
        if (decoded != null) {
            Charset charset = Charsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "utf8Charset");
            return new String(decoded, charset);
        }
        return null;
    }
}
