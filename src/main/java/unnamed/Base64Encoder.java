/*
 * Turns bytes into a Base64 string; flag 2 is Base64.NO_WRAP, so no line breaks are added.
 */
package unnamed;

import android.util.Base64;

public class Base64Encoder implements BytesDecoder {
    @Override
    public String decode(byte[] bytes) {
        return Base64.encodeToString(bytes, 2);
    }
}
