/*
 * Declares a factory shaped like Gson's TypeAdapterFactory, returning an adapter for a type token.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface ViewModelBinderProvider {
    <T> TypeAdapter<T> create(Gson converter, TypeToken<T> key);
}
