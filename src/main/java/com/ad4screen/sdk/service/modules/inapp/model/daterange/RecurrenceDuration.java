package com.ad4screen.sdk.service.modules.inapp.model.daterange;

/** Regroups the supported time units to decode and represent an interval of time.
*/
public enum RecurrenceDuration {
    UNKNOWN(0),
    SECOND(1 * 1000),
    /**
     * Each unit builds on the one declared above it, so this order must be kept. MONTH is a fixed
     * four weeks, 2,419,200,000 ms.
     */
    MINUTE(60 * SECOND.getTimeInMillis()),
    HOUR(60 * MINUTE.getTimeInMillis()),
    DAY(24 * HOUR.getTimeInMillis()),
    WEEK(7 * DAY.getTimeInMillis()),
    MONTH(4 * WEEK.getTimeInMillis());

    /**
     * Public and mutable, so the shared constant can be changed at run time.
     */
    public long mTimeInMillis;

    private RecurrenceDuration(long timeInMillis) {
        mTimeInMillis = timeInMillis;
    }

    public long getTimeInMillis() {
        return mTimeInMillis;
    }
}
