/*
 * Contract for turning a Gson JSON element into a value of type T, signalling bad input with
 * JsonParseException.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface ValueDeserializer<T> {
    T deserialize(JsonElement json, Type typeOfT, ElementDeserializer context) throws JsonParseException;
}
