/*
 * Declares a hook that turns a Gson JsonElement into the requested type, failing with
 * JsonParseException.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface ElementDeserializer {
    <T> T deserialize(JsonElement element, Type type) throws JsonParseException;
}
