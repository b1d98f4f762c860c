/*
 * Captures a full generic type, type arguments included, as a value for Gson. Either an anonymous
 * subclass supplies the type through its superclass, or fromClass and fromType pass it in. Both
 * paths canonicalize the type, derive its raw class and cache its hash.
 */
package unnamed;

import com.google.gson.Gson;

import com.newrelic.com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.$Gson$Preconditions;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

    public final Class<? super T> rawType;
    public final Type type;
    public final int cachedHash;

    public TypeToken() {
        // Works only from a subclass that names the type argument: new TypeToken<List<String>>()
        // {} gives List<String> with raw type List, while a subclass without an argument throws
        // "Missing type parameter."
        this.type = getSuperclassTypeArgument(this.getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.cachedHash = type.hashCode();
    }

    public static <T> TypeToken<T> fromClass(Class<T> type) {
        return new TypeToken<T>(type);
    }

    public static TypeToken<?> fromType(Type type) {
        return new TypeToken<Object>(type);
    }

    public static Type getSuperclassTypeArgument(Class<?> clazz) {
        Type genericSuperclass = clazz.getGenericSuperclass();
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass)
                .getActualTypeArguments()[0]);
    }

    public TypeToken(Type type) {
        // checkNotNull rejects a null type before it is canonicalized.
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object o) {
        // Tokens are equal by type structure, not by instance or subclass, so a subclass-built
        // token and a fromType token for the same type compare equal.
        return o instanceof TypeToken<?>
                && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return cachedHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
