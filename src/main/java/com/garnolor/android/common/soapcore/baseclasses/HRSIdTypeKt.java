/*
 * Holds one private constant, MAX_VALUE_LENGTH, set to 36, and no methods.
 */
package com.garnolor.android.common.soapcore.baseclasses;

public final class HRSIdTypeKt {
    private static final int MAX_VALUE_LENGTH = 36;
}
