/*
 * Turns payment card brands into one set of display labels: VISA, MASTER, AMEX, CUP-Debit, JCB Int
 * and DINERS. toDisplayBrand maps a brand name to a label. detectBrandFromNumber reaches the same
 * labels from a card number by range-checking the six-character prefix that extractBin produces.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public final class CardBrandUtils {

    /**
     * Matching ignores case, so "mastercard" gives "MASTER"; null or an unknown brand yields an
     * empty string, never null.
     */
    public static String toDisplayBrand(String cardBrand) {
        String displayBrand = "";
        if (cardBrand != null) {
            switch (cardBrand.toUpperCase(Locale.US)) {
                case "VISA":
                    displayBrand = "VISA";
                    break;
                case "MASTERCARD":
                    displayBrand = "MASTER";
                    break;
                case "AMEX":
                    displayBrand = "AMEX";
                    break;
                case "UNIONPAY":
                    displayBrand = "CUP-Debit";
                    break;
                case "JCB":
                    displayBrand = "JCB Int";
                    break;
                case "DINERSCLUB":
                    displayBrand = "DINERS";
                    break;
                default:
                    break;
            }
        }
        return displayBrand;
    }

    /**
     * Returns null for empty input, a prefix that is not an integer, a negative value, or a value
     * outside every range; for example "4111111111111111" becomes 411111 and maps to VISA.
     */
    public static String detectBrandFromNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return null;
        }
        String bin = extractBin(cardNumber);
        try {
            // Parsing fails on any non-digit character, including a space as in "4111 1111", and
            // the catch below turns that into null.
            int currentCardBinInt = Integer.parseInt(bin);
            if (currentCardBinInt < 0) {
                return null;
            } else if (currentCardBinInt >= 300000 && currentCardBinInt < 306000 ||
                           currentCardBinInt >= 309500 && currentCardBinInt < 309600 ||
                           currentCardBinInt >= 360000 && currentCardBinInt < 370000 ||
                           currentCardBinInt >= 380000 && currentCardBinInt < 400000) {
                return "DINERS";
            } else if (currentCardBinInt >= 400000 && currentCardBinInt < 500000) {
                return "VISA";
            } else if (currentCardBinInt >= 500000 && currentCardBinInt < 560000) {
                return "MASTER";
            } else if (currentCardBinInt >= 340000 && currentCardBinInt < 350000 ||
                           currentCardBinInt >= 370000 && currentCardBinInt < 380000) {
                return "AMEX";
            } else if (currentCardBinInt >= 352800 && currentCardBinInt < 359000) {
                return "JCB Int";
            } else if (currentCardBinInt >= 620000 && currentCardBinInt < 630000 ||
                           currentCardBinInt >= 880000 && currentCardBinInt < 890000) {
                return "CUP-Debit";
            }
        } catch (Exception ignored) {
            return null;
        }
        return null;
    }

    public static String extractBin(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "000000";
        }
        String extractBin = cardNumber;
        int cardNumberLength = cardNumber.length();
        StringBuilder zeroBuffer = new StringBuilder(cardNumber);
        // Shorter input is right-padded with zeros to six characters, e.g. "4" becomes "400000";
        // longer input is cut to its first six characters.
        if (cardNumberLength < 6) {
            for (int i = cardNumberLength; i < 6; i++) {
                zeroBuffer.append("0");
            }
            extractBin = zeroBuffer.toString();
        }
        if (cardNumberLength > 6) {
            extractBin = extractBin.substring(0, 6);
        }
        return extractBin;
    }
}
