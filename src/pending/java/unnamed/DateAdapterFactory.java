/*
 * Gson TypeAdapter for java.sql.Timestamp that reuses Gson's Date adapter for the JSON form.
 * FACTORY answers only requests whose raw type is exactly Timestamp. For every other type it
 * returns null, so Gson moves on to other factories.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public class DateAdapterFactory extends TypeAdapter<Timestamp> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            if (rawType == Timestamp.class) {
                // Uses whatever Date adapter this Gson instance is set up with, so Timestamps
                // follow the same date format.
                TypeAdapter dateTypeAdapter = gson.getAdapter(Date.class);
                return (TypeAdapter<T>) new DateAdapterFactory(dateTypeAdapter);
            }

            return null;
        }
    };

    public final TypeAdapter<Date> dateAdapter;

    /**
     * Constructs the type adapter to convert {@link Timestamp}s through a date adapter.
     *
     * @param dateAdapter the {@link Date} type adapter to which conversion is delegated.
     */
    public DateAdapterFactory(final TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(final JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // Rebuilds the Timestamp from the date's milliseconds, so it holds no precision below the
        // millisecond. A null date gives a null result.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(final JsonWriter out, final Timestamp value) throws IOException {
        // Timestamp is a Date subclass, so the date adapter writes it directly.
        dateAdapter.write(out, value);
    }
}
