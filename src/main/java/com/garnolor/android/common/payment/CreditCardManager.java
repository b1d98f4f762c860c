/*
 * Builds the list of selectable card entries from three parallel resource arrays and filters them
 * against a list of accepted card types. The constructor pairs the localized label, the type code
 * and the image resource found at the same index. getByType maps type codes to the CreditCardType
 * enum, and isTypeSupported decides whether a type is kept. filterSupportedCards applies that rule
 * to the whole list, and isCardSupported applies it to a card number after brand detection.
 */
package com.garnolor.android.common.payment;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.garnolor.android.common.R$array;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardBrandUtils;
import unnamed.CreditCardTypeSpinnerAdapter;

public class CreditCardManager {

    /**
     * Each constant carries the id string that resource type codes and detected brands are
     * compared against; only CUP is flagged to be hidden when it is not accepted.
     */
    public enum CreditCardType {
        VISA("VISA"),
        MASTER("MASTER"),
        AMEX("AMEX"),
        DINERS("DINERS"),
        JCB("JCB Int"),
        CUP("CUP-Debit", true),
        UNKNOWN("UNKNOWN");

        private final String id;
        private final boolean suppressIfNotSupported;

        CreditCardType(final String id) {
            this.id = id;
            this.suppressIfNotSupported = false;
        }

        CreditCardType(final String id, boolean suppress) {
            this.id = id;
            this.suppressIfNotSupported = suppress;
        }

        /**
         * Linear search by exact, case-sensitive id. Any unmatched or null id yields UNKNOWN
         * rather than null; for example "JCB" gives UNKNOWN, because the JCB id is "JCB Int".
         */
        public static CreditCardType getByType(final String id) {
            for (final CreditCardType card : values()) {
                if (card.id.equals(id)) {
                    return card;
                }
            }
            return UNKNOWN;
        }

        public boolean isSuppressIfNotSupported() {
            return suppressIfNotSupported;
        }
    }

    /**
     * One spinner entry, holding the label text, the image resource and the type code that links
     * it back to CreditCardType.
     */
    public static class CreditCardItem implements CreditCardTypeSpinnerAdapter.Item {
        public int imageResourceId;
        public String text;
        public String typeCode;

        public CreditCardItem(final int imageResourceId, final String text, final String typeCode) {
            this.imageResourceId = imageResourceId;
            this.text = text;
            this.typeCode = typeCode;
        }

        @Override
        public int getImageResourceId() {
            return imageResourceId;
        }

        public String getTypeCode() {
            return typeCode;
        }

        @Override
        public String getText() {
            return text;
        }

        public static String extractTypeCode(CreditCardItem ccItem) {
            return ccItem.typeCode;
        }
    }

    public final List<CreditCardItem> creditCardItems;

    /**
     * The loop runs over the localized array's length, so the other two arrays need at least that
     * many entries; a missing image resource yields 0. The typed array is recycled once it has
     * been read, as the platform requires.
     */
    public CreditCardManager(final Resources resources) {
        final String[] localizedCardTypes = resources.getStringArray(R$array.creditcardtypeslocalized);
        final String[] cardTypes = resources.getStringArray(R$array.creditcardtypes);
        final TypedArray imageResources = resources.obtainTypedArray(R$array.creditCardTypesImageResources);
        creditCardItems = new ArrayList<>();
        for (int i = 0; i < localizedCardTypes.length; i++) {
            creditCardItems.add(new CreditCardItem(imageResources.getResourceId(i, 0), localizedCardTypes[i], cardTypes[i]));
        }
        imageResources.recycle();
    }

    /**
     * Returns the image of the first item whose code matches exactly, or 0 when none does.
     */
    public int findImageResourceId(final String typeCode) {
        for (final CreditCardItem item : creditCardItems) {
            if (item.getTypeCode().equals(typeCode)) {
                return item.getImageResourceId();
            }
        }
        return 0;
    }

    /**
     * Returns a new list in resource order; the items in it are the same objects held in
     * creditCardItems.
     */
    public List<CreditCardItem> filterSupportedCards(final List<CreditCardType> supportedCards) {
        final ArrayList<CreditCardItem> copy = new ArrayList<>();
        for (final CreditCardItem cardItem : creditCardItems) {
            final CreditCardType cardType = CreditCardType.getByType(CreditCardItem.extractTypeCode(cardItem));
            if (isTypeSupported(supportedCards, cardType)) {
                copy.add(cardItem);
            }
        }
        return copy;
    }

    public boolean isCardSupported(final List<CreditCardType> supportedCards, String cardNumber) {
        final CreditCardType cardType = CreditCardType.getByType(CardBrandUtils.detectBrandFromNumber(cardNumber));
        return isTypeSupported(supportedCards, cardType);
    }

    /**
     * A type passes if it is listed, or if it is not flagged for suppression, so only flagged
     * types are ever filtered out. Example: with supportedCards [VISA], MASTER passes because its
     * flag is false, UNKNOWN passes for the same reason, and CUP fails.
     */
    public final boolean isTypeSupported(final List<CreditCardType> supportedCards, final CreditCardType cardType) {
        return supportedCards.contains(cardType) || !cardType.isSuppressIfNotSupported();
    }

}
