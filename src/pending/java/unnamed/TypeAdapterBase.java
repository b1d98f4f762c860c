/*
 * Gson-style type adapter that reads and writes Date subtypes as JSON strings. Each constructor
 * fills a list of DateFormats with the US-locale one first; write always formats with the first,
 * and read tries each in order, then a fallback parser, before throwing JsonSyntaxException.
 * DateType converts the parsed Date to the target class and builds adapter factories bound to that
 * class. Access to the shared formats is synchronized because DateFormat instances are not
 * thread-safe.
 */
package unnamed;

import com.newrelic.com.google.gson.JsonSyntaxException;
import com.newrelic.com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TypeAdapterBase<T extends Date> extends NullSafeTypeAdapter<T> {
    public final DateType<T> dateType;
    /**
     * Order matters: index 0 is the output format and the first parse attempt.
     */
    public final List<DateFormat> formats = new ArrayList<>();

    public static abstract class DateType<T extends Date> {
        public static final DateType<Date> DEFAULT = new DateType<Date>(Date.class) {
            @Override
            public Date adapt(Date date) {
                return date;
            }
        };
        public final Class<T> dateClass;

        /**
         * Converts the parsed plain Date into the target subtype; DEFAULT returns it unchanged.
         */
        public abstract T adapt(Date date);

        public DateType(Class<T> cls) {
            this.dateClass = cls;
        }

        public final JsonAdapterFactory createAdapter(TypeAdapterBase<T> defaultDateTypeAdapter) {
            return AdapterFactories.newFactory(this.dateClass, defaultDateTypeAdapter);
        }

        /**
         * i and i2 are the DateFormat date and time style constants passed on to
         * getDateTimeInstance.
         */
        public final JsonAdapterFactory createDateTimeAdapter(int i, int i2) {
            return createAdapter(new TypeAdapterBase<>(this, i, i2));
        }

        public final JsonAdapterFactory createPatternAdapter(String str) {
            return createAdapter(new TypeAdapterBase<>(this, str));
        }
    }

    public TypeAdapterBase(DateType<T> dateType, String str) {
        this.dateType = TypeUtil.checkNotNull(dateType);
        this.formats.add(new SimpleDateFormat(str, Locale.US));
        // A default-locale format is added only when the default locale differs, so a US default
        // yields one format rather than a duplicate.
        if (!Locale.getDefault().equals(Locale.US)) {
            this.formats.add(new SimpleDateFormat(str));
        }
    }

    public TypeAdapterBase(DateType<T> dateType, int i, int i2) {
        this.dateType = TypeUtil.checkNotNull(dateType);
        this.formats.add(DateFormat.getDateTimeInstance(i, i2, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            this.formats.add(DateFormat.getDateTimeInstance(i, i2));
        }
        // On Java 9 or later one more US format from UsDateFormats is appended as a further parse
        // attempt.
        if (RuntimeVersion.isJava9OrLater()) {
            this.formats.add(UsDateFormats.dateTimeFormat(i, i2));
        }
    }

    @Override
    public T read(JsonTokenReader jsonReader) throws IOException {
        // JSON null is consumed and returned as null instead of being parsed.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return this.dateType.adapt(parse(jsonReader.nextString()));
    }

    @Override
    public void write(JsonTokenWriter jsonWriter, Date date) throws IOException {
        if (date == null) {
            jsonWriter.nullValue();
            return;
        }
        synchronized (this.formats) {
            jsonWriter.value(this.formats.get(0).format(date));
        }
    }

    /**
     * Returns the first successful parse and skips any format that throws ParseException; with
     * formats [US, default], text matching only the default pattern fails on the first and
     * succeeds on the second.
     */
    public final Date parse(String str) {
        synchronized (this.formats) {
            for (DateFormat dateFormat : this.formats) {
                try {
                    return dateFormat.parse(str);
                } catch (ParseException unused) {
                }
            }
        }
        try {
            // The fallback parses from position 0, and its ParseException becomes a
            // JsonSyntaxException carrying the input text.
            return FallbackDateParser.parse(str, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException(str, e);
        }
    }

    @Override
    public String toString() {
        // Describes the adapter by the pattern of its first format when that is a
        // SimpleDateFormat, otherwise by the format's class name.
        DateFormat dateFormat = this.formats.get(0);
        if (dateFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) dateFormat).toPattern() + ")";
        }
        return "DefaultDateTypeAdapter(" + dateFormat.getClass().getSimpleName() + ")";
    }
}
