/*
 * Orders reasons by their position using Kotlin's compareValues, which puts null positions before
 * non-null ones.
 */
package com.garnolor.android.reservationmask.corporate.bookingoverratecap;

import com.garnolor.android.common.soapcore.baseclasses.HRSReason;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReasonPositionComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ComparisonsKt.compareValues(((HRSReason) o).getPosition(), ((HRSReason) o1).getPosition());
    }
}
