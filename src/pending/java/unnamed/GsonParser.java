/*
 * Builds a JsonElement2 tree from JSON text given as a String or a Reader. parseString wraps
 * parseReader, which in turn wraps parseLenient. Parsing runs in lenient mode, the reader's own
 * setting is put back afterwards, and low-level failures are rethrown as Gson's
 * JsonSyntaxException, JsonIOException or JsonParseException.
 */
package unnamed;

import com.newrelic.com.google.gson.JsonIOException;
import com.newrelic.com.google.gson.JsonParseException;
import com.newrelic.com.google.gson.JsonSyntaxException;
import com.newrelic.com.google.gson.stream.JsonToken;
import com.newrelic.com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public final class GsonParser {

  public static JsonElement2 parseLenient(JsonStreamReader json) throws JsonIOException, JsonSyntaxException {
    boolean previousLenient = json.isLenient();
    json.setLenient(true);
    try {
      return JsonStreams.parse(json);
    } catch (StackOverflowError | OutOfMemoryError e) {
      throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
    } finally {
      // Restoring the setting in finally keeps the caller's lenient mode even when parsing throws.
      json.setLenient(previousLenient);
    }
  }

  public static JsonElement2 parseReader(Reader json) throws JsonIOException, JsonSyntaxException {
      try {
          JsonStreamReader jsonReader = new JsonStreamReader(json);
          JsonElement2 element = parseLenient(jsonReader);
          // Content after the first value is rejected, so "1 2" fails; when the parsed element is
          // JSON null, this check is skipped.
          if (!element.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
              throw new JsonSyntaxException("Did not consume the entire document.");
          }
          return element;
      } catch (MalformedJsonException e) {
          throw new JsonSyntaxException(e);
      } catch (IOException e) {
          throw new JsonIOException(e);
      } catch (NumberFormatException e) {
          throw new JsonSyntaxException(e);
      }
  }

  public static JsonElement2 parseString(String json) throws JsonSyntaxException {
    return parseReader(new StringReader(json));
  }
}
