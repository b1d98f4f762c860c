/*
 * Checks once, during class initialization, whether java.sql.Date can be loaded. Its result is
 * stored in sqlDateSupported, and the Gson date-related adapters are set only when it is true.
 * When java.sql is unavailable, all five adapter fields are null. Code reading them should
 * therefore check sqlDateSupported first.
 */
package unnamed;

import com.google.gson.TypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlDateTypes {
    public static final boolean sqlDateSupported;
    public static TypeAdapterBase.DateType<? extends java.util.Date> sqlDateAdapter;
    public static TypeAdapterBase.DateType<? extends java.util.Date> sqlTimestampAdapter;
    public static TypeAdapter timeAdapter;
    public static TypeAdapter calendarAdapter;
    public static TypeAdapter utilDateAdapter;

    static {
        boolean sDateSupported = false;
        try {
            Class.forName("java.sql.Date");
            sDateSupported = true;
        } catch (ClassNotFoundException e) {
            // java.sql is not available, the adapters stay null
        }
        sqlDateSupported = sDateSupported;
        if (sDateSupported) {
            // Converts a java.util.Date to java.sql.Date through its millisecond time value. The
            // date passed in must not be null.
            sqlDateAdapter = new TypeAdapterBase.DateType<Date>(Date.class) {
                @Override
                public Date fromDate(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            // Builds a Timestamp from the same millisecond value, so any sub-millisecond precision
            // is zero.
            sqlTimestampAdapter = new TypeAdapterBase.DateType<Timestamp>(Timestamp.class) {
                @Override
                public Timestamp fromDate(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            // These three are assigned shared FACTORY instances, so every reader of the fields
            // sees the same adapter objects.
            timeAdapter = TimeAdapterFactory.FACTORY;
            calendarAdapter = CalendarAdapterFactory.FACTORY;
            utilDateAdapter = DateAdapterFactory.FACTORY;
        } else {
            sqlDateAdapter = null;
            sqlTimestampAdapter = null;
            timeAdapter = null;
            calendarAdapter = null;
            utilDateAdapter = null;
        }
    }
}
