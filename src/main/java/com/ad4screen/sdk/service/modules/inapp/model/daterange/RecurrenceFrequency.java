package com.ad4screen.sdk.service.modules.inapp.model.daterange;

/**
 RecurrenceFrequency is the list of supported time units to represent
 the frequency of a recurrence.
 */
public enum RecurrenceFrequency {
    /**
     * This is the default when no supported unit applies. It is distinct from RecurrenceDuration,
     * which has no YEARLY.
     */
    UNKNOWN,
    SECONDLY,
    MINUTELY, HOURLY,
    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY;
}
