/*
 * Parses international phone numbers against a fixed, static table of calling codes that all
 * instances share. splitPhoneNumber cleans the input, strips a "+" or "00" prefix and tries the
 * first one, two and three digits against the table. transformFullPhoneNumberToModel turns that
 * split into a PhoneModel, and getCountryCodes lists the table in numeric order.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.common.widget.PhoneModel;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The phone-code parser: knows the international calling codes and splits a full phone number
 * ("+49301234" or "0049301234") into its calling code and the national number.
 */
public class NetworkFactory {

    /**
     * The ITU calling codes; no code is the prefix of another, so the first match is the code.
     */
    private static final String[] CALLING_CODES = ("1 7 20 27 30 31 32 33 34 36 39 40 41 43 44 45 46 47 48 49 51 52 53 54 55 56 57 58 "
            + "60 61 62 63 64 65 66 81 82 84 86 90 91 92 93 94 95 98 211 212 213 216 218 220 221 222 223 224 225 226 227 228 "
            + "229 230 231 232 233 234 235 236 237 238 239 240 241 242 243 244 245 246 248 249 250 251 252 253 254 255 256 257 "
            + "258 260 261 262 263 264 265 266 267 268 269 290 291 297 298 299 350 351 352 353 354 355 356 357 358 359 370 371 "
            + "372 373 374 375 376 377 378 380 381 382 383 385 386 387 389 420 421 423 500 501 502 503 504 505 506 507 508 509 "
            + "590 591 592 593 594 595 596 597 598 599 670 672 673 674 675 676 677 678 679 680 681 682 683 685 686 687 688 689 "
            + "690 691 692 850 852 853 855 856 880 886 960 961 962 963 964 965 966 967 968 970 971 972 973 974 975 976 977 992 "
            + "993 994 995 996 998").split(" ");

    public final Context context;
    public final JsonParser jsonParser;

    public NetworkFactory(Context context, JsonParser jsonParser) {
        this.context = context;
        this.jsonParser = jsonParser;
    }

    /**
     * The calling codes without "+", in ascending order.
     */
    public List<String> getCountryCodes() {
        // A fresh list on every call, so callers may sort or change it without touching the table.
        List<String> codes = new ArrayList<>(Arrays.asList(CALLING_CODES));
        // Numeric rather than text order: text order would put "20" before "7", while this gives
        // 1, 7, 20.
        Collections.sort(codes, (a, b) -> Integer.compare(Integer.parseInt(a), Integer.parseInt(b)));
        return codes;
    }

    /**
     * Splits a number starting with "+" or "00" into [calling code without "+", national number];
     * null when it has no such prefix or no known calling code. Spaces, dashes, dots and brackets
     * are dropped.
     */
    public String[] splitPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        // Example: " +49 (30) 123-4 " is trimmed and loses its brackets, spaces and dash, becoming
        // "+49301234"; letters and any other signs stay in.
        String digits = phoneNumber.trim().replaceAll("[\\s\\-./()]", "");
        // Only these two international prefixes are accepted; a national number such as "0301234"
        // returns null.
        if (digits.startsWith("+")) {
            digits = digits.substring(1);
        } else if (digits.startsWith("00")) {
            digits = digits.substring(2);
        } else {
            return null;
        }
        // Shortest code first. Trace: "49301234" tries "4", which is not listed, then "49", which
        // is, and returns ["49", "301234"]. Input shorter than three digits caps the loop, and "+"
        // on its own leaves no digits and returns null.
        for (int length = 1; length <= 3 && length <= digits.length(); length++) {
            String code = digits.substring(0, length);
            if (Arrays.asList(CALLING_CODES).contains(code)) {
                // A bare "+1" still splits, giving ["1", ""] with an empty national number.
                return new String[]{code, digits.substring(length)};
            }
        }
        return null;
    }

    /**
     * The model of a full phone number: its "+code" and national number; a number that can't be
     * split is kept whole as the number, with no country code.
     */
    public PhoneModel transformFullPhoneNumberToModel(String phoneNumber) {
        String[] parts = splitPhoneNumber(phoneNumber);
        if (parts == null) {
            // The raw input is kept, not the cleaned digits, so its formatting signs survive; a
            // null input gives a model with a null number.
            return new PhoneModel(phoneNumber, null);
        }
        // The code gets its "+" back here, since the split returns it without one.
        return new PhoneModel(parts[1], "+" + parts[0]);
    }
}
