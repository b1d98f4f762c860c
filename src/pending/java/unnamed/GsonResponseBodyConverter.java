/*
 * Turns a response body into a typed value: a JSON reader is built over the body's character
 * stream, the adapter reads one value from it, and any trailing content makes the conversion fail.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class GsonResponseBodyConverter<T> implements BodyConverter<ResponseProcessor, T> {
   public final ScopedProvider<T> adapter;
   public final JsonConverter gson;

   public GsonResponseBodyConverter(JsonConverter gson, ScopedProvider<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public T convert(ResponseProcessor body) throws IOException {
      JsonReader reader = this.gson.newJsonReader(body.charStream());

      try {
         Object result = this.adapter.read(reader);
         // Content left after the value is rejected rather than ignored.
         if(reader.peek() != JsonToken.END_DOCUMENT) {
            JsonIOException exception = new JsonIOException("JSON document was not fully consumed.");
            throw exception;
         }

         // The cast is unchecked, so a value of the wrong type surfaces only where the caller uses
         // it as T.
         return (T) result;
      } finally {
         // The body is closed on success and on every failure.
         body.close();
      }
   }
}
