/*
 * Converts between byte arrays and uppercase hexadecimal text, writing two digits per byte with
 * the high nibble first.
 */
package unnamed;

public class HexCodec {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static byte[] decodeHex(char[] chars) {
        // The input length must be even; an odd count throws before any decoding starts.
        if ((chars.length & 1) == 0) {
            byte[] bytes = new byte[(chars.length >> 1)];
            int i = 0;
            int outIndex = 0;
            while (i < chars.length) {
                // Character.digit accepts both upper- and lowercase hex digits; the first invalid
                // character aborts with its index.
                int digit = Character.digit(chars[i], 16);
                if (digit != -1) {
                    i++;
                    int digit2 = Character.digit(chars[i], 16);
                    if (digit2 != -1) {
                        // Example: the characters 'A' and 'f' give digits 10 and 15, so (10 << 4)
                        // | 15 = 175, which is stored as byte -81.
                        bytes[outIndex] = (byte) (((digit << 4) | digit2) & 255);
                        outIndex++;
                        i++;
                    } else {
                        throw new IllegalArgumentException("Illegal hexadecimal character at index " + i);
                    }
                } else {
                    throw new IllegalArgumentException("Illegal hexadecimal character at index " + i);
                }
            }
            return bytes;
        }
        throw new IllegalArgumentException("Odd number of characters.");
    }

    public static byte[] decodeHexString(String hex) {
        return decodeHex(hex.toCharArray());
    }

    public static String encodeHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        int i = 0;
        while (i < bytes.length) {
            byte b = bytes[i];
            char[] digits = HEX_DIGITS;
            // The mask drops the bits that the shift copies in from the sign, so byte -81 (0xAF)
            // gives the digits A and F.
            sb.append(digits[(b >> 4) & 15]);
            sb.append(digits[b & 15]);
            i++;
        }
        return sb.toString();
    }
}
