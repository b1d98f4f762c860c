/*
 * Base class for converting values of T to and from JSON streams. nullSafe wraps this adapter so
 * that a JSON null reads as a Java null and a null value writes as a JSON null, and every other
 * value is passed to the wrapped methods. toJsonTree writes a value through a JsonTreeWriter and
 * returns the element it built.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.newrelic.com.google.gson.JsonIOException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public abstract class NullSafeTypeAdapter<T> {
    public abstract T read(JsonReader reader) throws IOException;

    public abstract void write(JsonWriter writer, T value) throws IOException;

    public final NullSafeTypeAdapter<T> nullSafe() {
        return new NullSafeTypeAdapter<T>() {
            @Override
            public T read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token has to be consumed so the reader moves past it before null is
                    // returned.
                    reader.nextNull();
                    return null;
                }
                return NullSafeTypeAdapter.this.read(reader);
            }

            @Override
            public void write(JsonWriter writer, T value) throws IOException {
                if (value == null) {
                    writer.nullValue();
                } else {
                    // Non-null values reach the outer adapter's write, so subclasses never see a
                    // null value through this wrapper.
                    NullSafeTypeAdapter.this.write(writer, value);
                }
            }
        };
    }

    public final JsonElement2 toJsonTree(T value) {
        try {
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            return jsonWriter.build();
        } catch (IOException e) {
            // write is declared to throw IOException, and any such exception is rethrown here as
            // an unchecked JsonIOException.
            throw new JsonIOException(e);
        }
    }

}
