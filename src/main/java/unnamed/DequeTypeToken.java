/*
 * Captures the generic type ArrayDeque of String, so Gson can deserialize a JSON array into it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayDeque;

public final class DequeTypeToken extends TypeToken<ArrayDeque<String>> {
}
